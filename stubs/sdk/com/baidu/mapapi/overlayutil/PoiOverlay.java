// Stand-in for the Baidu map SDK's PoiOverlay (overlay utility): puts a marker on the map for each place
// of a PoiResult and turns a click on one of them into onPoiClick(index).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final List<Marker> markers = new ArrayList<Marker>();
    private PoiResult result;

    public PoiOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(PoiResult result) {
        this.result = result;
    }

    public PoiResult getPoiResult() {
        return result;
    }

    public void addToMap() {
        markers.clear();
        if (result == null || result.getAllPoi() == null) return;
        for (PoiInfo p : result.getAllPoi())
            markers.add(map.addOverlay(new MarkerOptions().position(p.location)));
    }

    /** Centres the map on the middle of the added markers. */
    public void zoomToSpan() {
        if (markers.isEmpty()) return;
        double s = 90, n = -90, w = 180, e = -180;
        for (Marker m : markers) {
            LatLng p = m.getPosition();
            s = Math.min(s, p.latitude);
            n = Math.max(n, p.latitude);
            w = Math.min(w, p.longitude);
            e = Math.max(e, p.longitude);
        }
        // This only recentres the map; the SDK's zoomToSpan also zooms to fit every marker.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((s + n) / 2, (w + e) / 2)));
    }

    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int i = markers.indexOf(marker);
        return i >= 0 && onPoiClick(i);
    }
}
