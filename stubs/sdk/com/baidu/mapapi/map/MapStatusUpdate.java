// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to apply to the map status (new centre, new zoom, or a zoom step).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus s) {
        float z = (zoom != null ? zoom : s.zoom) + zoomBy;
        z = Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, z));
        return new MapStatus(target != null ? target : s.target, z);
    }
}
