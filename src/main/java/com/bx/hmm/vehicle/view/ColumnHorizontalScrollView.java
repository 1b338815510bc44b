package com.bx.hmm.vehicle.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 栏目横向滚动条,左右阴影随滚动位置显示或隐藏
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	/** 栏目内容布局 */
	private View content;
	/** 左阴影 */
	private ImageView leftShade;
	/** 右阴影 */
	private ImageView rightShade;
	/** 屏幕宽度 */
	private int screenWidth;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * [设置栏目参数]
	 * @param activity 所在界面
	 * @param screenWidth 屏幕宽度
	 * @param content 栏目内容布局
	 * @param leftShade 左阴影
	 * @param rightShade 右阴影
	 * @param moreView 右侧更多按钮 (callers pass null; not used)
	 * @param column 栏目整体布局 (not used)
	 */
	public void setParam(Activity activity, int screenWidth, View content, ImageView leftShade,
			ImageView rightShade, View moreView, View column) {
		this.screenWidth = screenWidth;
		this.content = content;
		this.leftShade = leftShade;
		this.rightShade = rightShade;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Shades change only on scroll; setParam alone leaves their visibility as it was.
		this.shadeChanged(l);
	}

	/**
	 * Left shade shows once scrolled away from the start, right shade while
	 * columns remain beyond the right edge; both hide when the columns fit the screen.
	 */
	private void shadeChanged(int scrollX) {
		// setParam must run first; content and both shades are null until then.
		int contentWidth = this.content.getWidth();
		// Compared with the screen width passed to setParam, while the right-edge test below uses
		// this view's own width.
		if (contentWidth <= this.screenWidth) {
			this.leftShade.setVisibility(View.GONE);
			this.rightShade.setVisibility(View.GONE);
			return;
		}
		if (scrollX > 0) {
			this.leftShade.setVisibility(View.VISIBLE);
		} else {
			this.leftShade.setVisibility(View.GONE);
		}
		// E.g. content 1000, view 720, scrollX 280: 280 + 720 is not below 1000, so the right
		// shade hides.
		if (scrollX + this.getWidth() < contentWidth) {
			this.rightShade.setVisibility(View.VISIBLE);
		} else {
			this.rightShade.setVisibility(View.GONE);
		}
	}
}
