package com.velmerio.zhidebang.beans;

/**
 * One district of a city (Index/getSonCity).
 */
public class CityRegionBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
