/*
 * Backs a ListView of vehicle posts with an in-memory list that grows through addVehicleInfo and
 * empties through clear. Each row shows the date, the joined start and end addresses, the demand
 * and the price. Neither the add methods nor clear notify the list, so callers call
 * notifyDataSetChanged() afterwards.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.VehicleInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布车辆信息列表适配器
 */
public class VehicleInfoAdapter extends BaseAdapter {

	private Context context;
	private List<VehicleInfoEntity> items;

	/**
	 * Starts with an empty list; rows appear only after vehicle infos are added.
	 */
	public VehicleInfoAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<VehicleInfoEntity>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay tied to an entity once clear()
		// empties the list.
		return position;
	}

	/**
	 * Appends the given items, in their list order, after the existing rows.
	 */
	public void addVehicleInfo(List<VehicleInfoEntity> items) {
		this.items.addAll(items);
	}

	public void addVehicleInfo(VehicleInfoEntity item) {
		this.items.add(item);
	}

	public void clear() {
		items.clear();
	}

	/**
	 * Addresses are province, city, district and street joined with no separator, as the post
	 * screen shows them.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehicleInfoEntity info = items.get(position);

		if (convertView == null) {
			// Reuses convertView when one is given; every field is set below on each call, so a
			// recycled row shows none of its old values.
			convertView = View.inflate(context, R.layout.ui_vehicle_item, null);
		}
		TextView tvSendDate = (TextView) convertView.findViewById(R.id.tvSendDate);
		tvSendDate.setText(info.getVehicleDate());

		TextView tvSendAddress = (TextView) convertView.findViewById(R.id.tvSendAddress);
		tvSendAddress.setText(info.getSendProvince() + info.getSendCity()
				+ info.getSendDistrict() + info.getSendAddress());

		TextView tvEndAddress = (TextView) convertView.findViewById(R.id.tvEndAddress);
		tvEndAddress.setText(info.getEndProvince() + info.getEndCity()
				+ info.getEndDistrict() + info.getEndAddress());

		TextView tvClaim = (TextView) convertView.findViewById(R.id.tvClaim);
		tvClaim.setText(info.getDemand());

		TextView tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
		tvPrice.setText(info.getPrice());

		return convertView;
	}

}
