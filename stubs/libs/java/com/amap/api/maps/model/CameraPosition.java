// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): where the camera looks.
package com.amap.api.maps.model;

public final class CameraPosition {

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    }
}
