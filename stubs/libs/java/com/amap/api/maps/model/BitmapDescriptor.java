// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): a marker icon (a drawable resource
// id or a default marker's hue); it is not drawn.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
