/*
 * Resets a password in two server round trips. Tapping the code button posts the phone number to
 * the SMS code endpoint through a one-off handler; on a status-1000 reply it keeps the returned
 * authCode and acId and starts a 60-second countdown on that button. Tapping submit checks the
 * three inputs, then posts them with acId through the activity's shared handler. On a status-1000
 * reply that handler copies the returned results into the application's member, returns RESULT_OK
 * with a view=forgot extra and finishes. A broadcast receiver registered in onCreate and released
 * in onDestroy watches incoming SMS and is handed the code input.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.receiver.SmsAuthCodeReceiver;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [用户找回密码]
 * 
 */
public class UiForgotPwdActivity extends UiHeadBaseActivity {
	@Bind(R.id.etForgetUserName) EditText etUserName;
	@Bind(R.id.etNewPassword) EditText etPassword;
	@Bind(R.id.etForgetAuthCode) EditText etAuthCode;
	@Bind(R.id.btnForgetAuthCode) Button btnAuthCode;
	@Bind(R.id.btnForgetSubmit) Button btnSubmit;
	private Handler handler;
	/**
	 * Counts down 60 s in 1 s steps; started only after a successful code request, and cancelled
	 * on reset success, on back and in onDestroy.
	 */
	TimeCount timeAuthCode;

	private SmsAuthCodeReceiver smsReceiver;
	private String authCode;
	/**
	 * Filled from the code reply and posted with submit; stays -1 until a code request succeeds,
	 * and -1 is what a submit sends before that.
	 */
	private int acId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_forget);
		ButterKnife.bind(this);
		this.initializeTitle();
		super.setTitle(R.string.forget_title);

		this.initializeEvent();
		this.initializeHandler();

		authCode = "";
		acId = -1;
		timeAuthCode =new TimeCount(60000, 1000);
		// The receiver is given the code input; registration here and unregistration in onDestroy
		// must stay paired.
		smsReceiver = new SmsAuthCodeReceiver(etAuthCode);
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		this.registerReceiver(smsReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(smsReceiver);
		// Cancelling stops onTick and onFinish from touching the button after the activity is
		// gone.
		this.timeAuthCode.cancel();
	}

	private void initializeEvent() {
		btnSubmit.setOnClickListener(this);
		btnAuthCode.setOnClickListener(this);
	}

	private void initializeHandler() {
		this.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Every reply re-enables submit, which onClick disabled before posting, so a
				// failed attempt can be retried.
				btnSubmit.setClickable(true);
				// arg1 4100 takes the error path: the message object's text when present,
				// otherwise the register_error string.
				if (msg.arg1 == 4100) {
					if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
						Toast.makeText(UiForgotPwdActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(UiForgotPwdActivity.this, UiForgotPwdActivity.this.getText(R.string.register_error), Toast.LENGTH_LONG).show();
					}
				} else if (msg.arg1 == 1100) {
					try {
						JSONObject json = new JSONObject(msg.obj.toString());
						int status = json.getInt("status");
						String message = json.getString("message");
						// Any status other than 1000 shows the server message and leaves the
						// screen open.
						if (status != 1000) {
							Toast.makeText(UiForgotPwdActivity.this, message, Toast.LENGTH_LONG).show();
						} else {
							timeAuthCode.cancel();
							//修改密码成功后，member保存基本信息
							MemberEntity member = app.getMember();
							// A missing results object or bad JSON lands in the catch below and
							// shows register_error, and the screen stays open.
							JSONObject oitem = json.getJSONObject("results");
							member.parseJSONToObject(oitem);

							Toast.makeText(UiForgotPwdActivity.this, message, Toast.LENGTH_LONG).show();
							Intent intent = new Intent(UiForgotPwdActivity.this, UiLoginActivity.class);
							// The result intent marks where it came from with view=forgot
							// alongside RESULT_OK.
							intent.putExtra("view", "forgot");
							UiForgotPwdActivity.this.setResult(RESULT_OK, intent);
							UiForgotPwdActivity.this.finish();
						}
					} catch (JSONException e) {
						log.error("Forgot", e);
						Toast.makeText(UiForgotPwdActivity.this, UiForgotPwdActivity.this.getText(R.string.register_error), Toast.LENGTH_LONG).show();
					}
				}
			}
		};
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the first back key-up, not auto-repeats, cancels the countdown; the default key
		// handling still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.timeAuthCode.cancel();
		}
		return super.onKeyUp(keyCode, event);
	}

	public void onClick(View view) {
		if (view == btnSubmit) {
			String userName = etUserName.getText().toString();
			String password = etPassword.getText().toString();
			String authCode = etAuthCode.getText().toString();
			// Submit requires exactly 11 characters, so an 11-character entry passes and a
			// 10-character one is rejected, while the code button below only checks for non-empty.
			if (TextUtils.isEmpty(userName)||userName.length()!=11) {
				etUserName.setError(getText(R.string.login_username_empty));
				etUserName.clearFocus();
				etUserName.requestFocus();
				return;
			}
			if (TextUtils.isEmpty(password)) {
				etPassword.setError(getText(R.string.login_password_empty));
				etPassword.clearFocus();
				etPassword.requestFocus();
				return;
			}
			if (TextUtils.isEmpty(authCode)) {
				etAuthCode.setError(getText(R.string.login_authCode_empty));
				etAuthCode.clearFocus();
				etAuthCode.requestFocus();
				return;
			}

			INetService service = app.getNetService();
			// Without a network service the method returns before disabling submit, so the button
			// stays usable; nothing is shown.
			if (service == null) {
				return;
			}
			btnSubmit.setClickable(false);

			ParameterCollection parameters = HmmUitl.createParamenter(this);
			parameters.add("username", userName);
			parameters.add("password", password);
			parameters.add("authCode", authCode);
			parameters.add("acId", acId);

			// Both requests post through this same service object with different handlers, so each
			// branch sets its handler just before posting.
			service.setHandler(handler);
			service.requestPost(HmmNetworkUrl.OwnerForgetUrl, parameters);
		} else if (btnAuthCode == view) {
			String userName = etUserName.getText().toString();
			if (TextUtils.isEmpty(userName)) {
				etUserName.setError(getText(R.string.login_username_empty));
				etUserName.clearFocus();
				etUserName.requestFocus();
				return;
			}

			// Disabled while the code request is pending; re-enabled on a null service or by
			// whatever reply arrives.
			btnAuthCode.setClickable(false);

			INetService service = app.getNetService();
			if (service == null) {
				btnAuthCode.setClickable(true);
				return;
			}
			ParameterCollection parameters = HmmUitl.createParamenter(this);
			parameters.add("phone", userName);
			parameters.add("action", "forgot");
			service.setHandler(new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					btnAuthCode.setClickable(true);
					if (msg.arg1 == 1100) {
						try {
							JSONObject item = new JSONObject(msg.obj.toString());
							int status = item.getInt("status");
							String message = item.getString("message");
							if (status == 1000) {
								JSONObject result = item.getJSONObject("results");
								// A missing authCode or acId key throws JSONException, which shows
								// the fetch-failed toast instead of starting the countdown.
								authCode =result.getString("authCode");
								acId = result.getInt("acId");

								// onTick makes the button unclickable again for the whole
								// countdown, even though this handler just re-enabled it.
								timeAuthCode.start();
							} else {
								Toast.makeText(UiForgotPwdActivity.this, message, Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							log.error("ForgotPwd", e);
							Toast.makeText(UiForgotPwdActivity.this, "验证码获取失败", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(UiForgotPwdActivity.this, "验证码获取失败", Toast.LENGTH_LONG).show();
					}
				}
			});
			service.requestPost(HmmNetworkUrl.OwnerSmsAuthCodeUrl, parameters);
		} else if (btnBack == view) {
			this.timeAuthCode.cancel();
		}
		// Reached by every branch that did not return early; the validation failures and
		// null-service returns above skip it.
		super.onClick(view);
	}
	
	/**
	 * Drives the code button: each tick shows whole seconds left and blocks clicks, and finishing
	 * restores a retry label and clickability.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			// 参数依次为总时长,和计时的时间间隔
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() { // 计时完毕时触发
			btnAuthCode.setText("重新验证");
			btnAuthCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) { // 计时过程显示
			btnAuthCode.setClickable(false);
			// Integer division truncates, so 45300 ms left shows 45秒.
			btnAuthCode.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
