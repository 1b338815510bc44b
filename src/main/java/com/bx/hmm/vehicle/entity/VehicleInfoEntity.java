/*
 * Holds one published vehicle listing as strings: date, departure and destination province, city,
 * district and address, demand and price. Fields are filled by name through setAttributeValue and
 * read back only through getters. No setters exist in this class, so setAttributeValue is its only
 * way to change a field.
 */
package com.bx.hmm.vehicle.entity;

import android.text.TextUtils;

import com.bx.hmm.service.entity.AbstractEntity;

/**
 * 车辆信息(发布的车源),字段名与发布车源时提交的参数相同
 */
public class VehicleInfoEntity extends AbstractEntity {

	/**
	 * Empty defaults mean a key that never arrives reads as "" rather than null.
	 */
	private String vehicleDate = "";
	private String sendProvince = "";
	private String sendCity = "";
	private String sendDistrict = "";
	private String sendAddress = "";
	private String endProvince = "";
	private String endCity = "";
	private String endDistrict = "";
	private String endAddress = "";
	private String demand = "";
	private String price = "";

	@Override
	public boolean setAttributeValue(String name, String value) {
		// A null name throws here; trimming lets " price " match, but the comparison is
		// case-sensitive, so "Price" matches nothing.
		String item = name.trim();
		// Values are stored exactly as given, null included, and an unknown name leaves every
		// field untouched.
		if (TextUtils.equals(item, "vehicleDate")) {
			this.vehicleDate = value;
		} else if (TextUtils.equals(item, "sendProvince")) {
			this.sendProvince = value;
		} else if (TextUtils.equals(item, "sendCity")) {
			this.sendCity = value;
		} else if (TextUtils.equals(item, "sendDistrict")) {
			this.sendDistrict = value;
		} else if (TextUtils.equals(item, "sendAddress")) {
			this.sendAddress = value;
		} else if (TextUtils.equals(item, "endProvince")) {
			this.endProvince = value;
		} else if (TextUtils.equals(item, "endCity")) {
			this.endCity = value;
		} else if (TextUtils.equals(item, "endDistrict")) {
			this.endDistrict = value;
		} else if (TextUtils.equals(item, "endAddress")) {
			this.endAddress = value;
		} else if (TextUtils.equals(item, "demand")) {
			this.demand = value;
		} else if (TextUtils.equals(item, "price")) {
			this.price = value;
		}
		// The super call runs for every name, matched or not, and its result is what this method
		// returns; the chain above only copies the value into a field first.
		return super.setAttributeValue(name, value);
	}

	public String getVehicleDate() {
		return this.vehicleDate;
	}

	public String getSendProvince() {
		return this.sendProvince;
	}

	public String getSendCity() {
		return this.sendCity;
	}

	public String getSendDistrict() {
		return this.sendDistrict;
	}

	public String getSendAddress() {
		return this.sendAddress;
	}

	public String getEndProvince() {
		return this.endProvince;
	}

	public String getEndCity() {
		return this.endCity;
	}

	public String getEndDistrict() {
		return this.endDistrict;
	}

	public String getEndAddress() {
		return this.endAddress;
	}

	public String getDemand() {
		return this.demand;
	}

	public String getPrice() {
		return this.price;
	}
}
