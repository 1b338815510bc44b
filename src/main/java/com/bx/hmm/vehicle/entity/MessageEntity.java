/*
 * Holds one message's time, text and type as strings, each starting empty rather than null.
 */
package com.bx.hmm.vehicle.entity;

import com.bx.hmm.service.entity.AbstractEntity;

/**
 * 消息
 */
public class MessageEntity extends AbstractEntity {
	private String messageTime;
	private String message;
	private String messageType;

	public MessageEntity() {
		super();
		this.messageTime = "";
		this.message = "";
		this.messageType = "";
	}

	/**
	 * Store a ready-to-show string here, since getDisplayTime hands it back unchanged with no
	 * formatting.
	 */
	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}

	/**
	 * 列表中显示的时间
	 */
	public String getDisplayTime() {
		return this.messageTime;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
}
