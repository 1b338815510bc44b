/*
 * Opens the main tabbed screen with a function extra and checks which pager page and title it
 * shows. It also checks that the goods tab loads its list when reached after start, and that a
 * city chosen in the map list fragment moves the map only on the main thread. The last test checks
 * that the screen closes cleanly while the map is showing.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.ui.fragment.UiFindGoodsFragment;
import com.bx.hmm.vehicle.ui.fragment.UiMapListFragment;
import com.bx.hmm.vehicle.view.HmmViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiMainActivityTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void eachHomeTileOpensItsTab() throws Exception {
		Session.login("13800006001", "abc123");
		// Page i of the pager must be the one named by functions[i] and titled by titles[i].
		String[] functions = { "findgoods", "info", "myorder", "mycenter" };
		String[] titles = { "快速找货", "找货", "我的订单", "我的" };
		for (int page = 0; page < functions.length; page++) {
			UiMainActivity main = Robolectric.buildActivity(UiMainActivity.class,
					new Intent().putExtra("function", functions[page])).setup().get();
			assertEquals(page, ((HmmViewPager) main.findViewById(R.id.vpMain)).getCurrentItem());
			assertEquals(titles[page], ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
		}
	}

	@Test
	public void findGoodsTabShowsTheGoodsWhenTheScreenOpensOnAnotherTab() throws Exception {
		Session.login("13800006004", "abc123");
		UiMainActivity main = Robolectric.buildActivity(UiMainActivity.class,
				new Intent().putExtra("function", "mycenter")).setup().get();
		((HmmViewPager) main.findViewById(R.id.vpMain)).setCurrentItem(0);
		Launch.run(1000);
		ListView rows = ((PullToRefreshListView) main.findViewById(R.id.prlvDataList)).getRefreshableView();
		// The pull-to-refresh list wraps the screen's adapter to add header rows, so the goods
		// count is read from the wrapped adapter: ten rows.
		assertEquals(10, ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount());
	}

	@Test
	public void aCityChosenToFindGoodsInMovesTheMapOnTheMainThread() throws Exception {
		Session.login("13800006005", "abc123");
		UiMainActivity main = Robolectric.buildActivity(UiMainActivity.class,
				new Intent().putExtra("function", "findgoods")).setup().get();
		Launch.run(1000);
		MapView view = (MapView) main.findViewById(R.id.bmapView);
		MapStatus before = view.getMap().getMapStatus();
		// The map list fragment sits inside the find goods fragment, so it is reached through that
		// fragment's child fragment manager.
		for (Fragment find : main.getSupportFragmentManager().getFragments())
			if (find instanceof UiFindGoodsFragment)
				for (Fragment page : find.getChildFragmentManager().getFragments())
					if (page instanceof UiMapListFragment)
						((UiMapListFragment) page).setMapDiaplayLocation("广东省", "深圳市");
		// The loop waits up to 250 times 20 ms for a new map status. The status is checked after
		// each sleep and before the main looper is idled, so a change made by a background thread
		// fails the assertion, while a change made by main-thread work passes.
		for (int i = 0; i < 250 && view.getMap().getMapStatus() == before; i++) {
			Thread.sleep(20);
			assertSame("the map moved off the main thread", before, view.getMap().getMapStatus());
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The latitude at the centre of the map view must be within 0.01 of the expected value for
		// the chosen city.
		assertEquals(22.547, view.getMap().getProjection().fromScreenLocation(new Point(view.getWidth() / 2, view.getHeight() / 2)).latitude, 0.01);
	}

	@Test
	public void theScreenClosesWithTheFindGoodsMap() throws Exception {
		Session.login("13800006006", "abc123");
		// The test passes if pause, stop and destroy run with the map tab open and throw nothing.
		Robolectric.buildActivity(UiMainActivity.class, new Intent().putExtra("function", "findgoods"))
				.setup().pause().stop().destroy();
	}
}
