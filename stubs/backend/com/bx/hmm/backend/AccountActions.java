package com.bx.hmm.backend;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in actions of the account: login, register with an SMS code, forgotten and
 * modified passwords, and the registration terms page.
 * smsAuthCode issues a code for a phone under a new acId and "sends" it: the SMS reaches the
 * app running in this process as an incoming SMS_RECEIVED broadcast. register and forget accept
 * only the code issued under the acId for the same phone.
 */
class AccountActions {

	static final String TERMS_PATH = "Data/content/registrationTerms.html";

	/** Issued codes by acId: {phone, authCode}. */
	private static final Map<Integer, JSONObject> codes = new ConcurrentHashMap<Integer, JSONObject>();
	private static final Random random = new Random();

	static void register(final Backend backend) {
		backend.putFile(TERMS_PATH, "text/html; charset=utf-8", ("<html><body><h2>货满满用户注册条款</h2>"
				+ "<p>一、用户应使用本人手机号注册，并妥善保管密码。</p>"
				+ "<p>二、用户发布的车源及报价信息应真实有效。</p>"
				+ "<p>三、用户应遵守国家法律法规，不得利用本平台从事违法活动。</p>"
				+ "</body></html>").getBytes(StandardCharsets.UTF_8));

		backend.register("Owner", "login", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.findMember(request.get("username"));
				if (member == null || !member.getString("password").equals(request.get("password")))
					return Backend.reply(4001, "用户名或密码错误", null);
				return Backend.reply(1000, "登录成功", Backend.publicMember(member));
			}
		});

		backend.register("BaseInfo", "smsAuthCode", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				String phone = request.get("phone");
				JSONObject code = new JSONObject();
				code.put("phone", phone);
				code.put("authCode", String.format("%06d", random.nextInt(1000000)));
				int acId;
				synchronized (codes) {
					acId = codes.size() + 1;
					codes.put(acId, code);
				}
				sendSms("【货满满】您的验证码是" + code.getString("authCode") + "，10分钟内有效。");
				JSONObject results = new JSONObject();
				results.put("authCode", code.getString("authCode"));
				results.put("acId", acId);
				return Backend.ok(results);
			}
		});

		backend.register("Owner", "register", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				String phone = request.get("username");
				if (!checkCode(request.getInt("acid", -1), phone, request.get("authCode")))
					return Backend.reply(4002, "验证码错误", null);
				if (backend.findMember(phone) != null)
					return Backend.reply(4003, "该手机号已注册", null);
				JSONObject member = backend.addMember(phone, request.get("password"));
				for (String name : new String[] { "province", "city", "district", "address", "latitude", "longitude" })
					member.put(name, request.get(name));
				return Backend.reply(1000, "注册成功", Backend.publicMember(member));
			}
		});

		backend.register("Owner", "forget", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				String phone = request.get("username");
				if (!checkCode(request.getInt("acId", -1), phone, request.get("authCode")))
					return Backend.reply(4002, "验证码错误", null);
				JSONObject member = backend.findMember(phone);
				if (member == null)
					return Backend.reply(4004, "该手机号未注册", null);
				member.put("password", request.get("password"));
				return Backend.reply(1000, "密码已重置", Backend.publicMember(member));
			}
		});

		backend.register("Member", "modifyPwd", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4005, "请先登录", null);
				if (!member.getString("password").equals(request.get("sourcePwd")))
					return Backend.reply(4006, "原密码错误", null);
				member.put("password", request.get("newPwd"));
				return Backend.reply(1000, "修改密码成功", null);
			}
		});
	}

	/** Whether the code was issued under acId for this phone. */
	private static boolean checkCode(int acId, String phone, String authCode) throws Exception {
		JSONObject code = codes.get(acId);
		return code != null && code.getString("phone").equals(phone) && code.getString("authCode").equals(authCode);
	}

	/**
	 * The SMS gateway: the text reaches the app of the running Robolectric test as an incoming
	 * SMS (a GSM SMS-DELIVER PDU in UCS-2 from the service number 106900000000).
	 */
	private static void sendSms(String text) {
		try {
			final Context context = RuntimeEnvironment.getApplication();
			if (context == null)
				return;
			String from = "106900000000";
			byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
			ByteArrayOutputStream pdu = new ByteArrayOutputStream();
			pdu.write(new byte[] { 0x00, 0x04, (byte) from.length(), (byte) 0x81 });
			for (int i = 0; i < from.length(); i += 2)
				pdu.write((from.charAt(i + 1) - '0') << 4 | (from.charAt(i) - '0'));
			// protocol id, UCS-2, time stamp 2025-01-01 00:00:00, length of the text
			pdu.write(new byte[] { 0x00, 0x08, 0x52, 0x10, 0x10, 0, 0, 0, 0, (byte) body.length });
			pdu.write(body);
			final Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
			intent.putExtra("pdus", new Object[] { pdu.toByteArray() });
			intent.putExtra("format", "3gpp");
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					context.sendBroadcast(intent);
				}
			});
		} catch (Exception e) {
			// no app is running: the SMS is lost
		}
	}
}
