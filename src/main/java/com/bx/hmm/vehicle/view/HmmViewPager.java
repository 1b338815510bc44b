package com.bx.hmm.vehicle.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that does not page on swipes; pages change only through setCurrentItem, so the
 * callers' tab buttons, radio buttons and display modes stay in step with the shown page, and
 * touch goes to the page content (lists, map).
 */
public class HmmViewPager extends ViewPager {

	public HmmViewPager(Context context) {
		super(context);
	}

	public HmmViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Never intercepting lets the page content receive every touch.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves the touch unhandled, so ViewPager's own drag paging never runs.
		return false;
	}
}
