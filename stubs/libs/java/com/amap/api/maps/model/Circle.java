// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): a circle on the map. contains()
// measures the great-circle (haversine) distance from the centre against the radius in metres.
package com.amap.api.maps.model;

public final class Circle {

    private static final double EARTH_RADIUS_M = 6371008.8;

    private final LatLng center;
    private final double radius;

    /** Made by AMap.addCircle. */
    public Circle(CircleOptions options) {
        this.center = options.center;
        this.radius = options.radius;
    }

    public boolean contains(LatLng point) {
        if (center == null || point == null) {
            return false;
        }
        double lat1 = Math.toRadians(center.latitude);
        double lat2 = Math.toRadians(point.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(point.longitude - center.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double distance = 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
        return distance <= radius;
    }
}
