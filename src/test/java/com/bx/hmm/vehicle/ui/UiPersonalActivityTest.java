/*
 * Edits a member's profile through the personal screen and its dialogs, then checks that the
 * backend stores the values and that they come back at the next login. Other tests cover the plate
 * dialog's province prefix, dialogs that open for stored values no list contains, and the edit
 * screen refusing an empty value. Each edit is a click on a row, then the dialog or edit screen it
 * opens, then Launch.run so that the save request is answered.
 */
package com.bx.hmm.vehicle.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.entity.MemberEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiPersonalActivityTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void editedValuesComeBackAtTheNextLogin() throws Exception {
		Session.login("13800000801", "abc123");
		UiPersonalActivity personal = Robolectric.buildActivity(UiPersonalActivity.class).setup().get();
		personal.findViewById(R.id.btnMifUserName).performClick();
		// The name is edited in its own activity, which is built from the intent the personal
		// screen started.
		Intent started = shadowOf(personal).getNextStartedActivity();
		UiPersonalEditActivity edit = Robolectric.buildActivity(UiPersonalEditActivity.class, started).setup().get();
		((EditText) edit.findViewById(R.id.etPersonalValue)).setText("王师傅");
		edit.findViewById(R.id.btnFunction).performClick();
		// Robolectric does not pass the edit screen's result back by itself, so its code and
		// intent are delivered to the personal screen here.
		shadowOf(personal).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		Launch.run(500);
		personal.findViewById(R.id.btnMifSex).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rbtnWoman).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		Launch.run(500);
		personal.findViewById(R.id.btnVTime).performClick();
		((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(1985, 4, 20);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		Launch.run(500);
		personal.findViewById(R.id.btnMifAddress).performClick();
		Dialog district = ShadowDialog.getLatestDialog();
		((EditText) district.findViewById(R.id.etxtAddressInfo)).setText("长安街1号");
		district.findViewById(R.id.btnOk).performClick();
		// The longer wait covers the address save, which also fills in the member's coordinates on
		// the backend.
		Launch.run(1500);

		JSONObject stored = Backend.start().findMember("13800000801");
		// The coordinates are the ones the backend stores for the entered address, checked to one
		// millionth of a degree.
		assertEquals(39.917544, stored.getDouble("latitude"), 1e-6);
		assertEquals(116.418757, stored.getDouble("longitude"), 1e-6);
		// An empty member is set first so that the values read next come from the login answer and
		// not from the member kept in memory.
		HmmApplication.get(RuntimeEnvironment.getApplication()).setMember(new MemberEntity());
		MemberEntity member = Session.login("13800000801", "abc123");
		assertEquals("王师傅", member.getName());
		assertEquals("女", member.getSex());
		assertEquals("1985-05-20", member.getVehicleTime());
		// The address is stored as province, city, district and the typed street joined with no
		// separator.
		assertEquals("北京市北京市东城区长安街1号", member.getAddressInfo());
		assertEquals(39.917544, member.getLatitude(), 1e-6);
	}

	@Test
	public void thePlateTakesTheCodeShownInItsDialog() throws Exception {
		Session.login("13800000811", "abc123");
		UiPersonalActivity personal = Robolectric.buildActivity(UiPersonalActivity.class).setup().get();
		personal.findViewById(R.id.btnLpn).performClick();
		Dialog plate = ShadowDialog.getLatestDialog();
		((EditText) plate.findViewById(R.id.etVehicleNum)).setText("12345");
		plate.findViewById(R.id.btnOk).performClick();
		Launch.run(500);
		// With no province chosen, the dialog puts the default province's short name and A in
		// front of the typed digits.
		assertEquals("京A12345", Backend.start().findMember("13800000811").getString("licensePlateNumber"));
		personal.findViewById(R.id.btnLpn).performClick();
		plate = ShadowDialog.getLatestDialog();
		// The short wait lets the province list fill before row 1 is clicked; picking that row
		// changes the prefix and keeps the rest of the plate.
		Launch.run(100);
		Launch.clickRow((ListView) plate.findViewById(R.id.lvVehicleProvince), 1);
		plate.findViewById(R.id.btnOk).performClick();
		Launch.run(500);
		assertEquals("津A12345", Backend.start().findMember("13800000811").getString("licensePlateNumber"));
	}

	@Test
	public void storedValuesThatNoListHoldsStillOpenTheirDialogs() throws Exception {
		// The province and the lower-case plate are stored values that match no entry in the
		// dialogs' lists; the test passes if both dialogs still open.
		Backend.start().addMember("13800000812", "abc123").put("province", "北京").put("licensePlateNumber", "京a12345");
		Session.login("13800000812", "abc123");
		UiPersonalActivity personal = Robolectric.buildActivity(UiPersonalActivity.class).setup().get();
		personal.findViewById(R.id.btnMifAddress).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		personal.findViewById(R.id.btnLpn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void emptyValueIsRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UiPersonalEditActivity.class)
				.putExtra("personalLable", "姓名").putExtra("personalValue", "").putExtra("dataType", "name");
		UiPersonalEditActivity edit = Robolectric.buildActivity(UiPersonalEditActivity.class, intent).setup().get();
		edit.findViewById(R.id.btnFunction).performClick();
		// An empty value keeps the screen open and sets the field's error to the prompt built from
		// the label.
		assertFalse(edit.isFinishing());
		assertEquals("请输入姓名", ((EditText) edit.findViewById(R.id.etPersonalValue)).getError().toString());
	}
}
