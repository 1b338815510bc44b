/*
 * Shows a swipeable series of guide pages with a row of radio-button dots and a skip image, then
 * opens the home screen. onCreate inflates and binds the layout, then wires the adapter and
 * listeners. Page selection and dot taps both go through setCurDot, which tracks currentIndex so
 * setPagerTitle runs only when the dot changes. Both reaching the last page and tapping skip set
 * isRunHome first, so home is started and this activity finished at most once per instance.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.GuidePagerAdapter;

/**
 * 导航页面
 */
public class UiGuideActivity extends UiBaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	@Bind(R.id.vpGuide)
	ViewPager viewPager;
	@Bind(R.id.rgGuide)
	RadioGroup rgGuide;
	@Bind(R.id.btnSkip)
	ImageView btnSkip;

	// 当前引导页的位置
	private int currentIndex;
	private GuidePagerAdapter guideAdapter;
	/**
	 * Set when a jump to the home screen is queued; the last-page check and the skip handler both
	 * read it so only one jump is posted.
	 */
	private boolean isRunHome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ui_guide);
		// Must follow setContentView, because binding looks ids up in the inflated layout, and
		// initialization relies on the bound fields.
		ButterKnife.bind(this);

		isRunHome = false;
		initialization();
	}

	/**
	 * 界面初始化
	 */
	private void initialization() {
		// This activity is passed as the adapter's click listener, so onClick receives RadioButton
		// taps whose tag holds a page index.
		guideAdapter = new GuidePagerAdapter(this, rgGuide);
		guideAdapter.setOnClickListener(this);
		viewPager.setAdapter(guideAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);
		guideAdapter.setPagerTitle(0);

		btnSkip.setOnClickListener(this);
		// Starts at 0 to match setPagerTitle(0), so a later setCurDot(0) is skipped as unchanged.
		currentIndex = 0;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Fires on every scroll-state change while the last page is current, for example index 3
		// of 4 pages. The flag stops further state changes from queueing more jumps, and the 1000
		// ms delay leaves the last page shown briefly.
		if (viewPager.getCurrentItem() == guideAdapter.getCount() - 1
				&& !isRunHome) {
			isRunHome = true;
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(UiGuideActivity.this,
							UiHomeActivity.class);
					startActivity(intent);
					finish();
				}
			}, 1000L);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		setCurDot(arg0);
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer page index. setCurView ignores out-of-range values, and
		// setCurDot ignores them as well as repeats.
		if (v instanceof RadioButton) {
			int position = (Integer) v.getTag();
			setCurView(position);
			setCurDot(position);
		} else if (v == btnSkip) {
			// The last page has already queued the jump to the home screen.
			if (isRunHome) return;
			// Disabling the button and setting the flag before posting keeps a second tap from
			// queueing another start of the home screen.
			btnSkip.setClickable(false);
			isRunHome = true;
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(UiGuideActivity.this,
							UiHomeActivity.class);
					startActivity(intent);
					finish();
				}
			});
		}
	}

	/**
	 * 设置当前显示的View
	 * 
	 * @param position
	 */
	private void setCurView(int position) {
		// With 3 pages, only positions 0 to 2 move the pager; anything else returns without a
		// change.
		if (position < 0 || position >= guideAdapter.getCount()) {
			return;
		}
		viewPager.setCurrentItem(position);
	}

	/**
	 * 设置当前导航点
	 * 
	 * @param positon
	 */
	private void setCurDot(int positon) {
		// With 3 pages, positions -1 and 3 are ignored, and so is a repeat of currentIndex.
		if (positon < 0 || positon > guideAdapter.getCount() - 1
				|| currentIndex == positon) {
			return;
		}
		guideAdapter.setPagerTitle(positon);
		currentIndex = positon;
	}
}
