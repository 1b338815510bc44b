/*
 * Adapts a list of goods orders to list rows showing the start and end city, distance in Km, and
 * send date split into a month name and a two-digit day. Each row also shows goods and vehicle
 * text, plus a phone icon that dials the order's start phone. setGoods swaps in a caller's list by
 * reference, while addGoods and clear change whichever list is held. None of these three methods
 * calls notifyDataSetChanged.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater mInflater;
	private List<GoodsEntity> items;
	private Context context;
	/**
	 * Index 0 is filler so that a parsed month number from 1 to 12 indexes its name directly.
	 */
	private String[] months = { "一月", "一月", "二月", "三月", "四月", "五月", "六月",
			"七月", "八月", "九月", "十月", "十一月", "十二月" };

	public GoodsInfoAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		items = new ArrayList<GoodsEntity>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	public void clear() {
		items.clear();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Later addGoods and clear calls modify this same caller-owned list. A null list makes
	 * getCount throw.
	 */
	public void setGoods(List<GoodsEntity> items) {
		this.items = items;
	}

	public void addGoods(List<GoodsEntity> items) {
		this.items.addAll(items);
	}

	public void addGoods(GoodsEntity item) {
		this.items.add(item);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		GoodsEntity order = items.get(i);
		if (view == null) {
			view = View.inflate(context, R.layout.ui_goods_info_item, null);
			ImageView ibtnPhone = (ImageView) view.findViewById(R.id.ibtnPhone);
			// The listener is attached only at inflation; the phone number travels in the tag,
			// which is refreshed on every bind.
			ibtnPhone.setOnClickListener(this);
		}
		// recycled rows must call the phone of the order they now show
		view.findViewById(R.id.ibtnPhone).setTag(order.getStartPhone());

		TextView txtStartCity = (TextView) view.findViewById(R.id.txtInfoStartCity);
		String startCity = order.getStartCity();
		// An empty value or the text "null" in any case is shown as "全境" instead.
		if (startCity.length() <= 0 || TextUtils.equals("null", startCity.toLowerCase())) {
			startCity = "全境";
		} else {
			// The last character is dropped whenever "市" appears anywhere in the name, and the
			// result is then cut to three characters. For example, a four-character name ending in
			// 市 keeps its first three characters, and a five-character name without 市 is cut to
			// three.
			if (startCity.contains("市"))
				startCity = startCity.substring(0, startCity.length() - 1);
			if (startCity.length() > 3)
				startCity = startCity.substring(0, 3);
		}
		txtStartCity.setText(startCity);
		TextView txtDistance = (TextView) view.findViewById(R.id.txtInfoDistance);
		txtDistance.setText(order.getDistanceString() + "Km");
		TextView txtEndCity = (TextView) view.findViewById(R.id.txtInfoEndCity);
		String endCity = order.getEndCity();
		// Applies the same empty, "null", "市" and three-character rules as the start city.
		if (endCity.length() <= 0 || TextUtils.equals("null", endCity.toLowerCase())) {
			endCity = "全境";
		} else {
			if (endCity.contains("市"))
				endCity = endCity.substring(0, endCity.length() - 1);
			if (endCity.length() > 3)
				endCity = endCity.substring(0, 3);
		}
		txtEndCity.setText(endCity);

		TextView txtMonth = (TextView) view.findViewById(R.id.txtGoodsInfoMonth);
		txtMonth.setText(getMonth(order.getSendTime()));
		TextView txtDay = (TextView) view.findViewById(R.id.txtGoodsInfoDay);
		txtDay.setText(getDay(order.getSendTime()));

		TextView txtGoodsName = (TextView) view.findViewById(R.id.txtInfoGoodsName);
		txtGoodsName.setText(order.getGoodsInfo());

		TextView txtVehicleInfo = (TextView) view.findViewById(R.id.txtInfoVehicle);
		txtVehicleInfo.setText(order.getVehicleInfo());
		return view;
	}

	/**
	 * Expects three dash-separated parts: a middle part of "03" parses to 3 and picks months[3]. A
	 * non-numeric part throws NumberFormatException, and a month above 12 indexes past the array.
	 */
	private String getMonth(String date) {
		if (TextUtils.isEmpty(date))
			return "";
		String[] items = date.split("-");
		if (items.length == 3) {
			int mouth = Integer.parseInt(items[1]);
			return months[mouth];
		} else
			return "";
	}

	/**
	 * The third part must be all digits; 7 becomes "07" and 15 stays "15". Two parts or four parts
	 * return "".
	 */
	private String getDay(String date) {
		if (TextUtils.isEmpty(date))
			return "";
		String[] items = date.split("-");
		if (items.length == 3) {
			int day = Integer.parseInt(items[2]);
			if (day < 10)
				return "0" + day;
			else
				return Integer.toString(day);
		} else
			return "";
	}

	@Override
	public void onClick(View view) {
		if (view instanceof ImageView) {
			// The tag is the start phone that getView stored on this icon.
			String phone = view.getTag().toString();
			if (!TextUtils.isEmpty(phone)) {
				// ACTION_CALL places the call directly rather than opening the dialer, which
				// Android allows only with the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				context.startActivity(intent);
			}
		}
	}
}
