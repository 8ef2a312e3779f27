// Stand-in for the AMap location SDK (com.amap.api.location): a location report. Like AMap's, it
// is an android.location.Location (latitude, longitude, ...) plus a city and an error code
// (0 = success).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String city = "";
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
