/*
 * Fills the inherited latitude, longitude, radius and time fields from a cached last-known fix,
 * then delegates to the base start().
 */
package com.bx.hmm.service.net.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Date;

/**
 * 使用系统LocationManager的定位服务，启动时读取最后已知位置
 */
public class LocationService extends AbstractLocationService {

	public LocationService(Context context) {
		super(context);
	}

	@Override
	public boolean start() throws Exception {
		LocationManager manager = (LocationManager) this.context
				.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		if (this.isOpenGPS)
			location = manager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// The network provider is the fallback when GPS is off or has no cached fix; if both are
		// null, the fields keep their previous values.
		if (location == null)
			location = manager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			this.latitude = location.getLatitude();
			this.longitude = location.getLongitude();
			this.radius = location.getAccuracy();
			this.locationDate = new Date(location.getTime());
		}
		return super.start();
	}
}
