/*
 * Maps a table name to a new, empty entity of the matching type so callers can create entities by
 * name and then fill them. Names are matched after trimming and lower-casing. A name that matches
 * no branch returns null.
 */
package com.bx.hmm.vehicle.entity;

import android.text.TextUtils;

import com.bx.hmm.service.entity.IEntity;
import com.bx.hmm.service.entity.IEntityConstructor;

public class HmmEntityConstructor implements IEntityConstructor {

	@Override
	public IEntity createEntity(String tablename) {
		IEntity entity = null;
		// Normalising here lets " Member " match "member". A null tablename throws
		// NullPointerException at trim().
		tablename = tablename.trim().toLowerCase();
		if (TextUtils.equals("vehiclecategory", tablename)) {
			entity = new VehicleCategoryEntity();
		} else if (TextUtils.equals("vehiclelength", tablename)) {
			entity = new VehicleLengthEntity();
		} else if (TextUtils.equals("vehicleweight", tablename)) {
			entity = new VehicleWeightEntity();
		} else if (TextUtils.equals("goodscategory", tablename)) {
			entity = new GoodsCategoryEntity();
		} else if (TextUtils.equals("onlineservice", tablename)) {
			entity = new OnlineServiceEntity();
		} else if (TextUtils.equals("advertising", tablename)) {
			entity = new AdvertisingEntity();
		} else if (TextUtils.equals("member", tablename)) {
			entity = new MemberEntity();
		}
		return entity;
	}
}
