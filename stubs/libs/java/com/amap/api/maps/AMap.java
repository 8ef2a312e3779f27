// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map model. It keeps the markers
// added; nothing is drawn.
package com.amap.api.maps;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options);
    }

    /** The markers on the map (destroyed ones are gone). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }
}
