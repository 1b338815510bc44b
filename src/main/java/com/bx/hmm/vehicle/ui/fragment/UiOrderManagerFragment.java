/*
 * Hosts the order screens in a pager, with three radio buttons acting as tabs. onCreateView binds
 * the views, and initializeData builds the three child pages, gives them to the pager through
 * OrderManagerAdapter and starts on the first page. onClick then maps each tab button to its page
 * index.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.OrderManagerAdapter;
import com.bx.hmm.vehicle.view.HmmViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class UiOrderManagerFragment extends UiBaseFragment {
    @Bind(R.id.hvpOrderManager)
    HmmViewPager hvpOrderManager;

    @Bind(R.id.rbtnGoodsOrder)
    RadioButton rbtnGoodsOrder;
    @Bind(R.id.rbtnOnOrder)
    RadioButton rbtnOnOrder;
    @Bind(R.id.rbtnHistoryOrder)
    RadioButton rbtnHistoryOrder;
    private boolean isVisibleToUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_order_manager, container, false);
        ButterKnife.bind(this, view);
        initializeData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 界面加载
     */
    private void initializeData() {
        // UiRobGoodsFragment, UiOnOrderFragment and UiHistoryOrderFragment are added in that
        // order, giving them pager indices 0, 1 and 2, which onClick relies on. The list grows
        // past its initial capacity of 2.
        List<UiBaseFragment> views = new ArrayList<UiBaseFragment>(2);
        UiRobGoodsFragment rgf = new UiRobGoodsFragment();
        views.add(rgf);
        UiOnOrderFragment oof = new UiOnOrderFragment();
        views.add(oof);
        UiHistoryOrderFragment hof = new UiHistoryOrderFragment();
        views.add(hof);

        // Uses the child fragment manager, so the pages are managed under this fragment rather
        // than under the activity.
        OrderManagerAdapter fva = new OrderManagerAdapter(getActivity(),
                getChildFragmentManager(), views);
        hvpOrderManager.setAdapter(fva);
        hvpOrderManager.setCurrentItem(0);
        rbtnGoodsOrder.setOnClickListener(this);
        rbtnOnOrder.setOnClickListener(this);
        // Checking the first button matches setCurrentItem(0), so the checked tab and the shown
        // page agree at start.
        rbtnGoodsOrder.setChecked(true);
        rbtnHistoryOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (rbtnGoodsOrder == view) {

            hvpOrderManager.setCurrentItem(0);

        } else if (rbtnOnOrder == view) {

            hvpOrderManager.setCurrentItem(1);

        } else if (rbtnHistoryOrder == view) {

            hvpOrderManager.setCurrentItem(2);

        }
        // The base class still receives every click, including the tab clicks handled above.
        super.onClick(view);
    }

}
