/*
 * Supplies rows of online service contacts to a ListView, each row showing a service's name and
 * phone number from ui_online_item. The whole data set arrives at once through setServices rather
 * than item by item.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.OnlineServiceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服数据表适配器
 */
public class OnlineServiceAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	
	private Context context;
	private List<OnlineServiceEntity> items;
	
	public OnlineServiceAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		
		items = new ArrayList<OnlineServiceEntity>();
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
		return position;
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
	 * that list show up here. Passing null makes getCount throw on its next call. The method does
	 * not notify the view, so the caller must call notifyDataSetChanged.
	 */
	public void setServices(List<OnlineServiceEntity> items){
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		OnlineServiceEntity onlineService = items.get(position);
		
		// A recycled row is reused as is, and both TextViews are rewritten below so no earlier
		// entry's text remains.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.ui_online_item, null);
		}
		TextView tvOnlineName = (TextView) convertView.findViewById(R.id.tvOnlineName);
		TextView tvOnlinePhone = (TextView) convertView.findViewById(R.id.tvOnlinePhone);
								
		tvOnlineName.setText(onlineService.getServiceName());
		tvOnlinePhone.setText(onlineService.getServicePhone());

		return convertView;
	}

}
