// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): makes marker icons.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
