/*
 * Contract for data entities that load from JSON, export to JSON and to ContentValues for cache
 * tables, accept attribute values by name, report attribute changes to listeners, and round-trip
 * through a serialized string.
 */
package com.bx.hmm.service.entity;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实体对象接口
 */
public interface IEntity {

	public boolean parseJSONToObject(String str);

	public boolean parseJSONToObject(JSONObject obj);

	public JSONObject getJSONObject();

	public boolean setAttributeValue(String name, String val);

	public boolean setAttributeValue(String name, JSONObject val);

	/**
	 * Unlike the other two setters, the array overload may throw JSONException to the caller.
	 */
	public boolean setAttributeValue(String name, JSONArray value)
			throws JSONException;

	/**
	 * 实体中的数据，用于写入缓存表
	 */
	public ContentValues getContentValues();

	public void addEntityChangeListener(
			OnEntityChangeListener onEntityChangeListener);

	public void removeEntityChangeListener(
			OnEntityChangeListener onEntityChangeListener);

	/**
	 * 获取实体ID
	 */
	public int getId();

	/**
	 * 序列化
	 */
	public String serialize();

	/**
	 * 反序列化
	 */
	public void deSerialization(String str);
}
