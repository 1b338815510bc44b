/*
 * Lists vehicle code entries in an Android list view, reusing the city row layout, text field and
 * colors, and shows each entry's code rather than a name. One row, picked by a stored index, gets
 * the pressed color. setSelectedItems only stores the index, so the view must be refreshed by the
 * caller.
 */
package com.bx.hmm.utility.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.hmm.utility.R;
import com.bx.hmm.utility.entity.VehicleCodeEntity;

import java.util.List;

public class VehicleCodeAdapter extends BaseAdapter {
	protected List<VehicleCodeEntity> items;
	
	private LayoutInflater mInflater;
	private Context context;
	
	/**
	 * Highlighted position; 0 at start, so the first code appears selected.
	 */
	private int selectedItems;
	public VehicleCodeAdapter(Context context,List<VehicleCodeEntity> items){
		this.items=items;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.selectedItems = 0;
	}
	@Override
	public int getCount() {
		// No list means zero rows, which keeps getView from being called.
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int i) {
		return items==null?null:items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		// Positions come from the list view and stay below getCount.
		VehicleCodeEntity item=items.get(i);
		if(view == null){
			//从资源中设置item的布局定义
			view = View.inflate(context,R.layout.ui_city_item, null);
		}
		TextView tvCity = (TextView)view.findViewById(R.id.tvCityItem);
		// The code, not a name, is the visible text of each row.
		tvCity.setText(item.getCode());
		// The row view holds its entity as tag so the selected code can be read back from the
		// view.
		view.setTag(item);
		// Setting both colors clears a highlight left on a recycled row.
		if(this.selectedItems==i) {
			view.setBackgroundColor(context.getResources().getColor(R.color.city_item_pressed_bg));
		}else{
			view.setBackgroundColor(context.getResources().getColor(R.color.city_item_bg));
		}
		return view;
	}

	public  int getSelectedItems() {
		return selectedItems;
	}
	public  void setSelectedItems(int pos) {
		this.selectedItems = pos;
	}
	

}
