/*
 * Holds a vehicle verification record: plate number, driving licence and vehicle photo as strings,
 * plus an integer state.
 */
package com.bx.hmm.vehicle.entity;

import com.bx.hmm.service.entity.AbstractEntity;

/**
 * 车辆认证
 */
public class VehicleAuthEntity extends AbstractEntity {
	private String licensePlateNumber;
	private String drivingLicense;
	private String vehiclePhoto;
	private int state;

	public VehicleAuthEntity() {
		super();
		// Strings start empty, so the getters return null only if a setter was given null.
		this.licensePlateNumber = "";
		this.drivingLicense = "";
		this.vehiclePhoto = "";
		// -1 keeps a record whose state was never set apart from the 0 an int field would
		// otherwise default to.
		this.state = -1;
	}

	public String getLicensePlateNumber() {
		return this.licensePlateNumber;
	}

	public void setLicensePlateNumber(String licensePlateNumber) {
		this.licensePlateNumber = licensePlateNumber;
	}

	public String getDrivingLicense() {
		return this.drivingLicense;
	}

	public void setDrivingLicense(String drivingLicense) {
		this.drivingLicense = drivingLicense;
	}

	public String getVehiclePhoto() {
		return this.vehiclePhoto;
	}

	public void setVehiclePhoto(String vehiclePhoto) {
		this.vehiclePhoto = vehiclePhoto;
	}

	public int getState() {
		return this.state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
