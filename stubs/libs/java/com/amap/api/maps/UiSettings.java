// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map's UI settings; the app only holds it.
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }
}
