/*
 * Backs a list of short messages for a ListView. Callers fill it through addMessages or
 * addMessage, and getView binds each MessageEntity's text and display time into a ui_message_item
 * row. The adapter never calls notifyDataSetChanged itself, so callers must do that after adding
 * for the list to redraw.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信列表数据表适配器
 */
public class MessageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	
	private Context context;
	private List<MessageEntity> messages;
	
	public MessageAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		
		messages = new ArrayList<MessageEntity>();
	}
	
	@Override
	public int getCount() {
		return messages.size();		
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Appends to the adapter's own list, keeping the caller's list separate. The items land after
	 * the existing entries, in the order the caller gives them.
	 */
	public void addMessages(List<MessageEntity> items){
		messages.addAll(items);
	}
	
	/**
	 * A negative index appends at the end; a non-negative one inserts there and shifts later items
	 * down. For example, 0 puts the item at the top. An index greater than the current count makes
	 * List.add throw IndexOutOfBoundsException.
	 */
	public void addMessage(int index, MessageEntity item){
		if(index >= 0)
			messages.add(index,item);
		else
			messages.add(item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		MessageEntity message = messages.get(position);
		
		if (convertView == null) {
			// Rows are inflated only when the ListView offers no recycled view. Both TextViews are
			// looked up again on every call because a recycled row still shows an earlier message.
			convertView = View.inflate(context, R.layout.ui_message_item, null);
		}
		TextView txtMessage = (TextView) convertView.findViewById(R.id.txtMessage);
		TextView txtMessageTime = (TextView) convertView.findViewById(R.id.txtMessageTime);
		
		txtMessage.setText(message.getMessage());
		txtMessageTime.setText(message.getDisplayTime());
		
		return convertView;
	}

}
