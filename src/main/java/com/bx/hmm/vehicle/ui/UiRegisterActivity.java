/*
 * Registration screen where the user enters an 11-digit phone number, a password, an SMS code and
 * an inviter phone, and can open the terms page. The code button posts the phone to the SMS code
 * URL. A reply with status 1000 stores the server's authCode and acId and starts a 60-second
 * countdown that keeps the button locked. A SmsAuthCodeReceiver is registered with the code field
 * for the lifetime of the activity. Submit checks the inputs against the stored code, then posts
 * them with acId and location data; its handler fills the app member from the reply and finishes
 * with RESULT_OK.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.service.net.location.ILocationService;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.receiver.SmsAuthCodeReceiver;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import org.json.JSONException;
import org.json.JSONObject;

public class UiRegisterActivity extends UiHeadBaseActivity {

	@Bind(R.id.etRegisterUserName)
	EditText etUserName;
	@Bind(R.id.etRegisterPassword)
	EditText etPassword;
	@Bind(R.id.btnRegisterSubmit)
	Button btnSubmit;
	@Bind(R.id.etRegisterAuthCode)
	EditText etAuthCode;
	@Bind(R.id.etInviterPhone)
	EditText etInviterPhone;
	@Bind(R.id.btnRegisterAutoCode)
	Button btnAuthCode;
	@Bind(R.id.tvXieYi)
	TextView tvXieYi;

	/**
	 * Values from the last successful code reply: submit compares the typed code with authCode and
	 * sends acId. onCreate resets both, so with no reply yet a non-empty typed code never matches.
	 */
	private String authCode;
	private int acId;
	/**
	 * Handler for register replies. It is set on the net service again before each register post,
	 * because the code button installs its own handler on the same service.
	 */
	private Handler handler;
	private SmsAuthCodeReceiver smsReceiver;
	/**
	 * Countdown of 60000 ms ticking every 1000 ms, started only by a successful code reply.
	 */
	TimeCount timeAuthCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_register);
		ButterKnife.bind(this);
		initializeTitle();
		super.setTitle(R.string.register_title);
		initializeEvent();
		initializeHandler();
		acId = -1;
		authCode = "";
		// 创建验证码计时器
		timeAuthCode = new TimeCount(60000, 1000);
		// 创建短信验证码广播
		smsReceiver = new SmsAuthCodeReceiver(etAuthCode);
		// 创建广播变量
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// 注册广播
		registerReceiver(smsReceiver, filter);
	}

	/**
	 * 构建点击事件
	 */
	private void initializeEvent() {
		btnSubmit.setOnClickListener(this);
		btnAuthCode.setOnClickListener(this);
		tvXieYi.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 解除短信广播
		unregisterReceiver(smsReceiver);
		// Cancelling keeps onTick and onFinish from touching the button after the activity is
		// gone.
		timeAuthCode.cancel();
	}

	/**
	 * 构建Handler句柄
	 */
	private void initializeHandler() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Submit is re-enabled for any reply, since onClick disables it just before
				// posting.
				btnSubmit.setClickable(true);
				// An arg1 of 4100 is treated as a failed request; an arg1 of 1100 carries the
				// reply body in obj as JSON text with status, message and, on success, results.
				if (msg.arg1 == 4100) {
					Toast.makeText(UiRegisterActivity.this,
							getText(R.string.register_error), Toast.LENGTH_LONG)
							.show();
				} else if (msg.arg1 == 1100) {

					try {
						JSONObject json = new JSONObject(msg.obj.toString());
						int status = json.getInt("status");
						String message = json.getString("message");
						// Any status other than 1000 only shows the server message and leaves the
						// form as it is.
						if (status != 1000) {
							Toast.makeText(UiRegisterActivity.this, message,
									Toast.LENGTH_LONG).show();
						} else {
							timeAuthCode.cancel();
							// Results are parsed into the app-wide member object, so the shared
							// member changes before this screen closes.
							MemberEntity member = app.getMember();
							JSONObject oitem = json.getJSONObject("results");
							member.parseJSONToObject(oitem);
							// 提示成功信息
							Toast.makeText(UiRegisterActivity.this, message,
									Toast.LENGTH_LONG).show();
							// 直接登录页面
							Intent intent = new Intent(UiRegisterActivity.this,UiLoginActivity.class);
							intent.putExtra("view","login");
							// The intent with view=login is only handed back to the caller through
							// setResult; no activity is started here.
							setResult(RESULT_OK, intent);
							finish();
						}
					} catch (JSONException e) {
						// Malformed JSON is only logged; submit was already made clickable again
						// above.
						log.error("Register", e);
					}
				}
			}
		};
	}

	/**
	 * Each tick locks the code button and shows the whole seconds left, for example 59500 ms shows
	 * 59秒; on finish the button is unlocked and relabelled for a retry.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btnAuthCode.setText("重新验证");
			btnAuthCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btnAuthCode.setClickable(false);
			btnAuthCode.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * 返回响应事件
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A back key release that is not a repeat stops the countdown; the event is still passed
		// on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			timeAuthCode.cancel();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		// Clicks are routed by view identity, and super.onClick runs last for every view.
		if (view == btnSubmit) {
			String userName = etUserName.getText().toString();
			String password = etPassword.getText().toString();
			String authCode = etAuthCode.getText().toString();
			String inviter = etInviterPhone.getText().toString();

			// 校验手机号码
			if (TextUtils.isEmpty(userName) || userName.length() != 11) {
				etUserName.setError(getText(R.string.login_username_empty));
				etUserName.clearFocus();
				etUserName.requestFocus();
				return;
			} else if (TextUtils.isEmpty(password)) {
				etPassword.setError(getText(R.string.login_password_empty));
				etPassword.clearFocus();
				etPassword.requestFocus();
				return;
			} else if (TextUtils.isEmpty(authCode)) {
				etAuthCode.setError(getText(R.string.login_authCode_empty));
				etAuthCode.clearFocus();
				etAuthCode.requestFocus();
				return;
			} else if (!TextUtils.equals(authCode, this.authCode)) {
				etAuthCode.setError("");
				etAuthCode.clearFocus();
				etAuthCode.requestFocus();
				return;
			} else {
				INetService service = app.getNetService();
				ILocationService location = app.getDataServiceCenter()
						.getLocationService();
				// With no net service nothing is sent and submit stays clickable.
				if (service == null) {
					return;
				}
				// 注册用户请求中
				btnSubmit.setClickable(false);
				// From here submit stays disabled until the register handler receives a reply.
				ParameterCollection parameters = HmmUitl
						.createParamenter(this);
				parameters.add("username", userName);
				parameters.add("password", password);
				parameters.add("authCode", authCode);
				parameters.add("acid", acId);
				parameters.add("province", location.getProvince());
				parameters.add("city", location.getCity());
				parameters.add("district", location.getDistrict());
				parameters.add("address", location.getAddress());
				parameters.add("latitude", Double.toString(location.getLatitude()));
				parameters.add("longitude", Double.toString(location.getLongitude()));
				parameters.add("inviter",inviter);

				// The register handler must be set again here, because the code button may have
				// replaced the service's handler.
				service.setHandler(handler);
				service.requestPost(HmmNetworkUrl.OwnerRegisterUrl, parameters);
			}
		} else if (btnAuthCode == view) {
			// The button is locked while the request runs. Each early return and each reply
			// unlocks it, and a successful reply then starts the countdown, whose ticks lock it
			// again. Only an empty phone number is rejected on this path.
			btnAuthCode.setClickable(false);
			String userName = etUserName.getText().toString();
			// 校验手机号码
			if (TextUtils.isEmpty(userName)) {
				btnAuthCode.setClickable(true);
				etUserName.setError(getText(R.string.login_username_empty));
				etUserName.clearFocus();
				etUserName.requestFocus();
				return;
			} else {
				INetService service = app.getNetService();
				if (service == null) {
					btnAuthCode.setClickable(true);
					return;
				}
				// 验证码发送请求中
				ParameterCollection parameters = HmmUitl
						.createParamenter(this);
				parameters.add("phone", userName);
				parameters.add("action", "register");
				service.setHandler(new Handler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						btnAuthCode.setClickable(true);
						if (msg.arg1 == 1100) {
							JSONObject item;
							try {
								item = new JSONObject(msg.obj.toString());
								int status = item.getInt("status");
								String message = item.getString("message");
								if (status == 1000) {
									JSONObject result = item
											.getJSONObject("results");
									// Stored for the submit check and sent back as acid with the
									// register request.
									authCode = result.getString("authCode");
									acId = result.getInt("acId");
									// 启动验证码计时器
									timeAuthCode.start();
								} else {
									Toast.makeText(UiRegisterActivity.this,
											message, Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								log.error("Register", e);
								Toast.makeText(UiRegisterActivity.this,
										"验证码获取失败", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(UiRegisterActivity.this, "验证码获取失败",
									Toast.LENGTH_LONG).show();
						}
					}
				});
				service.requestPost(HmmNetworkUrl.OwnerSmsAuthCodeUrl, parameters);
			}

		} else if (btnBack == view) {
			// btnBack is inherited from the base class; leaving through it also stops the
			// countdown.
			timeAuthCode.cancel();
		} else if (view == tvXieYi) {
			Intent intent = new Intent(this,UiWebPageActivity.class);
			intent.putExtra("title","货满满用户注册条款");
			intent.putExtra("url",HmmNetworkUrl.RegistrationTermsURl);
			startActivity(intent);
		}
		super.onClick(view);
	}
}
