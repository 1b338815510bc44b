package com.bx.hmm.vehicle;

import android.app.Activity;
import android.app.PendingIntent;
import android.telephony.SmsManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test helper: the phone's SMS. Keeps every text message sent ("number: text", oldest first),
 * prints it and reports it sent through its sent intent, as the phone would.
 */
@Implements(SmsManager.class)
public class SentSms extends ShadowSmsManager {
	/**
	 * Synchronized because screens may send from threads of their own. The list is static, so a
	 * test clears it before counting.
	 */
	public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

	@Implementation
	@Override
	protected void sendTextMessage(String destinationAddress, String scAddress, String text,
			PendingIntent sentIntent, PendingIntent deliveryIntent) {
		// The shadow keeps its own record of the message as well.
		super.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent);
		SENT.add(destinationAddress + ": " + text);
		System.out.println("sms " + destinationAddress + ": " + text);
		try {
			// Answering RESULT_OK through the sent intent reports the message as sent. A cancelled
			// intent makes the sending call fail.
			if (sentIntent != null)
				sentIntent.send(RuntimeEnvironment.getApplication(), Activity.RESULT_OK, null);
		} catch (PendingIntent.CanceledException e) {
			throw new RuntimeException(e);
		}
	}
}
