/*
 * Describes one vehicle-length option with id, name, sort order and a float length.
 * setAttributeValue fills it by name from text, and getContentValues turns it into a ContentValues
 * map.
 */
package com.bx.hmm.vehicle.entity;

import android.content.ContentValues;
import android.text.TextUtils;

/**
 * 车长
 */
public final class VehicleLengthEntity extends VehicleEntity {

	private int sort;
	private float length;

	public VehicleLengthEntity() {
		super();
		this.sort = 0;
		this.length = 0;
	}

	@Override
	public ContentValues getContentValues() {
		// The map is built on the first call and reused afterwards, so it holds the field values
		// as they were at that moment.
		if (this.contentValues == null) {
			this.contentValues = new ContentValues(4);
			this.contentValues.put("id", this.id);
			this.contentValues.put("name", this.name);
			this.contentValues.put("sort", this.sort);
			this.contentValues.put("length", this.length);
		}
		return this.contentValues;
	}

	@Override
	public boolean setAttributeValue(String name, String value) {
		// Lower-casing lets "ID" or " Sort " match. id and sort go through Integer.parseInt and
		// length through Float.parseFloat, so a value such as "4.2m" throws NumberFormatException.
		String item = name.trim().toLowerCase();
		if (TextUtils.equals(item, "id")) {
			this.id = Integer.parseInt(value);
		} else if (TextUtils.equals(item, "name")) {
			this.name = value;
		} else if (TextUtils.equals(item, "sort")) {
			this.sort = Integer.parseInt(value);
		} else if (TextUtils.equals(item, "length")) {
			this.length = Float.parseFloat(value);
		}
		return super.setAttributeValue(name, value);
	}
}
