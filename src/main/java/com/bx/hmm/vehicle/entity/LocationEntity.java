/*
 * Carries one latitude/longitude pair as plain doubles; both start at 0.0 until set, and no range
 * check is made on either.
 */
package com.bx.hmm.vehicle.entity;

import com.bx.hmm.service.entity.AbstractEntity;

/**
 * 定位坐标
 */
public class LocationEntity extends AbstractEntity {
	private double latitude;
	private double longitude;

	public double getLatitude() {
		return this.latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
