/*
 * Holds the user's saved settings: the vehicle owner display mode, the filters of the find-vehicle
 * screen (find*), and the quick-find form (fast*) with goods, contact and location fields.
 * setAttributeValue loads it from key/value text, and getContentValues writes every field under a
 * camelCase key whose lowercase form is the key setAttributeValue reads, so the two can
 * round-trip. Setters only change fields.
 */
package com.bx.hmm.vehicle.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bx.hmm.service.entity.AbstractEntity;

public class ConfigEntity extends AbstractEntity {
	
	/* 车主信息显示模式 */
	private int vehicleOwnerDisplayModel = 1;
	/* 找车源界面-车源所在省份 */
	private String findProvince = "";
	/* 找车源界面-车源所在城市 */
	private String findCity = "";
	/* 找车源界面-车长id */
	private int findVehicleLengthID = 0;
	/* 找车源界面-车型ID */
	private int findVehicleCategoryID = 0;
	/* 找车源界面-车载ID */
	private int findVehicleWeightID = 0;
	/* 快速找车-车辆长度 */
	private int fastVehicleLengthID = 0;
	/* 快速找车-车辆车型 */
	private int fastVehicleCategoryID = 0;
	/* 快速找车-车辆车载吨位 */
	private int fastVehicleWeightID = 0;
	/* 快速找车-货物信息 */
	private int fastGoodsCategoryID = 0;
	/* 快速找车-用户所在省份 */
	private String fastProvince = "";
	/* 快速找车-用户所在城市 */
	private String fastCity = "";
	/* 快速找车-用户所在区域 */
	private String fastDistrict = "";
	/* 快速找车-用户所在地址 */
	private String fastAddress = "";
	/* 快速找车-用户姓名 */
	private String fastName = "";
	/* 快速找车-用户电话号码 */
	private String fastPhone = "";
	/* 快速找车-纬度 */
	private double fastLatitude = 0;
	/* 快速找车-经度 */
	private double fastLongitude = 0;
	
	/**
	 * The display mode starts at 1 while every other number starts at 0. A new entity that never
	 * receives a "vehicleownerdisplaymodel" key therefore reports 1.
	 */
	public int getVehicleOwnerDisplayModel() {
		return vehicleOwnerDisplayModel;
	}
	public void setVehicleOwnerDisplayModel(int vehicleOwnerDisplayModel) {
		this.vehicleOwnerDisplayModel = vehicleOwnerDisplayModel;
	}
	/**
	 * The string fields start as "", so getters return empty text rather than null until set. The
	 * setters accept null, though, and it would then be returned and written as is.
	 */
	public String getFindProvince() {
		return findProvince;
	}
	public void setFindProvince(String findProvince) {
		this.findProvince = findProvince;
	}
	public String getFindCity() {
		return findCity;
	}
	public void setFindCity(String findCity) {
		this.findCity = findCity;
	}
	/**
	 * The find* and fast* ID fields are plain ints with a default of 0. setAttributeValue parses
	 * them from text, so "3" becomes 3.
	 */
	public int getFindVehicleLengthID() {
		return findVehicleLengthID;
	}
	public void setFindVehicleLengthID(int findVehicleLengthID) {
		this.findVehicleLengthID = findVehicleLengthID;
	}
	public int getFindVehicleCategoryID() {
		return findVehicleCategoryID;
	}
	public void setFindVehicleCategoryID(int findVehicleCategoryID) {
		this.findVehicleCategoryID = findVehicleCategoryID;
	}
	public int getFindVehicleWeightID() {
		return findVehicleWeightID;
	}
	public void setFindVehicleWeightID(int findVehicleWeightID) {
		this.findVehicleWeightID = findVehicleWeightID;
	}
	
	/**
	 * The fast* fields mirror the find* vehicle filters for the quick-find form. They add a goods
	 * category, the address parts, a contact name and phone, and a coordinate pair.
	 */
	public int getFastVehicleLengthID() {
		return fastVehicleLengthID;
	}
	public void setFastVehicleLengthID(int fastVehicleLengthID) {
		this.fastVehicleLengthID = fastVehicleLengthID;
	}
	public int getFastVehicleCategoryID() {
		return fastVehicleCategoryID;
	}
	public void setFastVehicleCategoryID(int fastVehicleCategoryID) {
		this.fastVehicleCategoryID = fastVehicleCategoryID;
	}
	public int getFastVehicleWeightID() {
		return fastVehicleWeightID;
	}
	public void setFastVehicleWeightID(int fastVehicleWeightID) {
		this.fastVehicleWeightID = fastVehicleWeightID;
	}
	public int getFastGoodsCategoryID() {
		return fastGoodsCategoryID;
	}
	public void setFastGoodsCategoryID(int fastGoodsCategoryID) {
		this.fastGoodsCategoryID = fastGoodsCategoryID;
	}
	public String getFastProvince() {
		return fastProvince;
	}
	public void setFastProvince(String fastProvince) {
		this.fastProvince = fastProvince;
	}
	public String getFastCity() {
		return fastCity;
	}
	public void setFastCity(String fastCity) {
		this.fastCity = fastCity;
	}
	public String getFastDistrict() {
		return fastDistrict;
	}
	public void setFastDistrict(String fastDistrict) {
		this.fastDistrict = fastDistrict;
	}
	public String getFastAddress() {
		return fastAddress;
	}
	public void setFastAddress(String fastAddress) {
		this.fastAddress = fastAddress;
	}
	public String getFastName() {
		return fastName;
	}
	public void setFastName(String fastName) {
		this.fastName = fastName;
	}
	public String getFastPhone() {
		return fastPhone;
	}
	public void setFastPhone(String fastPhone) {
		this.fastPhone = fastPhone;
	}
	/**
	 * Latitude and longitude default to 0. Since 0 is also a real coordinate value, the fields
	 * alone cannot tell an unset position from one at 0.
	 */
	public double getFastLatitude() {
		return fastLatitude;
	}
	public void setFastLatitude(double fastLatitude) {
		this.fastLatitude = fastLatitude;
	}
	public double getFastLongitude() {
		return fastLongitude;
	}
	public void setFastLongitude(double fastLongitude) {
		this.fastLongitude = fastLongitude;
	}
	
	/**
	 * Keys are trimmed and lowercased before matching, and unknown keys fall through to the base
	 * class. Integer.parseInt and Double.parseDouble throw NumberFormatException on bad or empty
	 * text, for example "" for fastlatitude.
	 */
	@Override
	public boolean setAttributeValue(String name, String value) {
		// Only the key is normalized, so " FastCity " matches "fastcity". The value is used as
		// given: Integer.parseInt(" 5") throws, while Double.parseDouble trims surrounding
		// whitespace and accepts " 30.5".
		String key = name.trim().toLowerCase();
		// The branches are exclusive, so each key sets at most one field, and an unknown key
		// changes none here.
		if (TextUtils.equals("id", key)) {
			this.id = Integer.parseInt(value);
		} else if (TextUtils.equals("vehicleownerdisplaymodel", key)) {
			this.vehicleOwnerDisplayModel = Integer.parseInt(value);
		} else if (TextUtils.equals("findprovince", key)) {
			this.findProvince = value;
		} else if (TextUtils.equals("findcity", key)) {
			this.findCity = value;
		} else if (TextUtils.equals("findvehiclelengthid", key)) {
			this.findVehicleLengthID = Integer.parseInt(value);
		} else if (TextUtils.equals("findvehiclecategoryid", key)) {
			this.findVehicleCategoryID = Integer.parseInt(value);
		} else if (TextUtils.equals("findvehicleweightid", key)) {
			this.findVehicleWeightID = Integer.parseInt(value);	
		} else if (TextUtils.equals("fastvehiclelengthid", key)) {
			this.fastVehicleLengthID = Integer.parseInt(value);
		} else if (TextUtils.equals("fastvehiclecategoryid", key)) {
			this.fastVehicleCategoryID = Integer.parseInt(value);
		} else if (TextUtils.equals("fastvehicleweightid", key)) {
			this.fastVehicleWeightID = Integer.parseInt(value);
		} else if (TextUtils.equals("fastgoodscategoryid", key)) {
			this.fastGoodsCategoryID = Integer.parseInt(value);
		} else if (TextUtils.equals("fastprovince", key)) {
			this.fastProvince = value;
		} else if (TextUtils.equals("fastcity", key)) {
			this.fastCity = value;
		} else if (TextUtils.equals("fastdistrict", key)) {
			this.fastDistrict = value;
		} else if (TextUtils.equals("fastaddress", key)) {
			this.fastAddress = value;
		} else if (TextUtils.equals("fastname", key)) {
			this.fastName = value;
		} else if (TextUtils.equals("fastphone", key)) {
			this.fastPhone = value;
		} else if (TextUtils.equals("fastlatitude", key)) {
			// For example, "30.5" is stored as 30.5. Text such as "abc" throws
			// NumberFormatException before the base class is reached.
			this.fastLatitude = Double.parseDouble(value);
		} else if (TextUtils.equals("fastlongitude", key)) {
			this.fastLongitude = Double.parseDouble(value);
		}		
		// The base class receives the original name, not the trimmed and lowercased key.
		return super.setAttributeValue(name, value);
	}
	/**
	 * The map is filled only while the inherited field is null and then cached, so later setter
	 * changes are not written. The return comes from the base class, so callers get whatever it
	 * returns for the same field.
	 */
	@Override
	public ContentValues getContentValues() {
		// The 19 keys written here lowercase to the 19 keys checked in setAttributeValue. For
		// example, "findVehicleLengthID" becomes "findvehiclelengthid", so passing each key and
		// value back restores every field.
		if(contentValues == null){
			contentValues = new ContentValues();
			contentValues.put("id", id);
			contentValues.put("vehicleOwnerDisplayModel", vehicleOwnerDisplayModel);
			contentValues.put("findProvince", findProvince);
			contentValues.put("findCity", findCity);
			contentValues.put("findVehicleLengthID", findVehicleLengthID);
			contentValues.put("findVehicleCategoryID", findVehicleCategoryID);
			contentValues.put("findVehicleWeightID", findVehicleWeightID);			
			contentValues.put("fastVehicleLengthID", fastVehicleLengthID);
			contentValues.put("fastVehicleCategoryID", fastVehicleCategoryID);
			contentValues.put("fastVehicleWeightID", fastVehicleWeightID);
			contentValues.put("fastGoodsCategoryID", fastGoodsCategoryID);
			contentValues.put("fastProvince", fastProvince);
			contentValues.put("fastCity", fastCity);
			contentValues.put("fastDistrict", fastDistrict);
			contentValues.put("fastAddress", fastAddress);
			contentValues.put("fastName", fastName);
			contentValues.put("fastPhone", fastPhone);
			contentValues.put("fastLatitude", fastLatitude);
			contentValues.put("fastLongitude", fastLongitude);
		}
		return super.getContentValues();
	}	
}
