/*
 * Shows a fixed set of bundled guide images in a ViewPager, with one indicator radio per page
 * added to the given RadioGroup. The constructor builds all pages, so the adapter is ready as soon
 * as it exists. The RadioGroup must be non-null, because AddGuide adds to it without a check.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bx.hmm.vehicle.R;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingAdapter extends PagerAdapter {
	private List<View> views = new ArrayList<View>();
	private List<RadioButton> radios = new ArrayList<RadioButton>();
	/**
	 * Only the first image becomes a page: the constructor's loop runs pics.length - 1 times,
	 * which is once for two images.
	 */
	private static final int[] pics = { R.mipmap.guide1, R.mipmap.guide2 };
	private int guideCount;
	private LayoutInflater mInflater;
	private Context context;
	private LinearLayout.LayoutParams viewParams;
	private RadioGroup.LayoutParams radioParams;
	private RadioGroup radioGroup;

	public AdvertisingAdapter(Context context, RadioGroup radioGroup) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.radioGroup = radioGroup;
		viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		radioParams = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.WRAP_CONTENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		// These margins are pixels: 10 on the left and 10 on the right of every dot.
		radioParams.setMargins(10, 0, 10, 0);

		guideCount = 0;
		if (pics.length > 1) {
			int count = pics.length - 1;
			for (int i = 0; i < count; i++)
				AddGuide(pics[i]);
		}
	}

	/**
	 * Each call appends one page and one radio, both tagged with the same counter value, so the
	 * two lists stay the same length.
	 */
	public void AddGuide(int drawableId) {
		ImageView guide1 = new ImageView(context);
		guide1.setLayoutParams(viewParams);
		guide1.setScaleType(ImageView.ScaleType.FIT_XY);
		guide1.setImageResource(drawableId);
		guide1.setTag(guideCount);
		RadioButton rbGuide = (RadioButton) mInflater.inflate(
				R.layout.ui_guide_point, null);
		rbGuide.setTag(guideCount++);
		rbGuide.setLayoutParams(radioParams);
		radioGroup.addView(rbGuide);
		views.add(guide1);
		radios.add(rbGuide);
	}

	public void setOnClickListener(View.OnClickListener onClick) {
		for (RadioButton radio : radios) {
			radio.setOnClickListener(onClick);
		}
	}

	/**
	 * Checks the radio at position without unchecking the others here. The bounds test uses views,
	 * which always has the same size as radios.
	 */
	public void setPagerTitle(int position) {
		if (position >= 0 && position < views.size()) {
			radios.get(position).setChecked(true);
		}
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Removes the view stored at this position, which is the same view instantiateItem added.
	 */
	@Override
	public void destroyItem(ViewGroup viewGroup, int position, Object object) {
		((ViewPager) viewGroup).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		((ViewPager) viewGroup).addView(views.get(position), 0);
		return views.get(position);
	}
}
