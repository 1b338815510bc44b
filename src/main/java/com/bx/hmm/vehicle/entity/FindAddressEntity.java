/*
 * Stores a province and city pair for an address filter, where a city of "全境" stands for the whole
 * province. The district part of IAddressItem is not kept.
 */
package com.bx.hmm.vehicle.entity;

import android.text.TextUtils;

import com.bx.hmm.service.entity.AbstractEntity;
import com.bx.hmm.utility.entity.IAddressItem;

public class FindAddressEntity extends AbstractEntity implements IAddressItem {
	private String province;
	private String city;
	
	/**
	 * The default is "全境" for both parts, so getDisplayLable returns the province value, which is
	 * also "全境".
	 */
	public FindAddressEntity() {
		this("全境", "全境");
	}

	public FindAddressEntity(String province, String city) {
		this.province = province;
		this.city = city;
	}

	@Override
	public String getProvince() {
		return this.province;
	}

	@Override
	public void setProvince(String province) {
		this.province = province;
	}

	@Override
	public String getCity() {
		return this.city;
	}

	/**
	 * For example, province "A" with city "全境" shows "A", while city "B" shows "B".
	 */
	public String getDisplayLable(){
		return TextUtils.equals(this.city, "全境") ? this.province : this.city;
	}
	
	@Override
	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public String getDistrict() {
		// Always returns null, and setDistrict discards its value, so district data set through
		// the interface is lost.
		return null;
	}

	@Override
	public void setDistrict(String val) {
	}

}
