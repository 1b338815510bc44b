/*
 * Adds nothing to AuthFragmentAdapter beyond a constructor that takes the fragment list last.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bx.hmm.vehicle.ui.fragment.UiBaseFragment;

import java.util.List;

/**
 * 订单管理页面适配器,页面顺序与传入的碎片列表相同 (context is not used)
 */
public class OrderManagerAdapter extends AuthFragmentAdapter {

	public OrderManagerAdapter(Context context, FragmentManager fm, List<UiBaseFragment> fragments) {
		super(fragments, fm);
	}
}
