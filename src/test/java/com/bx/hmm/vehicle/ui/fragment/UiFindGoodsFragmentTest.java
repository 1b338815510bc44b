/*
 * Drives the main screen's find goods tab under Robolectric against a backend started when the
 * class loads. Before each test a member is logged in and the main activity opens with the
 * "findgoods" function; the UiFindGoodsFragment found among its fragments exposes the list and map
 * fragments that the tests read directly. The tests cover paging by pull up, a view rebuilt by
 * detaching and attaching, the area filter chosen through dialogs, the map mode, and a row's grab
 * button sending a price that is then looked for in the backend's grabs. The choose and rebuild
 * helpers share the dialog and fragment steps among the tests.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.entity.GoodsEntity;
import com.bx.hmm.vehicle.ui.UiMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UiFindGoodsFragmentTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private UiMainActivity main;
	private UiFindGoodsFragment find;

	@Before
	public void openFindGoods() throws Exception {
		// The member is added only when the backend does not already have it, so repeated setups
		// never add it twice.
		if (Backend.start().findMember("13800006003") == null)
			Backend.start().addMember("13800006003", "abc123").put("auth", 3);
		Session.login("13800006003", "abc123");
		main = Robolectric.buildActivity(UiMainActivity.class, new Intent().putExtra("function", "findgoods"))
				.setup().get();
		// Gives the first page time to load before any test reads it.
		Launch.run(1000);
		for (Fragment fragment : main.getSupportFragmentManager().getFragments())
			if (fragment instanceof UiFindGoodsFragment)
				find = (UiFindGoodsFragment) fragment;
	}

	/** Clicks the view with the given id in the dialog showing, item n of it if it is a list. */
	private static void choose(int id, int n) throws Exception {
		View view = ShadowDialog.getLatestDialog().findViewById(id);
		// Lets pending work run after the view is found and before it is clicked.
		Launch.run(100);
		if (view instanceof ListView)
			Launch.clickRow((ListView) view, n);
		else
			view.performClick();
	}

	@Test
	public void theListShowsTheServerGoodsAndPullingUpLoadsTheNextPage() throws Exception {
		// goods is read straight from the list fragment, a field this test reaches because it sits
		// in the same package.
		UiDataListFragment list = find.listFragment;
		assertEquals(10, list.goods.size());
		assertEquals(25, list.goods.get(0).getId());
		// The pull listener is private in PullToRefreshBase, so it is read by reflection and
		// called directly instead of performing a drag.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		View view = list.getView().findViewById(R.id.prlvDataList);
		((PullToRefreshBase.OnRefreshListener2<?>) listener.get(view)).onPullUpToRefresh(null);
		Launch.run(1000);
		// Ten plus the next ten; row 10 holds id 15, ten below the first row's 25.
		assertEquals(20, list.goods.size());
		assertEquals(15, list.goods.get(10).getId());
		// the last page holds five; pulling up past it adds none of them twice
		for (int i = 0; i < 2; i++) {
			((PullToRefreshBase.OnRefreshListener2<?>) listener.get(view)).onPullUpToRefresh(null);
			Launch.run(1000);
			// 10 + 10 + 5 = 25; each further pull leaves the count at 25.
			assertEquals(25, list.goods.size());
		}
	}

	/** Destroys the find goods view and builds it again, as a pager does with a page off the screen. */
	private ViewGroup rebuild() throws Exception {
		// Each transaction is committed at once; detach then attach tears the fragment's view down
		// and builds a new one, so views read before the rebuild are no longer on screen.
		main.getSupportFragmentManager().beginTransaction().detach(find).commitNow();
		main.getSupportFragmentManager().beginTransaction().attach(find).commitNow();
		Launch.run(1000);
		return (ViewGroup) find.getView().findViewById(R.id.mRadioGroup_content);
	}

	@Test
	public void aViewBuiltAgainHasTheColumnsTheFilterAndTheFirstPage() throws Exception {
		// The list is pulled up once first, so it holds 20 goods before the rebuild.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<?>) listener.get(find.listFragment.getView()
				.findViewById(R.id.prlvDataList))).onPullUpToRefresh(null);
		Launch.run(1000);
		ViewGroup columns = rebuild();
		// The rebuilt view has its six columns back.
		assertEquals(6, columns.getChildCount());
		// After the rebuild the list is back to the first page of ten, starting with id 25,
		// instead of the 20 it held.
		assertEquals(10, find.listFragment.goods.size());
		assertEquals(25, find.listFragment.goods.get(0).getId());
		// Uses the columns of the rebuilt view, because the ones read before the rebuild belong to
		// the old view.
		columns.getChildAt(0).performClick();
		choose(R.id.lvProvince, 18);
		choose(R.id.lvCity, 2);
		choose(R.id.btnOk, 0);
		Launch.run(1000);
		// A rebuild after filtering must keep the chosen city as the column title and the four
		// filtered goods.
		columns = rebuild();
		assertEquals("深圳市", ((TextView) columns.getChildAt(0).findViewById(R.id.txtBottomTitle)).getText().toString());
		assertEquals(4, find.listFragment.goods.size());
	}

	@Test
	public void anAreaFilterNarrowsTheList() throws Exception {
		ViewGroup columns = (ViewGroup) find.getView().findViewById(R.id.mRadioGroup_content);
		columns.getChildAt(0).performClick();
		choose(R.id.lvProvince, 18);
		choose(R.id.lvCity, 2);
		choose(R.id.btnOk, 0);
		Launch.run(1000);
		assertEquals("深圳市", ((TextView) columns.getChildAt(0).findViewById(R.id.txtBottomTitle)).getText().toString());
		// The filter leaves four goods, each starting in the chosen city.
		assertEquals(4, find.listFragment.goods.size());
		for (GoodsEntity goods : find.listFragment.goods)
			assertEquals("深圳市", goods.getStartCity());
	}

	@Test
	public void theMapModeMarksTheGoods() throws Exception {
		// The main screen's function button switches this tab to its map fragment.
		main.findViewById(R.id.btnFunction).performClick();
		Launch.run(1000);
		View map = find.mapFragment.getView().findViewById(R.id.bmapView);
		// the map centres on the last goods of the page, id 16 from Nanjing; a tap there shows it
		map.performClick();
		// The window opened by the tap shows the start city of the marked goods.
		assertEquals("南京", ((TextView) map.findViewById(R.id.txtStartCity)).getText().toString());
	}

	@Test
	public void aRowsGrabButtonOffersAPrice() throws Exception {
		ListView rows = ((PullToRefreshListView) find.listFragment.getView().findViewById(R.id.prlvDataList))
				.getRefreshableView();
		// Builds row 1 of the outer adapter on its own, with header rows counted, and taps its
		// grab button; the check below expects the grab for the goods with id 25.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.btnGrabOrder).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPrice)).setText("500");
		choose(R.id.btnOk, 0);
		Launch.run(1000);
		boolean grabbed = false;
		// The test passes if any recorded grab matches goods 25, the price as the text typed, and
		// this member's backend id as oid.
		for (JSONObject grab : Backend.start().grabs)
			grabbed |= grab.getInt("id") == 25 && grab.getString("price").equals("500")
					&& grab.getInt("oid") == Backend.start().findMember("13800006003").getInt("id");
		assertTrue(grabbed);
	}
}
