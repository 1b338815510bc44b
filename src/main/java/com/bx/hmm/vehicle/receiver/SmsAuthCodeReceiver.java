/*
 * Fills a given input box with a verification code read from incoming SMS. On each SMS_RECEIVED
 * broadcast it decodes the raw PDUs and writes the first digit run found into the EditText it was
 * built with. The receiver holds that EditText for its whole life.
 */
package com.bx.hmm.vehicle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码广播,从收到的短信中取出验证码填入输入框
 */
public class SmsAuthCodeReceiver extends BroadcastReceiver {
	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	private EditText etAuthCode;

	public SmsAuthCodeReceiver(EditText etAuthCode) {
		this.etAuthCode = etAuthCode;
	}

	/**
	 * Only SMS_RECEIVED is handled; the first run of digits in the message body is taken as the
	 * code, e.g. "验证码123456" fills in "123456".
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (SMS_RECEIVED.equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Each entry under "pdus" is one raw PDU byte array, and a long message arrives as
				// several; each one is decoded and checked in turn.
				Object[] pdus = (Object[]) bundle.get("pdus");
				if (pdus != null) {
					Pattern pattern = Pattern.compile("\\d+");
					for (Object pdu : pdus) {
						SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
						Matcher matcher = pattern.matcher(message.getMessageBody());
						if (matcher.find()) {
							etAuthCode.setText(matcher.group());
							// Stops at the first part that contains digits, so later parts cannot
							// overwrite the code; a message with no digits leaves the box as it
							// was.
							return;
						}
					}
				}
			}
		}
	}
}
