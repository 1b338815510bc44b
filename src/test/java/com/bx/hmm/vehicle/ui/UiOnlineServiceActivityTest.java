/*
 * Checks the online service screen. The service list it shows comes from the update check run in
 * settings, a tapped entry opens the dialer with its number, and the submit button refuses an
 * empty message but sends a typed one and then clears the field.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiOnlineServiceActivityTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void listFromTheUpdateCheckDialsAndOnlyANonEmptyMessageIsSent() throws Exception {
		// The settings update check fetches the service entries that the online service screen
		// lists, so it has to run first.
		Robolectric.buildActivity(UiSetActivity.class).setup().get().findViewById(R.id.rlCheckUpdata).performClick();
		Launch.run(1000);
		UiOnlineServiceActivity service = Robolectric.buildActivity(UiOnlineServiceActivity.class).setup().get();
		ListView list = (ListView) service.findViewById(R.id.ivServiceList);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second of the two entries; the intent opens the dialer with its number
		// and does not place the call.
		list.performItemClick(null, 1, 1);
		Intent dial = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001002", dial.getDataString());

		service.findViewById(R.id.btnSubmit).performClick();
		// With the field empty, the screen only shows a prompt and sends nothing.
		assertEquals("请输入您要留的信息！", ShadowToast.getTextOfLatestToast());
		EditText message = (EditText) service.findViewById(R.id.etMessage);
		message.setText("车坏在半路了");
		service.findViewById(R.id.btnSubmit).performClick();
		Launch.run(1000);
		assertEquals("留言成功，客服会尽快与您联系", ShadowToast.getTextOfLatestToast());
		// The field is emptied once the backend has accepted the message.
		assertEquals("", message.getText().toString());
	}
}
