/*
 * Builds one full-size image page per advertisement for a ViewPager and, when a RadioGroup is
 * given, a matching indicator radio button for each page. setAds clears and rebuilds the page and
 * radio lists together, giving a page and its radio the same index tag from the shared guideCount
 * counter. When the list is empty it falls back to the five bundled images instead. Clicking a
 * network page opens UiWebPageActivity with the ad's title and url and posts a view record
 * carrying the ad's id. setOnClickListener wires only the radios that exist at that moment, so it
 * belongs after setAds, while setPagerTitle keeps the indicator in step with the current page.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bx.hmm.service.cache.ImageCache;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.AdvertisingEntity;
import com.bx.hmm.vehicle.ui.UiWebPageActivity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends PagerAdapter implements View.OnClickListener {
	private List<View> views = new ArrayList<View>();
	private List<RadioButton> radios = new ArrayList<RadioButton>();
	/**
	 * Fallback pages shown when setAds gets an empty list; these pages get no click listener, so
	 * tapping them opens nothing.
	 */
	private static final int[] pics = { R.mipmap.guide1, R.mipmap.guide2,
			R.mipmap.guide3, R.mipmap.guide4, R.mipmap.guide5 };
	/**
	 * Next index tag, shared by a page and its radio; reset to 0 before every rebuild.
	 */
	private int guideCount;
	private LayoutInflater mInflater;
	private Context context;
	private LinearLayout.LayoutParams viewParams;
	private RadioGroup.LayoutParams radioParams;
	private RadioGroup radioGroup;
	/**
	 * Entities behind the network pages; onClick reads a page's tag as an index into this list.
	 */
	private List<AdvertisingEntity> items;

	public AdPagerAdapter(Context context, RadioGroup radioGroup) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.radioGroup = radioGroup;
		items = new ArrayList<AdvertisingEntity>();
		viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		radioParams = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.WRAP_CONTENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels, giving 3 px of space on each side of every indicator dot.
		radioParams.setMargins(3, 0, 3, 0);
	}

	/**
	 * Adds every bundled image as a page, five in all, with guideCount restarted at 0.
	 */
	private void initDefaultAd() {
		guideCount = 0;
		if (pics.length > 1) {
			int count = pics.length;
			for (int i = 0; i < count; i++)
				AddAd(pics[i]);
		}
	}

	/**
	 * Builds a local-image page tagged with the current counter, then its radio, which consumes
	 * the counter value.
	 */
	private void AddAd(int drawableId) {
		ImageView guide1 = new ImageView(context);
		guide1.setLayoutParams(viewParams);
		guide1.setScaleType(ImageView.ScaleType.FIT_XY);
		guide1.setImageResource(drawableId);
		guide1.setTag(guideCount);
		views.add(guide1);

		if (radioGroup != null) {
			RadioButton rbGuide = (RadioButton) mInflater.inflate(
					R.layout.ui_guide_point, null);
			rbGuide.setTag(guideCount++);
			rbGuide.setLayoutParams(radioParams);
			radioGroup.addView(rbGuide);
			radios.add(rbGuide);
		}
	}

	/**
	 * The list is held by reference and must not be null, since size() is called on it. Both the
	 * RadioGroup children and the two view lists are emptied first, so repeated calls never pile
	 * up stale pages or dots.
	 */
	public void setAds(List<AdvertisingEntity> items) {
		this.items = items;
		if (radioGroup != null)
			radioGroup.removeAllViews();
		guideCount = 0;
		views.clear();
		radios.clear();
		if (this.items.size() > 0) {
			HmmApplication app = HmmApplication.get(context);
			ImageCache cache = app.getGlobalDataCache().getImageCache();
			for (int i = 0; i < this.items.size(); i++) {
				AdvertisingEntity ad = this.items.get(i);
				ImageView guide1 = new ImageView(context);
				guide1.setLayoutParams(viewParams);
				guide1.setScaleType(ImageView.ScaleType.FIT_XY);
				// The image URL is HmmNetworkUrl.HmmUrl followed by the ad's image path;
				// R.mipmap.guide1 is passed to the cache along with the target view.
				cache.loadImage(HmmNetworkUrl.HmmUrl + ad.getAdImageUrl(),
						R.mipmap.guide1, guide1);
				// onClick reads this tag back as the position of the ad in items.
				guide1.setTag(guideCount);
				guide1.setOnClickListener(this);
				views.add(guide1);
				if (radioGroup != null) {
					RadioButton rbGuide = (RadioButton) mInflater.inflate(
							R.layout.ui_guide_point, null);
					rbGuide.setTag(guideCount++);
					rbGuide.setLayoutParams(radioParams);
					radioGroup.addView(rbGuide);
					radios.add(rbGuide);
				}
			}
		} else {
			initDefaultAd();
		}
	}

	/**
	 * Applies only to radios already built; a later setAds creates new radios without this
	 * listener.
	 */
	public void setOnClickListener(View.OnClickListener onClick) {
		for (RadioButton radio : radios) {
			radio.setOnClickListener(onClick);
		}
	}

	/**
	 * Clears every radio and then checks only the one at position. For example, position 2 with
	 * five radios checks the third dot, and position 7 leaves all of them unchecked.
	 */
	public void setPagerTitle(int position) {
		for (int i = 0; i < radios.size(); i++) {
			radios.get(i).setChecked(false);
		}
		if (position >= 0 && position < radios.size()) {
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

	@Override
	public int getItemPosition(Object object) {
		// setAds replaces every page view, so the pager takes the old ones off and builds them again.
		return POSITION_NONE;
	}

	/**
	 * Removes the exact view object the pager hands back, not a lookup by position.
	 */
	@Override
	public void destroyItem(ViewGroup viewGroup, int position, Object object) {
		((ViewPager) viewGroup).removeView((View) object);
	}

	/**
	 * The page for this position is the prebuilt view in views, added at child index 0.
	 */
	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		((ViewPager) viewGroup).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void onClick(View view) {
		// Only the ad pages register this adapter as their listener; the radios get the caller's
		// listener instead.
		if (view instanceof ImageView) {
			int point = (Integer) view.getTag();
			// The bounds check keeps a tag outside the current items list from throwing.
			if (point >= 0 && point < items.size()) {
				AdvertisingEntity ad = items.get(point);
				Intent intent = new Intent(context, UiWebPageActivity.class);
				intent.putExtra("title", ad.getTitle());
				intent.putExtra("url", ad.getUrl());
				context.startActivity(intent);
				HmmApplication app = HmmApplication.get(context);
				INetService service = app.getNetService();
				if (service != null) {
					ParameterCollection pc = HmmUitl.createParamenter(context);
					pc.add("aid", ad.getId());
					// The Handler binds to the looper of the thread running this click, the UI
					// thread, before the view-count post is sent.
					service.setHandler(new Handler());
					service.requestPost(HmmNetworkUrl.AdViewsUrl, pc);
				}
			}
		}
	}
}
