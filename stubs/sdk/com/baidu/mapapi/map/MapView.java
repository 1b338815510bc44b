// Stand-in for the Baidu map SDK's MapView: a FrameLayout that draws no map, only a dot for each
// marker; holds a BaiduMap, a ZoomControls child (as the real view has), the shown info window view,
// and passes taps to the map. A click with no position (performClick) is a tap at its centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ZoomControls(context));
        paint.setColor(0xFFE53935);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
        map.clear();
    }

    /**
     * Touches only reach the map's listeners, while the real view also pans and pinch-zooms the
     * map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, getWidth() / 2f, getHeight() / 2f, 0);
        map.dispatchTouch(up);
        up.recycle();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (Marker m : map.markers) {
            Point p = map.getProjection().toScreenLocation(m.getPosition());
            canvas.drawCircle(p.x, p.y, radius, paint);
        }
    }
}
