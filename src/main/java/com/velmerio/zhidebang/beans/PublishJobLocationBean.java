/*
 * Read-only company entry with id, name, address and coordinates as text; the coordinates must be
 * parsed to numbers before they can be placed on a map.
 */
package com.velmerio.zhidebang.beans;

/**
 * One company of the merchant (Business/getzpfCompany).
 */
public class PublishJobLocationBean {
    private String cid;
    private String cname;
    private String address;
    private String latitude;
    private String longitude;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
