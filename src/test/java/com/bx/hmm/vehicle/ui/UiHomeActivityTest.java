/*
 * Starts the home screen against the backend and checks what its startup fetches. The version
 * answer decides whether the base tables are loaded into the database cache and whether an update
 * dialog appears. The ads fill the pager, either from the server or from the cache. The tiles
 * route to login, to the main tabs or to the vehicle list. The system property backend.versionCode
 * sets the version the backend reports and is cleared after each test, and assertions read the
 * caches through the application object held in the field.
 */
package com.bx.hmm.vehicle.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.service.cache.DatabaseCache;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.AdPagerAdapter;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiHomeActivityTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The same application object the activities use, so its database and shared caches show what
	 * the home screen wrote.
	 */
	private final HmmApplication app = HmmApplication.get(RuntimeEnvironment.getApplication());

	@After
	public void clearServerVersion() {
		// Without this, a test that sets version 2 would leave later tests seeing a newer version
		// and an update dialog.
		System.clearProperty("backend.versionCode");
	}

	private static UiHomeActivity home() throws Exception {
		// The wait lets the startup requests answer before a test looks at tables, ads or dialogs.
		UiHomeActivity home = Robolectric.buildActivity(UiHomeActivity.class).setup().get();
		Launch.run(1500);
		return home;
	}

	private Dialog updateDialog() {
		// getLatestDialog still returns a dialog after it has gone away, so only one that is
		// showing counts; null means no update was offered.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void newerVersionOffersTheDownloadAndNewDataFillsTheTables() throws Exception {
		System.setProperty("backend.versionCode", "2");
		UiHomeActivity home = home();
		DatabaseCache database = app.getGlobalDataCache().getDatabaseCache();
		// Five vehicle lengths, four goods categories and versionData stored as 1 show that the
		// table data came in with the version answer.
		assertEquals(5, database.queryEntitys("vehiclelength").size());
		assertEquals(4, database.queryEntitys("goodscategory").size());
		assertEquals(1, app.getGlobalDataCache().getSharedCache().getInt("versionData", 0));
		// the server's three ads are the pages, the first one's dot is marked
		ViewPager pager = (ViewPager) home.findViewById(R.id.vpAdvertising);
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(((RadioButton) ((RadioGroup) home.findViewById(R.id.rgAdvertising)).getChildAt(0)).isChecked());

		Dialog dialog = updateDialog();
		// The dialog text starts with the new version name; its OK button starts the download, and
		// the wait that follows lets it finish.
		assertTrue(((TextView) dialog.findViewById(R.id.tvsuContent)).getText().toString().startsWith("1.0.0.2"));
		dialog.findViewById(R.id.btnOk).performClick();
		Launch.run(2000);
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent points at the downloaded file, whose length must be 256 KiB, so a
		// cut-off download fails here.
		assertEquals(256 * 1024, new File(install.getData().getPath()).length());
	}

	@Test
	public void onlyWhatChangedIsTaken() throws Exception {
		// 1001: the tables, no dialog
		home();
		assertNull(updateDialog());
		assertEquals(5, app.getGlobalDataCache().getDatabaseCache().queryEntitys("vehicleweight").size());
		// 1010: the dialog, the tables stay as they are
		app.getGlobalDataCache().getDatabaseCache().clearEntitys("vehicleweight");
		System.setProperty("backend.versionCode", "2");
		home();
		assertTrue(updateDialog() != null);
		// Zero rows after the second start show that the tables were not fetched again when only
		// the dialog applied.
		assertEquals(0, app.getGlobalDataCache().getDatabaseCache().queryEntitys("vehicleweight").size());
	}

	@Test
	public void adTapOpensItsPageAlsoFromTheCache() throws Exception {
		// This first start puts the ads in the database that the next start reads.
		home();
		// the second start gets 1000 and shows the ads kept in the database
		UiHomeActivity home = home();
		ViewPager pager = (ViewPager) home.findViewById(R.id.vpAdvertising);
		// Each page view is tagged with its position; tapping page 0 must open the web page screen
		// with that ad's title and the backend's URL plus the ad's path.
		pager.findViewWithTag(0).performClick();
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(UiWebPageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("好慢慢司机上线", page.getStringExtra("title"));
		assertEquals(Backend.start().getUrl() + "Data/content/ad1.html", page.getStringExtra("url"));
	}

	@Test
	public void fewerAdsTakeTheOldPagesOffThePager() throws Exception {
		home();
		UiHomeActivity home = home();
		ViewPager pager = (ViewPager) home.findViewById(R.id.vpAdvertising);
		// as the update answer does with the server's ads, here one of the three shown
		AdPagerAdapter ads = (AdPagerAdapter) pager.getAdapter();
		// Only the first of the cached ads is kept, and the adapter is then told that its data
		// changed.
		ads.setAds(HmmUitl.getAdItems(home).subList(0, 1));
		ads.notifyDataSetChanged();
		// One child left shows that the two pages no longer listed were taken out of the pager,
		// not left behind.
		assertEquals(1, pager.getChildCount());
	}

	@Test
	public void tilesNeedLoginThenOpenTheirTab() throws Exception {
		UiHomeActivity home = home();
		home.findViewById(R.id.rlFindGoods).performClick();
		// With no member logged in, the tile opens the login screen instead of its tab.
		assertEquals(UiLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		Session.login("13900000401", "abc123");
		// The nickname changes on the backend after login, so the name read after the next start
		// can only have come from the refresh.
		Backend.start().findMember("13900000401").put("nickename", "老王");
		home = home();
		// the member refresh took the server's profile and set the push alias
		assertEquals("老王", app.getMember().getName());
		// The push alias is the member's phone number with driver appended.
		assertEquals("13900000401driver", JPushInterface.alias);
		int[] tiles = { R.id.rlFindGoods, R.id.rlInfo, R.id.rlMyOrder, R.id.rlMyCenter };
		String[] functions = { "findgoods", "info", "myorder", "mycenter" };
		// Tiles and functions are paired by index, so both arrays must keep the same length and
		// order.
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			Intent main = shadowOf(home).getNextStartedActivity();
			assertEquals(UiMainActivity.class.getName(), main.getComponent().getClassName());
			assertEquals(functions[i], main.getStringExtra("function"));
		}
		home.findViewById(R.id.rlPostMessage).performClick();
		assertEquals(UiVehicleListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// offline a tile only says so, from a thread that ends once the message has been shown
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The threads alive before the click are noted; afterwards, any new thread whose stack
		// still holds UiFragmentBaseActivity means the thread started for the check did not end.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		home.findViewById(R.id.rlFindGoods).performClick();
		Launch.run(5000);
		assertEquals("网络连接不可用,请检查网络设置", ShadowToast.getTextOfLatestToast());
		for (Thread thread : Thread.getAllStackTraces().keySet())
			assertTrue(before.contains(thread) || !Arrays.toString(thread.getStackTrace()).contains(UiFragmentBaseActivity.class.getName()));
	}
}
