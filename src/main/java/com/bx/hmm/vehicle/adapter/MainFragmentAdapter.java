/*
 * Feeds a ViewPager and an icon tab indicator from one list of ITitlePager objects, reading the
 * fragment, title and icon for a position from the same element.
 */
package com.bx.hmm.vehicle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bx.hmm.vehicle.ui.Title.ITitlePager;
import com.githang.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * 主界面页面适配器,每页的标题、图标和碎片来自对应的ITitlePager
 */
public class MainFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	private List<ITitlePager> pagers;

	public MainFragmentAdapter(List<ITitlePager> pagers, FragmentManager fm) {
		super(fm);
		this.pagers = pagers;
	}

	@Override
	public Fragment getItem(int position) {
		return pagers.get(position).getFragment();
	}

	@Override
	public int getCount() {
		return pagers.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pagers.get(position).getTitle();
	}

	@Override
	public int getIconResId(int index) {
		// IconPagerAdapter method; the indicator calls it for each tab to get the drawable
		// resource id.
		return pagers.get(index).getIconId();
	}
}
