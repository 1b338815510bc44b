/*
 * Lets the user pick phone contacts and hands the checked ones back to the caller as a result.
 * onCreate fills the contacts list from the device address book through printContacts2, gives each
 * entry a sort letter through filledData, sorts the list and shows it through ContactsAdapter.
 * Tapping a row toggles its check box and the entry's check flag, and the side bar jumps the list
 * to a letter. The header function button returns every checked entry. The loader, the adapter and
 * the result step all share the contacts list.
 */
package com.bx.hmm.vehicle.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.utility.uitl.CharacterParser;
import com.bx.hmm.utility.view.SideBarView;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.ContactsAdapter;
import com.bx.hmm.vehicle.entity.ContactsEntity;
import com.bx.hmm.vehicle.uitl.ContactsComparator;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 说明:从联系人中选取人员界面 */
public class UiContactsActivity extends UiHeadBaseActivity implements
		AdapterView.OnItemClickListener {
	@Bind(R.id.lviewContacts)
	ListView lviewContacts;
	@Bind(R.id.sbview)
	SideBarView barView;
	private List<ContactsEntity> contacts;// 联系人集合
	private ContactsAdapter adapter;
	private CharacterParser characterParser;
	private ContactsComparator contactsComparator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_contacts);
		ButterKnife.bind(this);
		initializeTitle();
		super.setTitle("推荐");
		// The header function button serves as the confirm action, which onClick handles.
		setFunctionVisible(true);
		setFunctionLable("确定");
		characterParser = CharacterParser.getInstance();
		contactsComparator = new ContactsComparator();
		contacts = new ArrayList<ContactsEntity>();
		// The adapter receives this same list, so loading and sorting must finish before it is
		// created for list positions and letter lookups to agree.
		printContacts2();
		Collections.sort(contacts, contactsComparator);
		adapter = new ContactsAdapter(this, contacts);
		lviewContacts.setAdapter(adapter);
		lviewContacts.setOnItemClickListener(this);
		initializeBarView();
	}

	/**
	 * 描述：初始化侧边栏
	 */
	private void initializeBarView() {
		barView.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					lviewContacts.setSelection(position);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == btnFunction) {
			// Walks the whole list and keeps only entries whose check flag onItemClick has set;
			// with nothing checked, an empty list is still returned.
			int count = contacts.size();
			List<ContactsEntity> items = new ArrayList<ContactsEntity>();
			for (int i = 0; i < count; i++) {
				ContactsEntity ce = contacts.get(i);
				if (ce.isCheck())
					items.add(ce);
			}
			Intent intent = new Intent(this, UiInviteUserActivity.class);
			// The list travels under the Items extra with result code 2100, so the caller must
			// check for that code and key; the Serializable cast relies on ArrayList being
			// serializable.
			intent.putExtra("Items", (Serializable) items);
			setResult(2100, intent);
			finish();
		}
		super.onClick(v);
	}

	/**
	 * Alternative loader that walks the contacts table rather than phone rows. For each contact
	 * that reports a phone number, it keeps only the first number, looks up a photo through the
	 * phone-number filter path, and stores the decoded bitmap on the entry.
	 */
	public void printContacts() {
		ContentResolver resolver = app.getContentResolver();
		Cursor phoneCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
				null, null, null, null);
		// If the platform contacts URI yields no cursor, the query is retried with the same table
		// addressed by its literal authority string.
		if (phoneCursor == null) {
			phoneCursor = resolver.query(
					Uri.parse("content://com.android.contacts/contacts"), null,
					null, null, null);
		}
		if (phoneCursor!=null&&phoneCursor.moveToFirst()) {
			int idColumn = phoneCursor.getColumnIndex(ContactsContract.Contacts._ID);
			int displayNameColumn = phoneCursor
					.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
			do {
				String phoneNumber = "";
				String contactId = phoneCursor.getString(idColumn);
				String disPlayName = phoneCursor.getString(displayNameColumn);
				int phoneCount = phoneCursor
						.getInt(phoneCursor
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				ContactsEntity item = null;
				if (phoneCount > 0) {
					Cursor phones = this.getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
									+ contactId, null, null);
					if (phones == null) {
						// Inside a do-while, continue jumps to the moveToNext test, so this
						// contact is skipped and the loop goes on.
						continue;
					}
					// 只取第一个电话号码
					if (phones.moveToFirst()) {
						phoneNumber = phones.getString(phones
								.getColumnIndex(
										ContactsContract.CommonDataKinds.Phone.NUMBER));
						item = new ContactsEntity(disPlayName, phoneNumber);
						this.filledData(item);
						contacts.add(item);
					}
				}
				if (!TextUtils.isEmpty(phoneNumber) && item != null) {
					Uri uriNumber2Contacts = Uri.parse("content://com.android.contacts/"
							+ "data/phones/filter/" + phoneNumber);
					Cursor cursorCantacts = getContentResolver().query(
							uriNumber2Contacts, null, null, null, null);
					if (cursorCantacts != null && cursorCantacts.getCount() > 0) {
						cursorCantacts.moveToFirst();
						Long contactID = cursorCantacts.getLong(cursorCantacts
								.getColumnIndex("contact_id"));
						Uri uri = ContentUris.withAppendedId(
								ContactsContract.Contacts.CONTENT_URI, contactID);
						InputStream input = ContactsContract.Contacts
								.openContactPhotoInputStream(getContentResolver(), uri);
						Bitmap head = BitmapFactory.decodeStream(input);
						item.setHead(head);
					}
				}
			} while (phoneCursor.moveToNext());
		}
	}

	/**
	 * Queries phone data rows rather than contacts, so a contact with two numbers yields two
	 * entries, one per number, each with the same name.
	 */
	public void printContacts2() {
		ContentResolver cr = getContentResolver();
		String[] projection = new String[] {
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Photo.PHOTO_ID, };
		Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				projection, null, null, null);
		if (cur != null) {
			while (cur.moveToNext()) {
				ContactsEntity contactsInfo = new ContactsEntity();
				contactsInfo.setPhone(cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
				contactsInfo.setName(cur.getString(cur
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
				// 获得联系人的id
				long contactid = cur.getLong(cur
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
				// 有头像时通过联系人id获得联系人头像图标
				long photoid = cur.getLong(cur
						.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO_ID));
				// A positive photo id only decides whether to try; the photo stream itself is
				// opened by contact id, not photo id.
				if (photoid > 0) {
					Uri uri = ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI, contactid);
					InputStream input = ContactsContract.Contacts
							.openContactPhotoInputStream(cr, uri);
					contactsInfo.setHead(BitmapFactory.decodeStream(input));
				}
				// Every entry gets its sort letter before it is added, so each one has a letter by
				// the time onCreate sorts the list.
				this.filledData(contactsInfo);
				contacts.add(contactsInfo);
			}
			cur.close();
		}
	}

	/** 汉字进行转换 */
	private ContactsEntity filledData(ContactsEntity item) {
		// 汉字转换成拼音
		String pinyin = characterParser.getSelling(item.getName());
		// Only the first pinyin character decides the letter: a name whose pinyin starts with
		// "zhang" gets "Z", while one starting with a digit or other symbol gets "#".
		String sortString = pinyin.substring(0, 1)
				.toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortString.matches("[A-Z]")) {
			item.setSortLetters(sortString.toUpperCase());
		} else {
			item.setSortLetters("#");
		}
		return item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The entry comes from the check box tag, so the flag onClick reads later is updated on
		// whatever object the adapter attached to that box.
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.cboxCheck);
		if (checkBox != null) {
			// Toggles relative to the box's current state; a row without the box, or a box with no
			// tag, changes nothing in the contacts list.
			boolean isCheck = !checkBox.isChecked();
			checkBox.setChecked(isCheck);
			ContactsEntity item = (ContactsEntity) checkBox.getTag();
			if (item != null) {
				item.setCheck(isCheck);
			}
		}
	}
}
