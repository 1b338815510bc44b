// Stand-in for the Baidu map SDK's BaiduMap: draws nothing; keeps markers, status, the shown info
// window and listeners. MapView taps call the listeners back.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 21f, DEFAULT_ZOOM = 12f;

    final MapView view;
    final List<Marker> markers = new ArrayList<Marker>();
    private volatile MapStatus status = new MapStatus(new LatLng(39.915, 116.404), DEFAULT_ZOOM);
    private InfoWindow infoWindow;
    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerClickListener;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * The real map shows the user's position as a layer when it is enabled and given location
     * data; here this call and setMyLocationData are both empty, so no position is ever shown.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /**
     * Empty here, so no traffic layer is drawn, unlike the real map.
     */
    public void setTrafficEnabled(boolean enabled) {
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The new status applies at once, while the real map animates the change.
        setMapStatus(update);
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public Marker addOverlay(OverlayOptions options) {
        Marker m = new Marker((MarkerOptions) options);
        markers.add(m);
        return m;
    }

    public void clear() {
        markers.clear();
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow.view);
        infoWindow = null;
    }

    public void setOnMapTouchListener(OnMapTouchListener l) {
        touchListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        clickListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    /** Called by MapView for each touch event: a tap near a marker goes to the marker listener, else to the map click listener. */
    void dispatchTouch(MotionEvent e) {
        if (touchListener != null) touchListener.onTouch(e);
        if (e.getActionMasked() != MotionEvent.ACTION_UP) return;
        Projection pr = getProjection();
        Marker hit = null;
        double best = 30 * 30; // pixels
        for (Marker m : new ArrayList<Marker>(markers)) {
            Point p = pr.toScreenLocation(m.getPosition());
            double d = (p.x - e.getX()) * (p.x - e.getX()) + (p.y - e.getY()) * (p.y - e.getY());
            if (d <= best) {
                best = d;
                hit = m;
            }
        }
        if (hit != null && markerClickListener != null && markerClickListener.onMarkerClick(hit)) return;
        if (hit == null && clickListener != null)
            clickListener.onMapClick(pr.fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
    }
}
