/*
 * Holds one member's profile in fields that are filled from parsed attribute strings and written
 * out as ContentValues. The setters that change state check for a real change before calling
 * triggerListener with a key, so listeners hear only real updates. setAttributeValue and
 * getContentValues work with the base class: the first stores values without notifying, and the
 * second builds a cached map of most columns. getDisplayName, getDisplayPhone and getAddressInfo
 * derive display text from the stored fields.
 */
package com.bx.hmm.vehicle.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bx.hmm.service.entity.AbstractEntity;

public class MemberEntity extends AbstractEntity {

	private int lid;
	private String username;
	private String appKey;
	private String nickename;
	private String sex;
	private String age;
	private String phone;
	private double scores;
	private float level;
	private String email;
	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String district;
	private String address;
	private String headPortraits;
	private double comment;
	private int auth;
	private String licensePlateNumber;
    private String vehicleTime;
	private String vlName;
	private String vwName;
	private String vcName;
	private int orderQuantity;

	/**
	 * Defaults keep the string fields non-null, except email and the address parts. sex starts as
	 * "保密", age is a string "0", and comment starts at 5.0.
	 */
	public MemberEntity() {
		id = -1;
		username = "";
		appKey = "";
		nickename = "";
		sex = "保密";
		age = "0";
		phone = "";
		scores = 0;
		level = 0;
		headPortraits = "";
		comment = 5.0;
		auth = 0;
		licensePlateNumber = "";
		vehicleTime = "";
		vlName = "";
		vwName = "";
		vcName = "";
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		// Primitive comparison; an equal value skips both the write and the listener call.
		if (this.id != id) {
			this.id = id;
			triggerListener("id", id);
		}
	}

	public int getLid() {
		return lid;
	}

	public void setLid(int lid) {
		if (this.lid != lid) {
			this.lid = lid;
			triggerListener("lid", lid);
		}
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		if (!TextUtils.equals(this.username, username)) {
			this.username = username;
			triggerListener("username", username);
		}
	}

	public String getAppKey() {
		return appKey;
	}

	/**
	 * Notifies under the key "appkey" with the new value. setAttributeValue has no branch for
	 * appkey, so this setter is the only path in this class that sets it.
	 */
	public void setAppKey(String appString) {
		if (!TextUtils.equals(appKey, appString)) {
			this.appKey = appString;
			triggerListener("appkey", appKey);
		}
	}

	public String getName() {
		return nickename;
	}

	/**
	 * Takes the first character of the nickname and adds 女士 when sex is exactly "女", otherwise 先生.
	 * For example, "张三" with sex "女" gives "张女士". An empty nickname is returned unchanged. A null
	 * nickname throws inside the try, and the phone value is returned instead.
	 */
	public String getDisplayName() {
		String ret = nickename;
		try {
			if (ret.length() > 0) {
				String title = "先生";
				if (TextUtils.equals(sex, "女")) {
					title = "女士";
				}
				ret = ret.substring(0, 1) + title;
			}
		} catch (Exception e) {
			ret = phone;
		}
		return ret;
	}

	/**
	 * For 11 or more characters, it keeps the first length-8 characters, then "****", then the
	 * last four. For example, "13812345678" (11 chars) gives "138" + "****" + "5678". A 12-char
	 * number keeps 4 leading chars. Shorter values come back as they are, and a null phone comes
	 * back as null.
	 */
	public String getDisplayPhone() {
		String ret = phone;
		try {
			if (ret.length() >= 11) {
				int i = ret.length();
				ret = ret.substring(0, i - 8) + "****"
						+ ret.substring(i - 4, i);
			}
		} catch (Exception e) {
			ret = phone;
		}
		return ret;
	}

	public void setName(String nickename) {
		if (!TextUtils.equals(this.nickename, nickename)) {
			this.nickename = nickename;
			triggerListener("nickename", nickename);
		}
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * With doubles, a NaN is never equal to itself, so setting NaN notifies every time.
	 */
	public void setLatitude(double latitude) {
		if (this.latitude != latitude) {
			this.latitude = latitude;
			triggerListener("latitude", latitude);
		}
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		if (this.longitude != longitude) {
			this.longitude = longitude;
			triggerListener("longitude", longitude);
		}
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		if (!TextUtils.equals(this.sex, sex)) {
			this.sex = sex;
			triggerListener("sex", sex);
		}
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		if (!TextUtils.equals(this.age, age)) {
			this.age = age;
			triggerListener("age", age);
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		if (!TextUtils.equals(this.phone, phone)) {
			this.phone = phone;
			triggerListener("phone", phone);
		}
	}

	public double getScores() {
		return scores;
	}

	public void setScores(double scores) {
		if (this.scores != scores) {
			this.scores = scores;
			triggerListener("scores", scores);
		}
	}

	public float getLevel() {
		return level;
	}

	public void setLevel(float level) {
		if (this.level != level) {
			this.level = level;
			triggerListener("level", level);
		}
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		if (!TextUtils.equals(this.email, email)) {
			this.email = email;
			triggerListener("email", email);
		}
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		if (!TextUtils.equals(this.province, province)) {
			this.province = province;
			triggerListener("province", province);
		}
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		if (!TextUtils.equals(this.city, city)) {
			this.city = city;
			triggerListener("city", city);
		}
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		if (!TextUtils.equals(this.district, district)) {
			this.district = district;
			triggerListener("district", district);
		}
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		if (!TextUtils.equals(this.address, address)) {
			this.address = address;
			triggerListener("address", address);
		}
	}

	/**
	 * The parts are joined with no separator. The constructor does not set the address parts, so
	 * any that are still null are appended as the text "null".
	 */
	public String getAddressInfo() {
		StringBuilder ret = new StringBuilder();
		ret.append(province).append(city).append(district).append(address);
		return ret.toString();
	}

	public String getHeadPortraits() {
		return headPortraits;
	}

	public void setHeadPortraits(String headPortraits) {
		if (!TextUtils.equals(this.headPortraits, headPortraits)) {
			this.headPortraits = headPortraits;
			triggerListener("headPortraits", headPortraits);
		}
	}

	public double getComment() {
		return comment;
	}

	public void setComment(double comment) {
		if (this.comment != comment) {
			this.comment = comment;
			triggerListener("comment", comment);
		}
	}

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        if (this.orderQuantity != orderQuantity) {
            this.orderQuantity = orderQuantity;
            triggerListener("orderQuantity", orderQuantity);
        }
    }

    public int getAuth() {
		return auth;
	}

	/**
	 * Unlike the setters above, this and the following vehicle setters assign directly and never
	 * call triggerListener.
	 */
	public void setAuth(int auth) {
		this.auth = auth;
	}

	public String getLicensePlateNumber() {
		return licensePlateNumber;
	}

	public void setLicensePlateNumber(String licensePlateNumber) {
		this.licensePlateNumber = licensePlateNumber;
	}

	public String getVehicleTime() {
		return vehicleTime;
	}

	public void setVehicleTime(String vehicleTime) {
		this.vehicleTime = vehicleTime;
	}

	public String getVlName() {
		return vlName;
	}

	public void setVlName(String vlName) {
		this.vlName = vlName;
	}

	public String getVwName() {
		return vwName;
	}

	public void setVwName(String vwName) {
		this.vwName = vwName;
	}

	public String getVcName() {
		return vcName;
	}

	public void setVcName(String vcName) {
		this.vcName = vcName;
	}

	@Override
	public boolean setAttributeValue(String attribute, String value) {
		String item = attribute.trim().toLowerCase();
		if (TextUtils.equals(item, "id")) {
			this.id = Integer.parseInt(value);
		} else if (TextUtils.equals(item, "lid")) {
			this.lid = Integer.parseInt(value);
		} else if (TextUtils.equals(item, "username")) {
			this.username = value;
		} else if (TextUtils.equals(item, "nickename")) {
			this.nickename = value;
		} else if (TextUtils.equals(item, "sex")) {
			this.sex = value;
		} else if (TextUtils.equals(item, "age")) {
			this.age = value;
		} else if (TextUtils.equals(item, "phone")) {
			this.phone = value;
		} else if (TextUtils.equals(item, "scores")) {
			this.scores = Double.parseDouble(value);
		} else if (TextUtils.equals(item, "level")) {
			this.level = Float.parseFloat(value);
		} else if (TextUtils.equals(item, "comment")) {
			this.comment = Float.parseFloat(value);
		} else if (TextUtils.equals(item, "orderquantity")) {
			this.orderQuantity = Integer.parseInt(value);
		} else if (TextUtils.equals(item, "headportraits")) {
			this.headPortraits = value;
		} else if (TextUtils.equals(item, "email")) {
			this.email = value;
		} else if (TextUtils.equals(item, "province")) {
			this.province = value;
		} else if (TextUtils.equals(item, "city")) {
			this.city = value;
		} else if (TextUtils.equals(item, "district")) {
			this.district = value;
		} else if (TextUtils.equals(item, "address")) {
			this.address = value;
		} else if (TextUtils.equals(item, "latitude")) {
			this.latitude = Double.parseDouble(value);
		} else if (TextUtils.equals(item, "longitude")) {
			this.longitude = Double.parseDouble(value);
		} else if (TextUtils.equals(item, "auth")) {
			// auth alone tolerates an empty value or the text "null" in any case, and keeps its
			// previous value.
			if (!TextUtils.isEmpty(value)
					&& !TextUtils.equals("null", value.toLowerCase())) {
				this.auth = Integer.parseInt(value);
			}
		} else if (TextUtils.equals(item, "licenseplatenumber")) {
			this.licensePlateNumber = value;
		} else if (TextUtils.equals(item, "vehicletime")) {
			this.vehicleTime = value;
		} else if (TextUtils.equals(item, "vlname")) {
			this.vlName = value;
		} else if (TextUtils.equals(item, "vcname")) {
			this.vcName = value;
		} else if (TextUtils.equals(item, "vwname")) {
			this.vwName = value;
		}
		return super.setAttributeValue(attribute, value);
	}

	@Override
	public ContentValues getContentValues() {
		if (contentValues == null) {
			contentValues = new ContentValues(20);
			contentValues.put("id", id);
			contentValues.put("lid", lid);
			contentValues.put("username", username);
			contentValues.put("nickename", nickename);
			contentValues.put("sex", sex);
			contentValues.put("age", age);
			contentValues.put("phone", phone);
			contentValues.put("scores", scores);
			contentValues.put("level", level);
			contentValues.put("comment", comment);
            contentValues.put("orderQuantity", orderQuantity);
            contentValues.put("headPortraits", headPortraits);
			contentValues.put("email", email);
			contentValues.put("province", province);
			contentValues.put("city", city);
			contentValues.put("district", district);
			contentValues.put("address", address);
			contentValues.put("latitude", latitude);
			contentValues.put("longitude", longitude);
			contentValues.put("auth", auth);
		}
		return contentValues;
	}
}
