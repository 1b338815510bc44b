/*
 * Sends form-encoded POST requests asynchronously with OkHttp and reports each outcome as a
 * Message to a Handler, with arg1 holding a result code and obj holding the body or the error
 * text. The handler must be set before requestPost, which captures it, so a later setHandler
 * affects only later requests. isNetConnection checks the device's active network.
 */
package com.bx.hmm.service.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 基于OkHttp的网络服务
 */
public class OkHttpNetService implements INetService {

	private static final int SUCCESS = 1100; // 请求成功，obj为响应内容
	/**
	 * Shared by non-2xx responses, I/O failures and parameter encoding errors; obj then carries
	 * the exception or status message.
	 */
	private static final int FAILURE = 4100; // 请求失败，obj为错误信息

	private static final MediaType TEXT_FORM = MediaType
			.parse("application/x-www-form-urlencoded; charset=utf-8");

	private Context context;
	private Handler handler;
	private OkHttpClient client;

	public OkHttpNetService(Context context) {
		this.context = context;
		this.client = new OkHttpClient();
	}

	@Override
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void requestPost(String url, ParameterCollection parameters) {
		// 结果发给提交时设置的Handler
		final Handler handler = this.handler;
		try {
			// getParameters can throw UnsupportedEncodingException, and the catch below turns it
			// into a FAILURE message on the calling thread.
			RequestBody body = RequestBody.create(TEXT_FORM,
					parameters.getParameters());
			Request request = new Request.Builder().url(url).post(body)
					.build();
			// 在OkHttp的工作线程中执行
			this.client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Request request, IOException e) {
					sendMessage(handler, FAILURE, e.getMessage());
				}

				@Override
				public void onResponse(Response response) throws IOException {
					// isSuccessful means a 2xx status; string() reads the whole body into memory
					// and closes it.
					if (response.isSuccessful())
						sendMessage(handler, SUCCESS, response.body().string());
					else {
						// The unread body is closed so the connection is released before the
						// failure is reported.
						response.body().close();
						sendMessage(handler, FAILURE, response.message());
					}
				}
			});
		} catch (UnsupportedEncodingException ex) {
			sendMessage(handler, FAILURE, ex.getMessage());
		}
	}

	private void sendMessage(Handler handler, int result, Object obj) {
		// obtainMessage takes a Message from the shared pool already targeted at this handler, so
		// handler must be non-null here.
		Message message = handler.obtainMessage();
		message.arg1 = result;
		message.obj = obj;
		handler.sendMessage(message);
	}

	@Override
	public boolean isNetConnection() {
		ConnectivityManager manager = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
