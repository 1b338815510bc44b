/*
 * Tests the goods detail screen against a backend that each test class starts when it loads. One
 * test logs in a member with auth set to 3 and offers a price through the screen's offer dialog,
 * then reads the grab the backend recorded for goods 7 and that member. The other test taps the
 * shipper's phone button and checks the dial intent the screen starts.
 */
package com.bx.hmm.vehicle.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.entity.GoodsEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiGoodsInfoActivityTest {
	static {
		// If the backend fails to start, class loading fails with its exception wrapped, so no
		// test in the class runs without it.
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Offers the price (empty: none typed) in the goods detail's offer dialog; answers the grab. */
	private static JSONObject offer(UiGoodsInfoActivity info, String price, int member) throws Exception {
		// Each call opens a fresh offer dialog, so getLatestDialog returns the one just shown
		// rather than one from an earlier offer.
		info.findViewById(R.id.btnGoodsInfoFunction).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etPrice)).setText(price);
		dialog.findViewById(R.id.btnOk).performClick();
		// The wait gives the screen's offer request time to reach the backend before its grabs are
		// searched.
		Launch.run(1000);
		// Returns the first grab whose id is 7 and whose oid is the member, or null if the backend
		// holds none.
		for (JSONObject grab : Backend.start().grabs)
			if (grab.getInt("id") == 7 && grab.getInt("oid") == member)
				return grab;
		return null;
	}

	@Test
	public void anOfferGrabsTheGoodsAndAnEmptyOneIsNegotiable() throws Exception {
		// Auth 3 is put on the record that addMember returns, so the backend already holds it when
		// the login reads the member.
		Backend.start().addMember("13800006002", "abc123").put("auth", 3);
		int member = Session.login("13800006002", "abc123").getId();
		GoodsEntity goods = new GoodsEntity();
		goods.setId(7);
		goods.setGoodsName("钢材");
		goods.setStartName("王强");
		// The goods go in as the data extra; their id of 7 is the one offer looks for among the
		// grabs.
		UiGoodsInfoActivity info = Robolectric.buildActivity(UiGoodsInfoActivity.class,
				new Intent().putExtra("data", goods)).setup().get();
		// With no price typed, the grab stores the negotiable text instead of an empty price.
		assertEquals("面议", offer(info, "", member).getString("price"));
		// The second offer is found by the same first-match loop, so this passes only if that grab
		// now carries 800.
		assertEquals("800", offer(info, "800", member).getString("price"));
		assertEquals("抢单成功,等待货主确认", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMemberWithCheckedPapersDialsTheShipper() throws Exception {
		Backend.start().addMember("13800006003", "abc123").put("auth", 3);
		Session.login("13800006003", "abc123");
		GoodsEntity goods = new GoodsEntity();
		goods.setGoodsName("钢材");
		goods.setStartName("王强");
		goods.setStartPhone("13900000007");
		UiGoodsInfoActivity info = Robolectric.buildActivity(UiGoodsInfoActivity.class,
				new Intent().putExtra("data", goods)).setup().get();
		info.findViewById(R.id.ibtnGoodsSendPhone).performClick();
		assertEquals("tel:13900000007", shadowOf(info).getNextStartedActivity().getDataString());
	}
}
