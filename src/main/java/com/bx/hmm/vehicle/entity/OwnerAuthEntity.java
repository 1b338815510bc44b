/*
 * Holds the data for one owner certification: the name, ID number, photos, driver card, a state
 * code and an error message. The ID number can be returned masked for display.
 */
package com.bx.hmm.vehicle.entity;

import com.bx.hmm.service.entity.AbstractEntity;

/**
 * 车主认证
 */
public class OwnerAuthEntity extends AbstractEntity {
	/**
	 * This field is declared here, so getId and setId below read and write it rather than any id
	 * inherited from AbstractEntity.
	 */
	private int id;
	private String name;
	private String idcard;
	private String cardPhoto;
	private String driverCard;
	private String driverPhoto;
	private String error;
	private int state;

	public OwnerAuthEntity() {
		super();
		id = -1;
		name = "";
		idcard = "";
		// state starts at -1. cardPhoto, driverCard and driverPhoto start as null.
		state = -1;
		error = "请检查信息！";
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdcard() {
		return idcard;
	}

    /**
     * For IDs longer than 14 chars, it keeps the first 6, adds 8 asterisks and appends everything
     * from index 14. For example, an 18-char ID shows 6 digits + "********" + its last 4. A null
     * idcard throws NullPointerException.
     */
    public String getIdcardString(){
        String result = idcard;
        if(result.length() > 14){
            result = result.substring(0, 6);
            result += "********";
            result += idcard.substring(14, idcard.length());
        }
        return result;
    }

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getCardPhoto() {
		return cardPhoto;
	}

	public void setCardPhoto(String cardPhoto) {
		this.cardPhoto = cardPhoto;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getDriverCard() {
		return driverCard;
	}

	public void setDriverCard(String driverCard) {
		this.driverCard = driverCard;
	}

	public String getDriverPhoto() {
		return driverPhoto;
	}

	public void setDriverPhoto(String driverPhoto) {
		this.driverPhoto = driverPhoto;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}
