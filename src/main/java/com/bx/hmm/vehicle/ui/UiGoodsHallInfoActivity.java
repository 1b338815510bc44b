/*
 * Shows one goods listing passed as the serializable "data" extra, filling the text views once in
 * onCreate. The sender's phone appears, and the phone icon dials it, only while the application
 * reports a logged-in user. onActivityResult fills in the phone when request code 1000 comes back
 * OK and the user is now logged in.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.GoodsEntity;

public class UiGoodsHallInfoActivity extends UiHeadBaseActivity {
	@Bind(R.id.txtGoodrInfoName) 		    TextView txtGoodrInfoName;	// 货物名称
	@Bind(R.id.txtGoodrInfoCategory) 		TextView txtGoodrInfoCategory;	// 货物类别
	@Bind(R.id.tvGrabGoodsVehicle) 		    TextView txtGoodrInfoVehicle;	// 车型
	@Bind(R.id.txtGoodrInfoSendTime) 		TextView txtGoodrInfoSendTime;	// 装货时间
	@Bind(R.id.txtGoodrInfoDistance) 		TextView txtGoodrInfoDistance;	// 运送里程
	@Bind(R.id.txtGoodrInfoSendAddress) 	TextView txtGoodrInfoSendAddress;	// 装货地址
	@Bind(R.id.txtGoodrInfoEndAddress) 		TextView txtGoodrInfoEndAddress;	// 卸货地址
	@Bind(R.id.txtGoodrInfoSendPhone) 		TextView txtGoodrInfoSendPhone;	// 发货人手机
	@Bind(R.id.ibtnPhone)ImageView ibtnPhone;
 	private GoodsEntity goods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.ui_goods_hall_info);
		ButterKnife.bind(this);
		this.initializeTitle();
		super.setTitle(R.string.goods_info_title);

		ibtnPhone.setOnClickListener(this);
		// With no extra, goods is null and every field keeps its layout text; the phone click is
		// ignored as well.
		this.goods = (GoodsEntity)this.getIntent().getSerializableExtra("data");
		if(goods != null) {
			txtGoodrInfoName.setText(this.goods.getGoodsName());
			txtGoodrInfoCategory.setText(this.goods.getGoodsInfo());
			txtGoodrInfoVehicle.setText(this.goods.getVehicleInfo());
			txtGoodrInfoSendTime.setText(this.goods.getSendTime());
			// Distance gets a Km suffix, so a distance of 12 shows as 12Km.
			txtGoodrInfoDistance.setText(this.goods.getDistance()+"Km");
			txtGoodrInfoSendAddress.setText(this.goods.getStartAddressInfo());
			txtGoodrInfoEndAddress.setText(this.goods.getEndAddressInfo());
			if (this.app.isLogin()) {
				txtGoodrInfoSendPhone.setText(this.goods.getStartPhone());
			}
		}
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			if (this.app.isLogin()) {
				txtGoodrInfoSendPhone.setText(this.goods.getStartPhone());
			}
		}
	}
	@Override
	public void onClick(View view) {
		// 未登录时手机号不显示，也不能拨打
		if (view == ibtnPhone && goods!=null && this.app.isLogin()) {
			Intent intent=new Intent();
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			intent.setAction(intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + goods.getStartPhone()));
			intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		// The base click handling still runs for every view, including the phone icon.
		super.onClick(view);
	}
}
