/*
 * Read-only result of the sign-in check; ids, distance and coordinates are all text, so latitude
 * and longitude need parsing to numbers before map or distance use.
 */
package com.velmerio.zhidebang.beans;

/**
 * The job to sign in to (UserSign/checksignjob).
 */
public class CheckSignBean {
    private String jid;
    private String aid;
    private String distance;
    private String latitude;
    private String longitude;
    private String title;

    public String getJid() {
        return jid;
    }

    public String getAid() {
        return aid;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }
}
