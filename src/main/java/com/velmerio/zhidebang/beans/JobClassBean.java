/*
 * Read-only category entry: an id and a display name, both as text.
 */
package com.velmerio.zhidebang.beans;

/**
 * One job category (Index/getCate).
 */
public class JobClassBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
