/*
 * Lists orders in ui_order_item rows and lets the user dial an order's phone number from each row.
 * getView stores the row's vehicle phone in the call button's tag, and the shared onClick reads
 * that tag to open the dialer. Callers change the list through addOrders, addOrder, removeOrder
 * and clear, and must call notifyDataSetChanged afterwards.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater mInflater;
	
	private Context context;
	private List<OrderEntity> items;
	
	public OrderAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		
		items = new ArrayList<OrderEntity>();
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
	 * Copies the given orders onto the end of the adapter's own list.
	 */
	public void addOrders(List<OrderEntity> items){
		this.items.addAll(items);
	}
	
	public void addOrder(OrderEntity item){
		this.items.add(item);
	}

	/**
	 * A null item is ignored. Otherwise List.remove(Object) drops only the first entry that equals
	 * the item, and does nothing if there is none.
	 */
	public void removeOrder(OrderEntity item){
		if(item != null) 
			this.items.remove(item);
	}

	public void clear() {
		this.items.clear();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		OrderEntity order = items.get(position);
		
		// The click listener is attached only when a row is first inflated, because a recycled row
		// keeps its listener. The adapter itself is the single listener for every row.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.ui_order_item, null);
			ImageButton phone = (ImageButton)convertView.findViewById(R.id.ibtnOrderOwnerPhone);
			phone.setOnClickListener(this);
		}
		TextView tvOrderNum = (TextView) convertView.findViewById(R.id.txtOrderNum);
		TextView tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
		TextView tvGoodsType = (TextView) convertView.findViewById(R.id.tvGoodsType);
		TextView txtSendTime = (TextView) convertView.findViewById(R.id.txtSendTime);
		ImageButton phone = (ImageButton)convertView.findViewById(R.id.ibtnOrderOwnerPhone);
		// The tag is reset on every bind, not just on inflate. A recycled button therefore dials
		// the phone of the order it now shows, not the one it showed before.
		phone.setTag(order.getVehiclePhone());
		
		tvOrderNum.setText(order.getOrderNum());
		tvGoodsName.setText(order.getGoodsName());
		tvGoodsType.setText(order.getGoodsCategory());
		txtSendTime.setText(order.getOrderTime());
				
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Only the call buttons have this adapter as their listener, so the ImageButton check is
		// what routes a click to the dial step. The tag must have been set by getView.
		if(v instanceof ImageButton){
			String phone = v.getTag().toString();
			Intent intent = new Intent();
	        intent.setAction(Intent.ACTION_DIAL);
	        intent.setData(Uri.parse("tel:" + phone));
	        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
	        // NEW_TASK lets startActivity work even when the stored context is not an Activity.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(intent);
		}
	}

}
