/*
 * Collects the result of an update check: version fields from string attributes, plus lists of
 * lookup entities from JSON arrays. Each array element becomes a new entity that fills itself
 * through parseJSONToObject and is appended to the list named by the attribute key. Callers read
 * the lists and version values through the getters after parsing.
 */
package com.bx.hmm.vehicle.entity;

import android.text.TextUtils;

import com.bx.hmm.service.entity.AbstractEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoftwareUpdateEntity extends AbstractEntity {

	/**
	 * The constructor creates these lists empty, and the getters return the lists themselves, so
	 * changes a caller makes are seen here.
	 */
	private List<VehicleLengthEntity> vehicleLengthItems;
	private List<VehicleCategoryEntity> vehicleCategoryItems;
	private List<VehicleWeightEntity> vehicleWeightItems;
	private List<GoodsCategoryEntity> goodsCategoryItems;
	private List<OnlineServiceEntity> onlineServiceItems;
	private List<AdvertisingEntity> advertisingItems;
	private String versionName;
	private int versionCode;
	private String updateContent;
	private String downloadUrl;
	/**
	 * versionData starts at -1, while versionCode starts at 0.
	 */
	private int versionData;

	public SoftwareUpdateEntity() {
		super();
		vehicleLengthItems = new ArrayList<VehicleLengthEntity>();
		vehicleCategoryItems = new ArrayList<VehicleCategoryEntity>();
		vehicleWeightItems = new ArrayList<VehicleWeightEntity>();
		goodsCategoryItems=new ArrayList<GoodsCategoryEntity>();
		onlineServiceItems=new ArrayList<OnlineServiceEntity>();
		advertisingItems=new ArrayList<AdvertisingEntity>();
		versionData = -1;
	}

	/**
	 * Handles attributes whose value is a JSON array. An empty attribute, a null array or an empty
	 * array returns false without reaching the base class.
	 */
	@Override
	public boolean setAttributeValue(String attribute, JSONArray array)
			throws JSONException {
		boolean bRet = false;
		if (!TextUtils.isEmpty(attribute) && array != null
				&& array.length() != 0) {
			String key = attribute.trim().toLowerCase();
			JSONObject item;
			int count;
			// Keys are compared after trimming and lower-casing, and each key matches at most one
			// block. Items are appended and never cleared, so parsing the same key twice leaves
			// duplicates.
			if (TextUtils.equals(key, "vehiclelength")) {
				count = array.length();
				for (int i = 0; i < count; i++) {
					// A JSONException from a non-object element propagates. Items added before it
					// stay in the list.
					item = array.getJSONObject(i);
					VehicleLengthEntity vle = new VehicleLengthEntity();
					vle.parseJSONToObject(item);
                    vehicleLengthItems.add(vle);
                }
			}

            if (TextUtils.equals(key, "vehiclecategory")) {
                count = array.length();
                for (int i = 0; i < count; i++) {
                    item = array.getJSONObject(i);
					VehicleCategoryEntity vce = new VehicleCategoryEntity();
                    vce.parseJSONToObject(item);
                    vehicleCategoryItems.add(vce);
                }
            }
            if (TextUtils.equals(key, "vehicleweight")) {
                count = array.length();
                for (int i = 0; i < count; i++) {
                    item = array.getJSONObject(i);
					VehicleWeightEntity vce = new VehicleWeightEntity();
                    vce.parseJSONToObject(item);
                    vehicleWeightItems.add(vce);
                }
            }
			if (TextUtils.equals(key, "goodscategory")) {
				count = array.length();
				for (int i = 0; i < count; i++) {
					item = array.getJSONObject(i);
					GoodsCategoryEntity vce = new GoodsCategoryEntity();
					vce.parseJSONToObject(item);
					goodsCategoryItems.add(vce);
				}
			}else if (TextUtils.equals(key, "onlineservice")) {
				count = array.length();
				for (int i = 0; i < count; i++) {
					item = array.getJSONObject(i);
					OnlineServiceEntity vce = new OnlineServiceEntity();
					vce.parseJSONToObject(item);
					onlineServiceItems.add(vce);
				}
			}
			if (TextUtils.equals(key, "advertising")) {
				count = array.length();
				for (int i = 0; i < count; i++) {
					item = array.getJSONObject(i);
					AdvertisingEntity vce = new AdvertisingEntity();
					vce.parseJSONToObject(item);
					advertisingItems.add(vce);
				}
			}
			// The result of the base class becomes the return value, and it receives the original
			// attribute even when no list matched.
			bRet = super.setAttributeValue(attribute, array);
		}
		return bRet;
	}

	@Override
	public boolean setAttributeValue(String attribute, String value) {
		String item = attribute.trim().toLowerCase();
		if (TextUtils.equals(item, "versionname")) {
			this.versionName = value;
		} else if (TextUtils.equals(item, "versioncode")) {
			this.versionCode = Integer.parseInt(value);
		} else if (TextUtils.equals(item, "updatecontent")) {
			this.updateContent = value;
		} else if (TextUtils.equals(item, "downloadurl")) {
			this.downloadUrl = value;
		} else if (TextUtils.equals(item, "versiondata")) {
			this.versionData = Integer.parseInt(value);
		}
		return super.setAttributeValue(attribute, value);
	}

	public List<VehicleLengthEntity> getVehicleLengthItems() {
		return vehicleLengthItems;
	}

	public List<VehicleCategoryEntity> getVehicleCategoryItems() {
		return vehicleCategoryItems;
	}

	public List<VehicleWeightEntity> getVehicleWeightItems() {
		return vehicleWeightItems;
	}

	public List<GoodsCategoryEntity> getGoodsCategoryItems() {
		return goodsCategoryItems;
	}

	public List<OnlineServiceEntity> getOnlineServiceItems() {
		return onlineServiceItems;
	}

	public List<AdvertisingEntity> getAdvertisingItems() {
		return advertisingItems;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getVersionData() {
		return versionData;
	}

	public void setVersionData(int versionData) {
		this.versionData = versionData;
	}
}
