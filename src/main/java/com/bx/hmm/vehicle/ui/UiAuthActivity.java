/*
 * Hosts two authentication pages, owner first and vehicle second, in a pager whose tabs are two
 * radio buttons. onCreate reads the optional "action" extra into a page index and wires the
 * buttons. initViews then builds the fragments and adapter, and selects that page and its button.
 * A button click moves the pager to the matching page before the base class click handling runs.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.AuthFragmentAdapter;
import com.bx.hmm.vehicle.ui.fragment.UiBaseFragment;
import com.bx.hmm.vehicle.ui.fragment.UiOwnerAuthFragment;
import com.bx.hmm.vehicle.ui.fragment.UiVehicleAuthFragment;
import com.bx.hmm.vehicle.view.HmmViewPager;

import java.util.ArrayList;
import java.util.List;

/** 说明:车主认证主界面 */
public class UiAuthActivity extends UiHeadFragmentBaseActivity {
	@Bind(R.id.rbtnOwner)
	RadioButton rbtnOwner;// 车主认证
	@Bind(R.id.rbtnVehicle)
	RadioButton rbtnVehicle;// 车辆认证
	@Bind(R.id.hvpAuth)
	HmmViewPager hvpAuth;
	private FragmentManager fManager;
	private AuthFragmentAdapter authAdapter;
	private UiOwnerAuthFragment ownerFragment;// 车主
	private UiVehicleAuthFragment vehicleFragment;// 车辆
	private View currentView;// 当前view
	/**
	 * Pager index, kept as 0 or 1 only; it stays 0 when the intent carries no action extra.
	 */
	private int action;// 0表示车主、1表示车辆

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_auth);
		ButterKnife.bind(this);
		initializeTitle();
		super.setTitle("车主认证");

		// 接收传过来的参数
		Intent intent = getIntent();
		if (intent.hasExtra("action")) {
			action = intent.getIntExtra("action", 0);
			// Request codes map to pages: 103 gives 0, 104 gives 1, and any other value falls back
			// to 0. For example, an extra of 104 opens the vehicle page with its button checked.
			if (action == 103) {
				action = 0;
			} else if (action == 104) {
				action = 1;
			} else {
				action = 0;
			}
		}
		rbtnOwner.setOnClickListener(this);
		rbtnVehicle.setOnClickListener(this);
		// Must run after ButterKnife.bind, since initViews uses the bound pager and buttons.
		initViews();
	}

	/**
	 * 描述：初始化viewpager
	 */
	private void initViews() {
		List<UiBaseFragment> fragments = initFragments();
		authAdapter = new AuthFragmentAdapter(fragments,
				getSupportFragmentManager());
		hvpAuth.setAdapter(authAdapter);

		// 设置默认选择项
		hvpAuth.setCurrentItem(action);
		switch (action) {
		case 1:
			rbtnVehicle.setChecked(true);
			break;
		case 0:
		default:
			rbtnOwner.setChecked(true);
			break;
		}
	}

	/**
	 * 描述：初始化fragment
	 */
	private List<UiBaseFragment> initFragments() {
		// List order sets the pager indices: owner at 0 and vehicle at 1, matching both action and
		// the onClick targets.
		List<UiBaseFragment> fragments = new ArrayList<UiBaseFragment>();
		// 车主认证
		ownerFragment = new UiOwnerAuthFragment();
		fragments.add(ownerFragment);
		// 车辆认证
		vehicleFragment = new UiVehicleAuthFragment();
		fragments.add(vehicleFragment);

		return fragments;
	}

	@Override
	public void onClick(View v) {
		if (v == rbtnOwner || v == rbtnVehicle) {
			if (v == currentView) {
				return;
			} else if (rbtnVehicle == v) {
				hvpAuth.setCurrentItem(1);
			} else if (rbtnOwner == v) {
				hvpAuth.setCurrentItem(0);
			}
		}
		// Reached for every click, including the tab buttons after the page switch, so the base
		// class still sees them.
		super.onClick(v);
	}
}
