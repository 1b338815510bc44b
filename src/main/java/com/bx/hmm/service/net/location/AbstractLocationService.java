/*
 * Keeps the last known place and position of a location service in protected fields and answers
 * the interface's getters straight from them, so a subclass must fill those fields for the getters
 * to report anything but the defaults. start and stop only change a started flag and return it.
 * The GPS flag, update step and location time are only stored and read back here.
 */
package com.bx.hmm.service.net.location;

import android.content.Context;

import java.util.Date;

public abstract class AbstractLocationService implements ILocationService {
	protected String province = "";
	protected String city = "";
	protected String district = "";
	protected String address = "";

	protected double latitude = 0;
	protected double longitude = 0;
	/**
	 * Accuracy radius that pairs with the coordinates. Like them, it stays 0 until a subclass sets
	 * it.
	 */
	protected float radius = 0;

	/**
	 * Shared by start, stop and isStarted. Each of start and stop overwrites it without checking
	 * its current value, so repeated calls are harmless.
	 */
	protected boolean isStart = false;
	protected boolean isOpenGPS = true;

	/**
	 * 更新距离步进
	 */
    protected int updateStep = 5;
    /**
     * Starts as the construction time, so getLocationDate returns a time even before any position
     * has been set.
     */
    protected Date locationDate = new Date(System.currentTimeMillis());

    protected Context context = null;

    protected AbstractLocationService(Context context) {
        this.context = context;
    }

    @Override
	public String getProvince() {
		return province;
	}

	@Override
	public String getCity() {
		return city;
	}

	@Override
	public String getDistrict() {
		return district;
	}

	@Override
	public String getAddress() {
		return address;
	}

    @Override
    public String getAddressInfo() {
        // Joins the four parts with no separator, e.g. province "P", city "C", district "D",
        // address "A" gives "PCDA".
        return province+city+district+address;
    }

	@Override
	public double getLatitude() {
		return latitude;
	}

	@Override
	public double getLongitude() {
		return longitude;
	}

	@Override
	public float getRadius() {
		return radius;
	}

	@Override
	public boolean start() throws Exception {
		isStart = true;
		// Returns the flag just set, so start always reports true and stop always reports false.
		return isStart;
	}

	@Override
	public boolean stop() throws Exception {
		isStart = false;
		return isStart;
	}

	@Override
	public boolean isStarted() {
		return isStart;
	}

	@Override
	public boolean setOpenGPS(boolean isOpen) {
		isOpenGPS = isOpen;
		return true;
	}
	/**
	 * 更新步进
	 */
	@Override
	public boolean setUpdateStep(int updateStep) {
		this.updateStep = updateStep;
		return true;
	}

	@Override
	public int getUpdateStep() {
		return updateStep;
	}

    @Override
    public Date getLocationDate()
    {
        return locationDate;
    }

}
