/*
 * Adapts a caller-owned contact list to list rows showing name, phone and a head bitmap, with a
 * default icon when the contact has none. Each row's checkbox is tagged with its entity, so
 * clicking it writes the checked state straight back into that ContactsEntity. Section lookups
 * treat the character code of each contact's first sort letter as its section number.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bx.hmm.utility.view.CircleImageView;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.ContactsEntity;

import java.util.List;

public class ContactsAdapter extends BaseAdapter implements View.OnClickListener,
		SectionIndexer {
	private LayoutInflater mInflater;
	/**
	 * The list is held, not copied; changes the caller makes show up the next time getCount and
	 * getView run.
	 */
	private List<ContactsEntity> contacts;
	private Context context;

	public ContactsAdapter(Context context, List<ContactsEntity> contacts) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int i) {
		return contacts.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ContactsEntity item = contacts.get(i);
		if (view == null) {
			view = View.inflate(context, R.layout.ui_contacts_item, null);
			CheckBox cboxCheck = (CheckBox) view.findViewById(R.id.cboxCheck);
			// The listener is attached only when a row is first inflated; recycled rows keep it
			// and find their current entity through the tag set below.
			cboxCheck.setOnClickListener(this);
		}
		getSectionForPosition(i);

		TextView tvContactsName = (TextView) view
				.findViewById(R.id.tvContactsName);
		tvContactsName.setText(item.getName());
		TextView tvContactsPhone = (TextView) view
				.findViewById(R.id.tvContactsPhone);
		tvContactsPhone.setText(item.getPhone());

		CheckBox cboxCheck = (CheckBox) view.findViewById(R.id.cboxCheck);
		// The tag is rebound on every call, so a recycled checkbox updates the contact it now
		// shows.
		cboxCheck.setTag(item);
		cboxCheck.setChecked(item.isCheck());

		final CircleImageView vhead = (CircleImageView) view
				.findViewById(R.id.vHead);
		if (item.getHead() != null) {
			vhead.setImageBitmap(item.getHead());
		} else {
			vhead.setImageResource(R.mipmap.personal_center_icon);
		}

		view.setTag(item);
		return view;
	}

	@Override
	public void onClick(View view) {
		if (view instanceof CheckBox) {
			ContactsEntity item = (ContactsEntity) view.getTag();
			CheckBox box = (CheckBox) view;
			if (item != null) {
				item.setCheck(box.isChecked());
			}
		}
	}

	/**
	 * Returns the uppercased first non-blank character if it is A to Z, otherwise "#". For
	 * example, " bob" gives "B" and a name starting with a digit gives "#". A string that is blank
	 * after trimming makes substring throw.
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = contacts.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the raw character code of the first sort letter without uppercasing it, so "b"
		// gives 98 while getPositionForSection compares uppercase letters. Empty sort letters
		// throw.
		return contacts.get(position).getSortLetters().charAt(0);
	}
}
