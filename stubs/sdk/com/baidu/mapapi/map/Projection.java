// Stand-in for the Baidu map SDK's Projection: a flat linear map between LatLng and view pixels, centred on the map status target (256 * 2^zoom pixels per 360 degrees).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /**
     * Latitude maps linearly here; the SDK projects through Mercator.
     */
    private double scale() {
        return 256 * Math.pow(2, map.getMapStatus().zoom) / 360;
    }

    public Point toScreenLocation(LatLng p) {
        LatLng c = map.getMapStatus().target;
        double s = scale();
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + (p.longitude - c.longitude) * s),
                (int) Math.round(map.view.getHeight() / 2.0 - (p.latitude - c.latitude) * s));
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng c = map.getMapStatus().target;
        double s = scale();
        return new LatLng(c.latitude - (p.y - map.view.getHeight() / 2.0) / s,
                c.longitude + (p.x - map.view.getWidth() / 2.0) / s);
    }
}
