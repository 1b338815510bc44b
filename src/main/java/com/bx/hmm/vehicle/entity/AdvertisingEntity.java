/*
 * Holds one advertisement: title, image URL, target URL, content text and a sort number.
 * setAttributeValue fills it from key/value text, and getContentValues turns it into a
 * ContentValues map, built once and then cached in the inherited field.
 */
package com.bx.hmm.vehicle.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bx.hmm.service.entity.AbstractEntity;

/*
 * 广告信息实体类
 */
public class AdvertisingEntity extends AbstractEntity{
		
	public AdvertisingEntity(){
	}
	//标题
	private String title = "";
	//图片信息地址
	private String adImageUrl = "";
	//广告内容url
	private String url = "";
	
	/**
	 * Content and the string fields above start as "" rather than null, so a new entity yields
	 * empty strings.
	 */
	private String content = "";
	
	/**
	 * The sort value defaults to 0, and setAttributeValue parses it with Integer.parseInt.
	 */
	private int sort = 0;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAdImageUrl() {
		return adImageUrl;
	}
	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	

	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}

	@Override
	public ContentValues getContentValues() {
		// The map is built only once. Setter calls made after the first call are not reflected in
		// the returned map.
		if(contentValues == null){
			contentValues = new ContentValues(4);
			
			// The map uses camelCase keys. Lowercased, they match the keys setAttributeValue
			// checks: "adImageUrl" becomes "adimageurl" and "url" stays "url", so each value can
			// be fed back to restore the field.
			contentValues.put("id", id);
			contentValues.put("title", title);
			contentValues.put("adImageUrl", adImageUrl);
			contentValues.put("url", url);	
			contentValues.put("content", content);	
			contentValues.put("sort", sort);
		}
		return contentValues;
	}	

	/**
	 * Keys are matched after trimming and lowercasing; the URL is read from "adurl" (server) and
	 * "url" (cache). Numeric fields throw NumberFormatException on bad text. The base class is still
	 * called for every key.
	 */
	@Override
	public boolean setAttributeValue(String name, String value) {
		String key = name.trim().toLowerCase();
		if (TextUtils.equals(key, "id")) {
			this.id = Integer.parseInt(value);
		}else if (TextUtils.equals(key, "title")) {
			this.title = value;
		} else if (TextUtils.equals(key, "adimageurl")) {
			this.adImageUrl = value;
		} else if (TextUtils.equals(key, "adurl") || TextUtils.equals(key, "url")) {
			this.url = value;
		} else if (TextUtils.equals(key, "content")) {
			this.content = value;
		} else if (TextUtils.equals(key, "sort")) {
			this.sort = Integer.parseInt(value);
		}
		return super.setAttributeValue(name, value);
	}	
}
