/*
 * Drives the main screen's orders tab and its grab, in-hand and history pages under Robolectric
 * against a backend started when the class loads. open adds a member, grabs goods through each
 * entry's detail screen, and rebuilds the main screen on "myorder". page then taps a page's radio
 * button and finds that page among the tab's child fragments. Order detail and comment screens are
 * built from the intents their starters recorded, and handBack delivers their results back by
 * hand, in order. Assertions read the adapters' rows and the backend's grabs list, matched by
 * goods id, member id and order id.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.entity.GoodsEntity;
import com.bx.hmm.vehicle.ui.UiGoodsInfoActivity;
import com.bx.hmm.vehicle.ui.UiMainActivity;
import com.bx.hmm.vehicle.ui.UiOrderCommentActivity;
import com.bx.hmm.vehicle.ui.UiOrderInfoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiOrderManagerFragmentTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Backend id of the member that open logged in, used to match grabs by their oid.
	 */
	private int member;
	private UiMainActivity main;

	/** Logs a member with checked papers in, grabs the goods entries through their detail screen, opens the orders tab. */
	private void open(String phone, int... goods) throws Exception {
		// Added without a check, so each test passes a phone of its own.
		Backend.start().addMember(phone, "abc123").put("auth", 3);
		member = Session.login(phone, "abc123").getId();
		for (int id : goods) {
			// The entry is built here rather than loaded; its id decides which goods are grabbed.
			GoodsEntity entry = new GoodsEntity();
			entry.setId(id);
			entry.setGoodsName("钢材");
			entry.setStartName("王强");
			UiGoodsInfoActivity info = Robolectric.buildActivity(UiGoodsInfoActivity.class,
					new Intent().putExtra("data", entry)).setup().get();
			// The function button opens a confirm dialog; confirm taps its OK button and waits for
			// the grab to reach the backend.
			info.findViewById(R.id.btnGoodsInfoFunction).performClick();
			confirm();
		}
		reopen();
	}

	private void reopen() throws Exception {
		// Each call builds a new main activity and replaces main, so pages read before belong to
		// the old screen.
		main = Robolectric.buildActivity(UiMainActivity.class, new Intent().putExtra("function", "myorder")).setup().get();
		Launch.run(1000);
	}

	private static void confirm() throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		Launch.run(1000);
	}

	/** The orders tab's page of the given type, shown first. */
	private Fragment page(int button, Class<?> type) throws Exception {
		// Taps the page's radio button and waits for the page to load before searching for it.
		main.findViewById(button).performClick();
		Launch.run(1000);
		// Searches the child fragments of the orders tab and returns the first of the given type,
		// or null.
		for (Fragment manager : main.getSupportFragmentManager().getFragments())
			if (manager instanceof UiOrderManagerFragment)
				for (Fragment page : manager.getChildFragmentManager().getFragments())
					if (type.isInstance(page))
						return page;
		return null;
	}

	private static ListView list(Fragment page) {
		return ((PullToRefreshListView) page.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	private static BaseAdapter rows(Fragment page) {
		// Unwraps the header adapter so that counts leave out the header and footer rows.
		return (BaseAdapter) ((HeaderViewListAdapter) list(page).getAdapter()).getWrappedAdapter();
	}

	/** The member's grab of the goods entry at the backend, or null. */
	private JSONObject grab(int goods) throws Exception {
		for (JSONObject grab : Backend.start().grabs)
			if (grab.getInt("id") == goods && grab.getInt("oid") == member)
				return grab;
		return null;
	}

	/** The order at the backend whose id the screen handed back. */
	private static JSONObject order(Activity screen) throws Exception {
		for (JSONObject grab : Backend.start().grabs)
			if (grab.optInt("orderid") == shadowOf(screen).getResultIntent().getIntExtra("oid", -1))
				return grab;
		return null;
	}

	/** Taps the first order in hand; answers its detail screen, started as the tap starts it. */
	private UiOrderInfoActivity openOrder() throws Exception {
		// Taps list position 1 on the in-hand page, then builds the detail screen from the
		// recorded request.
		list(page(R.id.rbtnOnOrder, UiOnOrderFragment.class)).performItemClick(null, 1, 1);
		return Robolectric.buildActivity(UiOrderInfoActivity.class,
				shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
	}

	/** Hands the finished screen's result back to the one that started it. */
	private static void handBack(Activity from, Activity to) {
		// Takes the oldest request the starting screen made and delivers the finished screen's
		// code and intent to it.
		ShadowActivity.IntentForResult request = shadowOf(to).getNextStartedActivityForResult();
		shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	@Test
	public void aGrabShowsUnderMyGrabsAndIsRemoved() throws Exception {
		open("13800007001", 3);
		Fragment grabs = page(R.id.rbtnGoodsOrder, UiRobGoodsFragment.class);
		// The member's single grab is the only row on the grabs page.
		assertEquals(1, rows(grabs).getCount());
		rows(grabs).getView(0, null, list(grabs)).findViewById(R.id.btnRemoveGrab).performClick();
		confirm();
		assertEquals(0, rows(grabs).getCount());
		// Removing the row also deletes the grab on the backend.
		assertNull(grab(3));
	}

	@Test
	public void aWaitingOrderIsReceivedOnceAndStaysInHand() throws Exception {
		open("13800007002", 4);
		UiOrderInfoActivity info = openOrder();
		assertEquals("接收订单", ((Button) info.findViewById(R.id.btnOkOrder)).getText().toString());
		info.findViewById(R.id.btnOkOrder).performClick();
		confirm();
		assertTrue(info.isFinishing());
		// The detail screen finishes with code 1300 after receiving, and the backend grab for
		// goods 4 now has status 1.
		assertEquals(1300, shadowOf(info).getResultCode());
		assertEquals(1, grab(4).getInt("status"));
		handBack(info, main);
		// the row still holds the order as it was: receiving it again is refused and the screen stays
		info = openOrder();
		// The new detail screen is built from the row that still holds the order as it was before
		// it was received.
		info.findViewById(R.id.btnOkOrder).performClick();
		confirm();
		assertFalse(info.isFinishing());
		assertEquals("订单当前状态不能进行此操作", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledOrdersLeaveTheOrdersInHandForTheHistory() throws Exception {
		open("13800007003", 5, 8);
		// Each pass cancels the first order in hand, so two passes cancel both orders.
		for (int i = 0; i < 2; i++) {
			UiOrderInfoActivity info = openOrder();
			info.findViewById(R.id.btnCancelOrder).performClick();
			confirm();
			assertEquals(1200, shadowOf(info).getResultCode());
			assertEquals(2, order(info).getInt("status"));
			handBack(info, main);
		}
		// Both cancelled orders have left the in-hand page.
		assertEquals(0, rows(page(R.id.rbtnOnOrder, UiOnOrderFragment.class)).getCount());
		// the history, opened straight from my grabs, shows both
		reopen();
		assertEquals(2, rows(page(R.id.rbtnHistoryOrder, UiHistoryOrderFragment.class)).getCount());
	}

	@Test
	public void aReceivedOrderIsCompletedWithARatingAndCommentButNotWithAnEmptyOne() throws Exception {
		open("13800007004", 6);
		UiOrderInfoActivity info = openOrder();
		info.findViewById(R.id.btnOkOrder).performClick();
		confirm();
		// Rebuilds the main screen so that the in-hand row holds the order as received.
		reopen();
		info = openOrder();
		// OK on a received order starts the comment screen for a result instead of finishing.
		info.findViewById(R.id.btnOkOrder).performClick();
		UiOrderCommentActivity comment = Robolectric.buildActivity(UiOrderCommentActivity.class,
				shadowOf(info).peekNextStartedActivityForResult().intent).setup().get();
		// With no rating and no comment the screen stays open with a toast, and the order keeps
		// status 1.
		comment.findViewById(R.id.btnOrderSuccess).performClick();
		confirm();
		assertFalse(comment.isFinishing());
		assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
		assertEquals(1, grab(6).getInt("status"));
		((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(4);
		((EditText) comment.findViewById(R.id.etContent)).setText("货主准时");
		comment.findViewById(R.id.btnOrderSuccess).performClick();
		confirm();
		assertEquals(1200, shadowOf(comment).getResultCode());
		// Handing the comment result to the detail screen makes it finish with 1300, after which
		// the backend order has status 3, the comment and rating 4.
		handBack(comment, info);
		assertEquals(1300, shadowOf(info).getResultCode());
		assertEquals(3, order(info).getInt("status"));
		assertEquals("货主准时", order(info).getString("content"));
		assertEquals(4.0, order(info).getDouble("rating"), 0);
		handBack(info, main);
		assertEquals(0, rows(page(R.id.rbtnOnOrder, UiOnOrderFragment.class)).getCount());
	}

	/** Pulls the page's list up once and lets the next page come. */
	private static void pullUp(Fragment page) throws Exception {
		// The pull listener is private in PullToRefreshBase, so it is read by reflection and
		// called directly.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<?>) listener.get(page.getView().findViewById(R.id.pull_refresh_list)))
				.onPullUpToRefresh(null);
		Launch.run(1000);
	}

	@Test
	public void fifteenOrdersInHandAndFifteenOverAreEachLoadedOnceAndAFailedReloadEndsItsSpinner() throws Exception {
		open("13800007005", 9);
		// the order on goods entry 9 and 29 copies of it: 15 in hand, 15 over
		for (int i = 1; i < 30; i++)
			Backend.start().grabs.add(new JSONObject(grab(9).toString())
					.put("orderid", 900000 + member * 100 + i).put("status", i < 15 ? 0 : 2));
		for (int button : new int[] { R.id.rbtnOnOrder, R.id.rbtnHistoryOrder }) {
			Fragment page = page(button, button == R.id.rbtnOnOrder ? UiOnOrderFragment.class : UiHistoryOrderFragment.class);
			// Each page shows its first ten of fifteen orders.
			assertEquals(10, rows(page).getCount());
			// going to another page and back loads nothing; pulling up past the last page adds nothing
			page(R.id.rbtnGoodsOrder, UiRobGoodsFragment.class);
			page = page(button, page.getClass());
			assertEquals(10, rows(page).getCount());
			for (int i = 0; i < 2; i++) {
				pullUp(page);
				// 10 + 5 = 15; a second pull leaves the count at 15.
				assertEquals(15, rows(page).getCount());
			}
		}
		// the server fails the history's reload: the spinner ends anyway
		Backend.start().grabs.add(new JSONObject().put("id", 9).put("oid", member).put("orderid", 0));
		PullToRefreshListView history = (PullToRefreshListView) page(R.id.rbtnHistoryOrder,
				UiHistoryOrderFragment.class).getView().findViewById(R.id.pull_refresh_list);
		Launch.drag(history, true);
		Launch.run(1000);
		// The history list is no longer refreshing after the failed reload.
		assertFalse(history.isRefreshing());
	}

	@Test
	public void theGrabsPageBuiltAgainLoadsItsFirstPage() throws Exception {
		open("13800007006", 10);
		Fragment grabs = page(R.id.rbtnGoodsOrder, UiRobGoodsFragment.class);
		// The one grab made by open is shown.
		assertEquals(1, rows(grabs).getCount());
		// its view goes and is built again, as the pager does with a page two pages away
		grabs.getFragmentManager().beginTransaction().detach(grabs).commitNow();
		grabs.getFragmentManager().beginTransaction().attach(grabs).commitNow();
		Launch.run(1000);
		// The rebuilt view shows that grab again.
		assertEquals(1, rows(grabs).getCount());
	}
}
