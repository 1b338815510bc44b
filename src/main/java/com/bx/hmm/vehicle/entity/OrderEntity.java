/*
 * Extends the goods record with order identity and state: a numeric id, order number, order time,
 * an integer status code, and the vehicle's name and phone.
 */
package com.bx.hmm.vehicle.entity;

/**
 * 订单
 */
public class OrderEntity extends Goods2Entity {
	/**
	 * There is no constructor, so oid and status start at 0 and every string field starts at null.
	 */
	private int oid;
	private String orderNum;
	private String orderTime;
	/**
	 * Status is a bare int whose codes come from whatever fills this record.
	 */
	private int status;
	private String vehcileName;
	private String vehiclePhone;

	public int getOid() {
		return this.oid;
	}

	public void setOid(int oid) {
		this.oid = oid;
	}

	public String getOrderNum() {
		return this.orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderTime() {
		return this.orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setVehcileName(String vehcileName) {
		this.vehcileName = vehcileName;
	}

	public String getVehiclePhone() {
		return this.vehiclePhone;
	}

	public void setVehiclePhone(String vehiclePhone) {
		this.vehiclePhone = vehiclePhone;
	}
}
