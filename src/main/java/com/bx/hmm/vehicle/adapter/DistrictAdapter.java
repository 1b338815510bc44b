/*
 * Passes the context and string array straight to ProvinceAdapter and adds nothing of its own.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;

public class DistrictAdapter extends ProvinceAdapter {

	public DistrictAdapter(Context context, String[] item) {
		super(context, item);
	}
}
