// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): a marker icon; it is not drawn.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
