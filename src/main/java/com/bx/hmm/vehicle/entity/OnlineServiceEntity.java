/*
 * Holds a service name and phone entry. It is filled from attribute strings and written as
 * ContentValues with id, serviceName and servicePhone. Its setters do not notify listeners.
 */
package com.bx.hmm.vehicle.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bx.hmm.service.entity.AbstractEntity;

public class OnlineServiceEntity extends AbstractEntity {
	private String serviceName;
	private String servicePhone;

	public OnlineServiceEntity() {
		super();
		id = -1;
		serviceName = "";
		servicePhone = "";
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	@Override
	public ContentValues getContentValues() {
		// Built once, on the first call while contentValues is null. Later calls return that same
		// map.
		if (contentValues == null) {
			contentValues = new ContentValues(4);
			contentValues.put("id", id);
			contentValues.put("serviceName", serviceName);
			contentValues.put("servicePhone", servicePhone);
		}
		return contentValues;
	}

	@Override
	public boolean setAttributeValue(String attribute, String value) {
		// Matching is case-insensitive after trimming, and a non-numeric id throws
		// NumberFormatException. Every call is also passed to the base class with the original
		// arguments.
		String item = attribute.trim().toLowerCase();
		if (TextUtils.equals(item, "id")) {
			this.id = Integer.parseInt(value);
		} else if (TextUtils.equals(item, "servicename")) {
			this.serviceName = value;
		} else if (TextUtils.equals(item, "servicephone")) {
			this.servicePhone = value;
		}
		return super.setAttributeValue(attribute, value);
	}
}
