/*
 * At construction, opens app-private shared preferences and a database cache under one cache name,
 * plus an image cache, and then hands them out through getters.
 */
package com.bx.hmm.service.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bx.hmm.service.entity.IEntityConstructor;

/**
 * 全局数据缓存：共享参数、数据库缓存和图片缓存，均以缓存名称命名
 */
public class GlobalDataCache {

	/**
	 * Passed to DatabaseCache as the schema version for the database named after the cache.
	 */
	private static final int DATABASE_VERSION = 1; // 数据库版本

	private SharedPreferences sharedCache;
	private DatabaseCache databaseCache;
	private ImageCache imageCache;

	public GlobalDataCache(Context context, IEntityConstructor constructor,
			String cacheName) {
		// MODE_PRIVATE keeps the preferences file readable only by this app.
		this.sharedCache = context.getSharedPreferences(cacheName,
				Context.MODE_PRIVATE);
		this.databaseCache = new DatabaseCache(context, constructor,
				cacheName, DATABASE_VERSION);
		this.imageCache = new ImageCache(context);
	}

	/**
	 * 获取共享参数缓存
	 */
	public SharedPreferences getSharedCache() {
		return this.sharedCache;
	}

	/**
	 * 获取数据库缓存
	 */
	public DatabaseCache getDatabaseCache() {
		return this.databaseCache;
	}

	/**
	 * 获取图片缓存
	 */
	public ImageCache getImageCache() {
		return this.imageCache;
	}
}
