/*
 * Base for cache entities: holds an integer id, a ContentValues row that the database cache
 * writes, and a list of change listeners. JSON and the semicolon string format both end in
 * setAttributeValue, which reads an "id" key into the id field and passes every name and value on
 * to the listeners. serialize and deSerialization turn the content values into and out of
 * "key:value;key:value" text. The base class never assigns contentValues itself.
 */
package com.bx.hmm.service.entity;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实体对象基础类
 * 
 * @see IEntity
 */
public abstract class AbstractEntity implements IEntity, Serializable {
	/**
	 * Returned as is by getContentValues; stays null unless a subclass assigns it.
	 */
	protected ContentValues contentValues = null; // 实体中的数据
	/**
	 * -1 until an "id" attribute or setId supplies a value.
	 */
	protected int id = -1;
	protected Vector<OnEntityChangeListener> entityChanges = new Vector<OnEntityChangeListener>();

	protected AbstractEntity() {
	}

	@Override
	public boolean parseJSONToObject(String str) {
		boolean result = false;
		if (!TextUtils.isEmpty(str)) {
			try {
				// Invalid JSON text is logged and the method returns false.
				result = this.parseJSONToObject(new JSONObject(str));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean parseJSONToObject(JSONObject obj) {
		boolean result = false;
		if (obj != null) {
			Object val;
			try {
				Iterator<?> iterator = obj.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					// Keys with JSON null are skipped; nested objects and arrays go to their own
					// overloads and everything else, numbers included, is passed as its string
					// form.
					if (!obj.isNull(key)) {
						val = obj.get(key);
						if (val instanceof JSONObject) {
							this.setAttributeValue(key, (JSONObject) val);
						} else if (val instanceof JSONArray) {
							this.setAttributeValue(key, (JSONArray) val);
						} else {
							this.setAttributeValue(key, obj.getString(key));
						}
					}
				}
				result = true;
			} catch (JSONException ex) {
			}
		}
		return result;
	}

	@Override
	public JSONObject getJSONObject() {
		return null;
	}

	@Override
	public boolean setAttributeValue(String name, String val) {
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(val)) {
			// The key is matched after trimming and lowercasing, so " ID" also sets the id; a
			// value that is not an integer leaves the id unchanged.
			if ("id".equals(name.trim().toLowerCase())) {
				try {
					id = Integer.parseInt(val);
				} catch (NumberFormatException ex) {
				}
			}
			// 触发监听事件
			this.triggerListener(name, val);
		}
		// Returns false in every case, even after setting the id.
		return false;
	}

	@Override
	public boolean setAttributeValue(String name, JSONObject va) {
		if (!TextUtils.isEmpty(name) && va == null) {
		}
		return false;
	}

	@Override
	public boolean setAttributeValue(String name, JSONArray value)
			throws JSONException {
		if (!TextUtils.isEmpty(name) && value == null) {
		}
		return false;
	}

	@Override
	public ContentValues getContentValues() {
		return this.contentValues;
	}

	@Override
	public void addEntityChangeListener(
			OnEntityChangeListener onEntityChangeListener) {
		if (onEntityChangeListener != null
				&& !entityChanges.contains(onEntityChangeListener)) {
			this.entityChanges.add(onEntityChangeListener);
		}
	}

	@Override
	public void removeEntityChangeListener(
			OnEntityChangeListener onEntityChangeListener) {
		if (onEntityChangeListener != null
				|| entityChanges.contains(onEntityChangeListener)) {
			this.entityChanges.remove(onEntityChangeListener);
		}
	}

	/**
	 * Listeners run in the order they were added, and the loop ends at the first null entry.
	 */
	protected void triggerListener(String name, Object val) {
		if (this.entityChanges != null && this.entityChanges.size() != 0) {
			for (int index = 0, count = this.entityChanges.size(); index < count; index++) {
				OnEntityChangeListener onEntityChangeListener = this.entityChanges
						.get(index);
				if (onEntityChangeListener == null)
					return;
				onEntityChangeListener.onEntityChange(name, val);
			}
		}
	}

	/**
	 * 获取实体ID
	 */
	@Override
	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 序列化
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public String serialize() {
		// Requires getContentValues() to be non-null; a null value is written as an empty string,
		// for example name:;age:3.
		ContentValues values = this.getContentValues();
		String value = "";
		for (Map.Entry<String, Object> item : values.valueSet()) {
			if (!TextUtils.equals(value, ""))
				value += ";";
			value += item.getKey()
					+ ":"
					+ (item.getValue() == null ? "" : item
							.getValue().toString());
		}

		return value;
	}

	@Override
	public void deSerialization(String str) {
		if (!TextUtils.isEmpty(str)) {
			// Only pieces that split into exactly two parts are applied: "id:5;name:a" sets id 5
			// and name a, while "name:" gives one part and a value containing a colon gives three,
			// so both are dropped.
			String[] items = str.split(";");
			if (items.length > 0) {
				for (int index = 0; index < items.length; index++) {
					String[] arrs = items[index].split(":");
					if (arrs.length == 2) {
						this.setAttributeValue(arrs[0], arrs[1]);
					}
				}
			}
		}
	}

}
