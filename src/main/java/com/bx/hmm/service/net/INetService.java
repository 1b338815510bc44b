package com.bx.hmm.service.net;

import android.os.Handler;

/**
 * 网络服务接口。请求结果以Message发送到设置的Handler：
 * arg1为1100时obj为响应内容，arg1为4100时obj为错误信息
 */
public interface INetService {

	/**
	 * 设置接收请求结果的Handler
	 */
	public void setHandler(Handler handler);

	/**
	 * 以表单方式提交参数
	 */
	public void requestPost(String url, ParameterCollection parameters);

	/**
	 * 网络是否已连接
	 */
	public boolean isNetConnection();
}
