// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): how to make a marker.
package com.amap.api.maps.model;

public final class MarkerOptions {

    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
