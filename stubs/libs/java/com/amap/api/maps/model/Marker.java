// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): a marker kept by its AMap until
// destroyed.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final LatLng position;
    private final List<Marker> owner;

    /** Made by AMap.addMarker, which passes its marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.position = options.position;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return position;
    }

    public void destroy() {
        owner.remove(this);
    }
}
