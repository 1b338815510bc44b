package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bx.hmm.vehicle.ui.fragment.UiBaseFragment;

import java.util.List;

/**
 * 找货页面适配器,页面顺序与传入的碎片列表相同 (context is not used)
 */
public class FindGoodsAdapter extends FragmentPagerAdapter {
	private List<UiBaseFragment> fragments;

	public FindGoodsAdapter(Context context, FragmentManager fm, List<UiBaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
