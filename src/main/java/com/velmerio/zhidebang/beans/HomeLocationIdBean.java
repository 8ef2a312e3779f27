package com.velmerio.zhidebang.beans;

/**
 * The city id for a city name (Index/getcityBylocation).
 */
public class HomeLocationIdBean {
    private String areaid;

    public String getAreaid() {
        return areaid;
    }
}
