/*
 * Builds and holds the app's shared services: a global data cache, an optional network service and
 * a location service. Callers set the cache name and network type first and then call
 * initialization(). The getters return null until initialization() has run.
 */
package com.bx.hmm.service;

import android.content.Context;

import com.bx.hmm.service.cache.GlobalDataCache;
import com.bx.hmm.service.entity.IEntityConstructor;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.NetType;
import com.bx.hmm.service.net.OkHttpNetService;
import com.bx.hmm.service.net.location.ILocationService;
import com.bx.hmm.service.net.location.LocationService;

/**
 * 数据服务中心：数据缓存、网络服务和定位服务。
 * 缓存名称和网络类型须在initialization()之前设置
 */
public class DataServiceCenter {

	private Context context;
	private IEntityConstructor constructor;
	private String cacheName;
	private NetType netType;

	private GlobalDataCache dataCache;
	private INetService netService;
	private ILocationService locationService;

	public DataServiceCenter(Context context, IEntityConstructor constructor) {
		this.context = context;
		this.constructor = constructor;
	}

	/**
	 * 设置缓存名称（共享参数和数据库的名称）
	 */
	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	/**
	 * 设置网络服务类型
	 */
	public void setNetType(NetType netType) {
		this.netType = netType;
	}

	/**
	 * 初始化各项服务
	 */
	public void initialization() {
		// Calling initialization() again replaces the cache and the location service with new
		// instances.
		this.dataCache = new GlobalDataCache(this.context, this.constructor,
				this.cacheName);
		// Only the OkHttp type creates a net service; with netType left unset, netService stays
		// null and getNetService() returns null.
		if (this.netType == NetType.OkHttp)
			this.netService = new OkHttpNetService(this.context);
		this.locationService = new LocationService(this.context);
	}

	public GlobalDataCache getDataCache() {
		return this.dataCache;
	}

	public INetService getNetService() {
		return this.netService;
	}

	public ILocationService getLocationService() {
		return this.locationService;
	}
}
