/*
 * Adds nothing to the utility circle view; its three constructors pass their arguments straight
 * through, covering creation from code and XML inflation with and without a default style.
 */
package com.bx.hmm.vehicle.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片控件,实现见 com.bx.hmm.utility.view.CircleImageView
 */
public class CircleImageView extends com.bx.hmm.utility.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
