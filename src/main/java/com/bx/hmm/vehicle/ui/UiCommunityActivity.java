/*
 * Shows a grid of community shortcuts and sends each tap to another screen. The two query entries
 * open the in-app web page screen with a title and an address. The place-type entries open the
 * point-of-interest search with a fixed keyword. All twelve views share this activity as their
 * click listener, so onClick tells them apart by object identity.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

/** 描述：车辆社区界面 */
public class UiCommunityActivity extends UiHeadBaseActivity {
	@Bind(R.id.tvIllegal)
	TextView tvIllegal;// 违章查询
	@Bind(R.id.tvWeather)
	TextView tvWeather;// 天气查询
	@Bind(R.id.tvRecruitment)
	TextView tvRecruitment;// 车主招聘
	@Bind(R.id.tvJYZ)
	TextView tvJYZ;// 加油站
	@Bind(R.id.tvLTXL)
	TextView tvLTXL;// 轮胎修理
	@Bind(R.id.tvWLYQ)
	TextView tvWLYQ;// 物流仓储
	@Bind(R.id.tvCG)
	TextView tvCG;// 餐馆
	@Bind(R.id.tvQCXL)
	TextView tvQCXL;// 汽车修理
	@Bind(R.id.tvFWQ)
	TextView tvFWQ;// 服务区
	@Bind(R.id.tvBank)
	TextView tvBank;// 银行
	@Bind(R.id.tvCS)
	TextView tvCS;// 超市
	@Bind(R.id.tvTCC)
	TextView tvTCC;// 停车场

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_community);
		ButterKnife.bind(this);
		initializeTitle();
		super.setTitle("社区");
		tvIllegal.setOnClickListener(this);// 违章查询
		tvWeather.setOnClickListener(this);// 天气查询
		tvRecruitment.setOnClickListener(this);// 车主招聘
		tvJYZ.setOnClickListener(this);// 加油站
		tvLTXL.setOnClickListener(this);// 轮胎修理
		tvWLYQ.setOnClickListener(this);// 物流仓储
		tvCG.setOnClickListener(this);// 餐馆
		tvQCXL.setOnClickListener(this);// 汽车修理
		tvFWQ.setOnClickListener(this);// 服务区
		tvBank.setOnClickListener(this);// 银行
		tvCS.setOnClickListener(this);// 超市
		tvTCC.setOnClickListener(this);// 停车场
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first for every view, whichever branch follows.
		super.onClick(v);
		if (tvIllegal == v) {
			// 违章查询
			Intent intent = new Intent(this, UiWebPageActivity.class);
			intent.putExtra("title", "违章查询");
			intent.putExtra("url", "http://m.weizhangwang.com/");
			startActivity(intent);
		} else if (tvWeather == v) {
			// 天气查询
			Intent intent = new Intent(this, UiWebPageActivity.class);
			intent.putExtra("title", "天气查询");
			intent.putExtra("url", "http://waptianqi.2345.com/");
			startActivity(intent);
		} else {
			// Stays empty for any view not listed below, such as the recruitment entry or the base
			// header views, so no search screen is started for them.
			String gz = "";
			if (tvJYZ == v) {
				gz = "加油站";
			} else if (tvLTXL == v) {
				gz = "轮胎修理";
			} else if (tvWLYQ == v) {
				gz = "物流";
			} else if (tvCG == v) {
				gz = "餐馆";
			} else if (tvQCXL == v) {
				gz = "汽车修理";
			} else if (tvFWQ == v) {
				gz = "服务区";
			} else if (tvBank == v) {
				gz = "银行";
			} else if (tvCS == v) {
				gz = "超市";
			} else if (tvTCC == v) {
				gz = "停车场";
			}
			// For tvBank, for instance, gz holds the bank label, and the search screen receives it
			// under the keyword extra.
			if (!TextUtils.isEmpty(gz)) {
				Intent intent = new Intent(this, UiPoiSearchActivity.class);
				intent.putExtra("keyword", gz);
				startActivity(intent);
			}
			super.onClick(v);
		}
	}
}
