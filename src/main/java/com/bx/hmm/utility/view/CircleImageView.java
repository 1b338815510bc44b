/*
 * Clips only the ImageView's own drawing to a circular path that is rebuilt on every draw, reusing
 * one Path object across draws.
 */
package com.bx.hmm.utility.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片控件:按控件宽高中较小的一边为直径,把图片裁剪成居中的圆形显示。
 */
public class CircleImageView extends ImageView {
    private Path path;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 200x100 view gets radius 50 centered at (100, 50).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        this.path.reset();
        this.path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save/restore limits the clip to super.onDraw, so anything drawn after it is not clipped.
        canvas.save();
        canvas.clipPath(this.path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
