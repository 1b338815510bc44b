/*
 * Describes one channel (栏目) entry with an id, name, value, order, selected flag and province. It
 * can also hold a reference to the TextView that shows it. Both constructors set orderId to 1, and
 * the class can be serialized apart from that view.
 */
package com.bx.hmm.vehicle.entity;

import android.widget.TextView;

import java.io.Serializable;

/**
 * 栏目对象
 */
public class ChannelItem implements Serializable {

	/**
	 * A fixed serialVersionUID keeps a serialized item readable after the class is recompiled, as
	 * long as its fields stay compatible.
	 */
	private static final long serialVersionUID = -6465237897027410019L;
	/** 栏目对应ID **/
	public Integer id;
	/** 栏目对应NAME **/
	public CharSequence name;
	
	/**
	 * Set only through the three-argument constructor or setValue, and it stays null otherwise.
	 */
	private CharSequence value;
	/** 栏目在整体中的排序顺序 **/
	public int orderId;
	/** 栏目是否选中 **/
	public Integer selected;
	
	/** 栏目省份 **/
	private CharSequence provice;
	
	/**
	 * The view reference is kept on the item; Android views are not serializable, so it is
	 * transient and is not part of a serialized item.
	 */
	private transient TextView tvLable;
	
	/**
	 * The id and selected fields are left null here, since both are Integer objects.
	 */
	public ChannelItem(){
		this.orderId = 1;
	}

	public ChannelItem(int id, CharSequence name, CharSequence value) {
		this.id = id;
		this.name = name;
		this.value = value;
		this.orderId = 1;
	}

	/**
	 * Unboxes the Integer id, so calling this before setId on an item made by the no-arg
	 * constructor throws NullPointerException.
	 */
	public int getId() {
		return id;
	}

	public CharSequence getName() {
		return name;
	}

	public int getOrderId() {
		return orderId;
	}

	public Integer getSelected() {
		return selected;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(CharSequence name) {
		this.name = name;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setSelected(Integer selected) {
		this.selected = selected;
	}

	public CharSequence getValue() {
		return value;
	}

	public void setValue(CharSequence value) {
		this.value = value;
	}

	public CharSequence getProvice() {
		return provice;
	}

	public void setProvice(CharSequence provice) {
		this.provice = provice;
	}

	/**
	 * Shows only id, name and selected. Value, orderId and province are left out of the text.
	 */
	@Override
	public String toString() {
		return "ChannelItem [id=" + id + ", name=" + name + ", selected="
				+ selected + "]";
	}

	public TextView getTvLable() {
		return tvLable;
	}

	public void setTvLable(TextView tvLable) {
		this.tvLable = tvLable;
	}

	
}
