package com.bx.hmm.vehicle.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bx.hmm.vehicle.R;

/**
 * 订单列表碎片基类,ui_order布局中的无订单提示
 */
public class UiBaseOrderFragment extends UiBaseFragment {
	@Bind(R.id.rlNoOrder)
	RelativeLayout rlNoOrder;

	/**
	 * [隐藏无订单提示]
	 * @param invisible true hides the hint (there are orders), false shows it
	 */
	public void invisibleHintView(boolean invisible) {
		if (invisible) {
			// INVISIBLE rather than GONE, so the hint keeps its space in the layout.
			rlNoOrder.setVisibility(View.INVISIBLE);
		} else {
			rlNoOrder.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Top-most parent fragment, or this fragment when it has no parent; the hosting activity hands
	 * results to it and on to its child fragments.
	 */
	protected Fragment getRootFragment() {
		Fragment fragment = this;
		// For a fragment with no parent the loop never runs and this fragment is returned.
		while (fragment.getParentFragment() != null) {
			fragment = fragment.getParentFragment();
		}
		return fragment;
	}
}
