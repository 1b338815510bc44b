/*
 * A VehicleEntity whose only field set here is the name passed to the constructor.
 */
package com.bx.hmm.vehicle.entity;

/**
 * 驾驶证类型
 */
public final class VehicleCodeEntity extends VehicleEntity {

	public VehicleCodeEntity(String name) {
		super();
		this.name = name;
	}
}
