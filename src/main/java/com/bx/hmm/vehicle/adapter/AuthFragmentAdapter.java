/*
 * Pager adapter that serves fragments straight from the given list, so page count and order follow
 * that list.
 */
package com.bx.hmm.vehicle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bx.hmm.vehicle.ui.fragment.UiBaseFragment;

import java.util.List;

/**
 * 认证页面适配器,页面顺序与传入的碎片列表相同
 */
public class AuthFragmentAdapter extends FragmentPagerAdapter {
	private List<UiBaseFragment> fragments;

	public AuthFragmentAdapter(List<UiBaseFragment> fragments, FragmentManager fm) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the FragmentManager does not yet hold the
		// fragment for that page.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
