/*
 * Picks which INetService DataServiceCenter builds; OkHttp is the only choice.
 */
package com.bx.hmm.service.net;

/**
 * 网络服务类型
 */
public enum NetType {
	OkHttp
}
