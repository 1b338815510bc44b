/*
 * Posts vehicles as a logged-in member and checks them in the vehicle list. A vehicle posted
 * through the form appears at the top with its date, destination, demand and default price. A form
 * with no departure address is refused. Eleven posts made straight through the net service are
 * paged ten at a time, newest first. The list's adapter is read by reflection from the private
 * field vehicleAdapter.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.adapter.VehicleInfoAdapter;
import com.bx.hmm.vehicle.entity.VehicleInfoEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Logs in a member whose papers are checked (the post screen asks for that). */
	private static void login(String phone) throws Exception {
		// Auth 3 is put on the record that addMember returns, before the login reads the member.
		Backend.start().addMember(phone, "abc123").put("auth", 3);
		Session.login(phone, "abc123");
	}

	private static void choose(UiPostVehicleActivity post, int id) {
		// Each field opens a dialog; OK accepts whatever the dialog has preselected, so the field
		// gets that default value.
		post.findViewById(id).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
	}

	private static VehicleInfoAdapter list(UiVehicleListActivity activity) {
		// The lookup is by field name, so renaming vehicleAdapter in the activity breaks every
		// test that reads rows.
		return ReflectionHelpers.getField(activity, "vehicleAdapter");
	}

	private static VehicleInfoEntity row(UiVehicleListActivity activity, int position) {
		return (VehicleInfoEntity) list(activity).getItem(position);
	}

	@Test
	public void postedVehicleShowsInTheList() throws Exception {
		login("13800010001");
		UiVehicleListActivity vehicles = Robolectric.buildActivity(UiVehicleListActivity.class).setup().get();
		vehicles.findViewById(R.id.btnPost).performClick();
		Intent start = shadowOf(vehicles).getNextStartedActivity();
		UiPostVehicleActivity post = Robolectric.buildActivity(UiPostVehicleActivity.class, start).setup().get();
		choose(post, R.id.tvSendVehicleDate);
		choose(post, R.id.tvSendAddress);
		choose(post, R.id.tvEndAddress);
		// The wait lets the departure address be turned into coordinates; a positive latitude
		// shows that this happened.
		Launch.run(1000);
		assertTrue((Double) ReflectionHelpers.getField(post, "latitude") > 0);
		((TextView) post.findViewById(R.id.etVehicleDemand)).setText("9.6米厢式");
		post.findViewById(R.id.btnPostVehicle).performClick();
		Launch.run(1000);
		assertTrue(post.isFinishing());
		// The post screen's result code is handed back so that the list reloads; no data intent is
		// needed.
		shadowOf(vehicles).receiveResult(start, shadowOf(post).getResultCode(), null);
		Launch.run(1000);
		// The no-vehicle notice is hidden once the list has a row.
		assertEquals(View.INVISIBLE, vehicles.findViewById(R.id.rlNoVehicle).getVisibility());
		VehicleInfoEntity vehicle = row(vehicles, 0);
		assertEquals(((TextView) post.findViewById(R.id.tvSendVehicleDate)).getText(), vehicle.getVehicleDate());
		assertTrue(vehicle.getVehicleDate().matches("\\d{4}-\\d{2}-\\d{2}"));
		assertEquals(((TextView) post.findViewById(R.id.tvEndAddress)).getText(),
				vehicle.getEndProvince() + vehicle.getEndCity() + vehicle.getEndDistrict() + vehicle.getEndAddress());
		assertEquals("9.6米厢式", vehicle.getDemand());
		// No price was typed, so the post carries the negotiable text.
		assertEquals("面议", vehicle.getPrice());
	}

	@Test
	public void postWithoutDepartureAddressIsRefused() throws Exception {
		login("13800010002");
		UiPostVehicleActivity post = Robolectric.buildActivity(UiPostVehicleActivity.class).setup().get();
		choose(post, R.id.tvSendVehicleDate);
		choose(post, R.id.tvEndAddress);
		post.findViewById(R.id.btnPostVehicle).performClick();
		Launch.run(1000);
		// Only the missing departure field gets an error; the chosen date has none, and the screen
		// stays open.
		assertNotNull(((TextView) post.findViewById(R.id.tvSendAddress)).getError());
		assertNull(((TextView) post.findViewById(R.id.tvSendVehicleDate)).getError());
		assertFalse(post.isFinishing());
	}

	@Test
	public void elevenVehiclesPageNewestFirst() throws Exception {
		login("13800010003");
		HmmApplication app = HmmApplication.get(RuntimeEnvironment.getApplication());
		// The posts go through the net service without any screen open, so it is given a Handler
		// on the test thread first.
		app.getNetService().setHandler(new Handler());
		for (int i = 1; i <= 11; i++) {
			ParameterCollection pc = HmmUitl.createParamenter(app);
			pc.add("vehicleDate", "2024-05-" + (10 + i));
			pc.add("sendProvince", "上海市");
			pc.add("endProvince", "广东省");
			// Price 1000 + i marks each post: i runs from 1 to 11, so the prices are 1001 to 1011
			// in posting order.
			pc.add("price", String.valueOf(1000 + i));
			app.getNetService().requestPost(HmmNetworkUrl.DriverPostVehicleUrl, pc);
			// Each post is given time to finish before the next, so the backend receives them in
			// order.
			Launch.run(300);
		}
		UiVehicleListActivity vehicles = Robolectric.buildActivity(UiVehicleListActivity.class).setup().get();
		Launch.run(1000);
		// The first page has ten rows, from 1011 at the top down to 1002.
		assertEquals(10, list(vehicles).getCount());
		assertEquals("1011", row(vehicles, 0).getPrice());
		assertEquals("1002", row(vehicles, 9).getPrice());
		Launch.drag(vehicles.findViewById(R.id.pull_refresh_list), false);
		Launch.run(1000);
		assertEquals(11, list(vehicles).getCount());
		// A pull-up appends the eleventh row, the oldest post, priced 1001.
		assertEquals("1001", row(vehicles, 10).getPrice());
		Launch.drag(vehicles.findViewById(R.id.pull_refresh_list), true);
		Launch.run(1000);
		// A pull-down reloads the first page, leaving ten rows again with the newest on top.
		assertEquals(10, list(vehicles).getCount());
		assertEquals("1011", row(vehicles, 0).getPrice());
	}
}
