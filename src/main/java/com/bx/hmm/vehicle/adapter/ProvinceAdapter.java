/*
 * Shows a string array of provinces in a ListView and highlights the row whose position equals
 * selectedId. setDatas swaps in a new array, resets the selection to the first row and redraws.
 * setSelectedId only moves the mark, so the caller must refresh the list for the change to show.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.hmm.vehicle.R;

public class ProvinceAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater mInflater;
	private String[] provices;
	private int selectedId;

	public ProvinceAdapter(Context context,String[] provices){
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.provices = provices;
		// A null array becomes an empty one, so getCount returns 0 instead of throwing.
		if(this.provices == null)
			this.provices = new String[0];
		this.selectedId = 0;
	}

	@Override
	public int getCount() {
		return provices.length;
	}

	@Override
	public Object getItem(int position) {
		return provices[position];
	}
	
	/**
	 * Resets the selection to position 0 and calls notifyDataSetChanged, so the new array and
	 * highlight appear at once. A null array again becomes empty.
	 */
	public void setDatas(String[] items){
		this.provices = items;
		if(this.provices == null)
			this.provices = new String[0];
		this.selectedId = 0;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String value = provices[position];
		if(convertView == null){
			convertView = View.inflate(context, R.layout.ui_address_list_style, null);
		}
		// The root of ui_address_list_style must itself be a TextView, or this cast throws
		// ClassCastException.
		TextView tvName = (TextView)convertView;	
		// The cast requires the adapter to be attached to a ListView; any other parent throws
		// ClassCastException.
		ListView listView = ((ListView)parent);
		if(listView.getSelectedItem() != null)
			listView.getSelectedItem().toString();

		tvName.setText(value);	
		
		// The selected row gets background rgb(255,130,0) and text rgb(0,120,200), and every other
		// row gets background rgb(255,255,255) and text rgb(204,204,204). Both branches set both
		// colours, so a recycled row never keeps its old highlight.
		if(selectedId == position){
			tvName.setBackgroundColor(Color.rgb(255, 130, 0));
			tvName.setTextColor(Color.rgb(0, 120, 200));
		}else{
			tvName.setBackgroundColor(Color.rgb(255, 255, 255));
			tvName.setTextColor(Color.rgb(204, 204, 204));
		}
		
		return convertView;
	}

	public int getSelectedId() {
		return selectedId;
	}

	/**
	 * No range check is made and the view is not refreshed. An id outside 0..count-1 simply leaves
	 * every row unhighlighted.
	 */
	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}
	
}
