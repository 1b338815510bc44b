/*
 * Draws 27 index labels evenly down its height and maps touch positions to a label index. The
 * index under the finger is kept in choose so onDraw can highlight it. The listener fires only
 * when that index changes to a valid one, and lifting or cancelling the touch clears it.
 */
package com.bx.hmm.utility.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bx.hmm.utility.R;

/**
 * 字母索引侧边栏:竖排显示 A-Z 和 #,按下或滑动到某个字母时通知监听。
 */
public class SideBarView extends View {
    /**
     * 触摸字母变化监听
     */
    public interface OnTouchingLetterChangedListener {
        /**
         * 触摸到的字母变化
         * @param s 当前字母
         */
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means nothing is selected, so no label is highlighted.
     */
    private int choose = -1;
    private Paint paint;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // 每个字母的高度
        float singleHeight = (float) getHeight() / LETTERS.length;
        // Text fits 80% of a cell's height or of the view's width, whichever is smaller.
        this.paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            if (i == this.choose) {
                this.paint.setColor(getResources().getColor(R.color.hmm_main_color));
                this.paint.setFakeBoldText(true);
            } else {
                this.paint.setColor(getResources().getColor(R.color.hmm_font_color));
                this.paint.setFakeBoldText(false);
            }
            // The baseline sits 20% of a cell above the cell's bottom; for example, a height of
            // 540 gives cells of 20, so A's baseline is at y=16.
            canvas.drawText(LETTERS[i], width / 2f, singleHeight * (i + 1) - singleHeight * 0.2f,
                    this.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, y=270 on a 540-high bar gives 13.5, truncated to 13, which is N.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                this.choose = -1;
                invalidate();
                break;
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Skips repeats while the finger stays on one label, and drops indexes outside
                // 0..26, such as a y at or below the bottom edge.
                if (index != this.choose && index >= 0 && index < LETTERS.length) {
                    this.choose = index;
                    if (this.listener != null) {
                        this.listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the move and up events coming after the down event.
        return true;
    }

    /**
     * 设置触摸字母变化监听
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }
}
