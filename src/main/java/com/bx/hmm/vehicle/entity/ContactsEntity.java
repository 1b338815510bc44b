/*
 * Holds one phone contact for a selectable, letter-sorted list: name and phone, a sort key, a
 * checked flag, and an avatar bitmap that serialization skips.
 */
package com.bx.hmm.vehicle.entity;

import android.graphics.Bitmap;

import com.bx.hmm.service.entity.AbstractEntity;

/**
 * 手机联系人
 */
public class ContactsEntity extends AbstractEntity {
	private String name;
	private String phone;
	// 拼音首字母
	private String sortLetters;
	private boolean check;
	// 头像，Bitmap不能序列化
	private transient Bitmap head;

	public ContactsEntity() {
		// The no-arg form gives an empty name and phone rather than null.
		this("", "");
	}

	public ContactsEntity(String name, String phone) {
		super();
		this.name = name;
		this.phone = phone;
		// "#" is the key ContactsComparator puts after every letter, so a contact whose sort
		// letter is never set sorts to the end.
		this.sortLetters = "#";
		this.check = false;
		this.head = null;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSortLetters() {
		return this.sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public boolean isCheck() {
		return this.check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public Bitmap getHead() {
		return this.head;
	}

	public void setHead(Bitmap head) {
		this.head = head;
	}
}
