/*
 * Read-only city entry holding an id and a display name, both as text.
 */
package com.velmerio.zhidebang.beans;

/**
 * One city (Index/getCity).
 */
public class CityBean {
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
