/*
 * Supplies the pages of a guide ViewPager: one full-size image per entry in pics, each paired with
 * a radio button that is added to the given RadioGroup as a page indicator. Pages are built once
 * and kept in views. instantiateItem and destroyItem only add and remove those same views in the
 * pager, and setPagerTitle checks the radio for the page shown.
 */
package com.bx.hmm.vehicle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bx.hmm.vehicle.R;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

	private LayoutInflater mInflater;
	private Context context;
	private List<View> views;
	private List<RadioButton> radios;
	private LinearLayout.LayoutParams viewParams;
	private RadioGroup.LayoutParams radioParams;
	private RadioGroup radioGroup;
	/**
	 * Index of the next page. It tags both the image and its radio, then is incremented: the first
	 * AddGuide call tags both 0 and leaves it at 1.
	 */
	private int guideCount;
	
	private ImageButton btnGuideEnd;

	private static final int[] pics = new int[] { R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3, R.mipmap.guide4,
			R.mipmap.guide5 };

	@SuppressLint("InflateParams") 
	public GuidePagerAdapter(Context context, RadioGroup radioGroup) {
		this.views = new ArrayList<View>();
		this.radios = new ArrayList<RadioButton>();
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.radioGroup = radioGroup;

		this.viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		this.radioParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);

		this.radioParams.setMargins(3, 0, 3, 0);
		this.guideCount = 0;

		if (pics.length > 0) {
			for (int i = 0, count = pics.length; i < count; i++) {
				AddGuide(pics[i]);
			}
		}
	}

	@SuppressLint("InflateParams") 
	public void AddGuide(int drawableId) {
		ImageView guide = new ImageView(this.context);
		guide.setLayoutParams(this.viewParams);
		guide.setScaleType(ImageView.ScaleType.FIT_XY);
		guide.setImageResource(drawableId);
		guide.setTag(guideCount);
		
		RadioButton rbGuide = (RadioButton) mInflater.inflate(R.layout.ui_guide_point, null);
		rbGuide.setTag(guideCount++);
		rbGuide.setLayoutParams(this.radioParams);
		radioGroup.addView(rbGuide);

		this.views.add(guide);
		this.radios.add(rbGuide);
	}
	/**
	 * One listener serves every radio, each tagged with its page index. When the end button has
	 * been set, it is tagged with the string "end" so the listener can tell it apart.
	 */
	public void setOnClickListener(View.OnClickListener onClick){
		
		for(RadioButton radio : this.radios){
			radio.setOnClickListener(onClick);
		}
		
		if (this.btnGuideEnd != null){
			this.btnGuideEnd.setOnClickListener(onClick);
			this.btnGuideEnd.setTag("end");
		}
	}
	public void setPagerTitle(int position) {
		// views and radios grow together in AddGuide, so a valid page index is also a valid radio
		// index. Checking one radio in the RadioGroup unchecks the others.
		if (position >= 0 && position < this.views.size()) {
			this.radios.get(position).setChecked(true);
		}
	}

	public int getCount() {
		return views != null ? views.size() : 0;
	}

	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the page view itself as its key object.
		return view == object;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@SuppressLint("InflateParams") 
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}
}
