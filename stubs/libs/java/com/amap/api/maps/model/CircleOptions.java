// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): how to make a circle.
package com.amap.api.maps.model;

public final class CircleOptions {

    LatLng center;
    double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /** In metres. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }
}
