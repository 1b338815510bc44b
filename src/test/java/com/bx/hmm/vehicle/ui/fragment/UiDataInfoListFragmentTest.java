/*
 * Drives the main screen's info tab under Robolectric against a backend started when the class
 * loads. Before each test a member logs in, the main activity opens with the "info" function, and
 * the UiDataInfoListFragment found among its fragments supplies the pull-to-refresh list that the
 * tests read. The tests check the first page of goods, a row opening its detail screen, that a
 * blank member cannot dial the shipper, paging by pull up, and an area filter that starts the list
 * again from its first page. Launch.run is called after each step that loads data and before that
 * data is asserted.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.entity.GoodsEntity;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.ui.UiGoodsHallInfoActivity;
import com.bx.hmm.vehicle.ui.UiMainActivity;
import com.bx.hmm.vehicle.view.HmmViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiDataInfoListFragmentTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private UiMainActivity main;
	private UiDataInfoListFragment info;
	/**
	 * The ListView inside the pull-to-refresh view, looked up again in each setup because every
	 * test builds a new main activity.
	 */
	private ListView rows;

	@Before
	public void openInfo() throws Exception {
		// Logs in before the activity is built, so the main screen starts with this member already
		// in the session.
		Session.login("13800007010", "abc123");
		main = Robolectric.buildActivity(UiMainActivity.class, new Intent().putExtra("function", "info")).setup().get();
		// Gives the first page's request time to come back before any test reads the list.
		Launch.run(1000);
		// Keeps the last UiDataInfoListFragment in the list; if there is none, info stays null and
		// the view lookup below throws.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments())
			if (fragment instanceof UiDataInfoListFragment)
				info = (UiDataInfoListFragment) fragment;
		rows = ((PullToRefreshListView) info.getView().findViewById(R.id.prInfolist)).getRefreshableView();
	}

	private GoodsEntity row(int n) {
		// The casts go through the wrapped adapter, so indices and counts leave out the list's
		// header and footer rows.
		return (GoodsEntity) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getItem(n);
	}

	private int count() {
		return ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void theGoodsHallListsTheGoodsAndARowOpensItsDetail() throws Exception {
		// There are 25 goods, served ten to a page with id 25 first.
		assertEquals(10, count());
		assertEquals(25, row(0).getId());
		// Robolectric only records the intent this click starts, so the detail activity is built
		// from that recorded intent.
		rows.performItemClick(null, 1, 1);
		UiGoodsHallInfoActivity hall = Robolectric.buildActivity(UiGoodsHallInfoActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		View screen = hall.getWindow().getDecorView();
		assertEquals("水泥", text(screen, R.id.txtGoodrInfoName));
		assertEquals("10-水泥-建材", text(screen, R.id.txtGoodrInfoCategory));
		assertEquals("平板车-4.2米", text(screen, R.id.tvGrabGoodsVehicle));
		assertEquals("13900000011", text(screen, R.id.txtGoodrInfoSendPhone));
	}

	@Test
	public void aLoggedOutMemberCannotDialTheHiddenShipperPhone() throws Exception {
		// Replaces the session's member with a blank MemberEntity before the row is opened.
		HmmApplication.get(main).setMember(new MemberEntity());
		rows.performItemClick(null, 1, 1);
		UiGoodsHallInfoActivity hall = Robolectric.buildActivity(UiGoodsHallInfoActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		hall.findViewById(R.id.ibtnPhone).performClick();
		// Tapping the phone button on the detail screen must start no further activity.
		assertNull(shadowOf(hall).getNextStartedActivity());
	}

	@Test
	public void pullingUpPagesOnAndAChannelFilterStartsAgainFromTheFirstPage() throws Exception {
		// going to another tab and back loads no page
		((HmmViewPager) main.findViewById(R.id.vpMain)).setCurrentItem(0);
		((HmmViewPager) main.findViewById(R.id.vpMain)).setCurrentItem(1);
		Launch.run(1000);
		// Still ten rows after the tab switch, so switching neither reloaded the list nor appended
		// a page.
		assertEquals(10, count());
		// The pull listener is private in PullToRefreshBase, so it is read by reflection and
		// called directly instead of performing a drag gesture.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<?> pull = (PullToRefreshBase.OnRefreshListener2<?>) listener
				.get(info.getView().findViewById(R.id.prInfolist));
		pull.onPullUpToRefresh(null);
		Launch.run(1000);
		// The second page is appended: 20 rows, and row 10 holds id 15, ten below the first row's
		// 25.
		assertEquals(20, count());
		assertEquals(15, row(10).getId());
		// the last page holds five; pulling up past it adds none of them twice
		for (int i = 0; i < 2; i++) {
			pull.onPullUpToRefresh(null);
			Launch.run(1000);
			// 10 + 10 + 5 = 25; each further pull leaves the count at 25.
			assertEquals(25, count());
		}
		// The filter columns across the top; column 0 opens the area dialogs.
		ViewGroup columns = (ViewGroup) info.getView().findViewById(R.id.mRadioGroup_content);
		columns.getChildAt(0).performClick();
		// Each pair holds a view id in the latest dialog and the row to click in it: province row
		// 18, city row 2, then the OK button, for which the 0 is not used.
		for (int[] choice : new int[][] { { R.id.lvProvince, 18 }, { R.id.lvCity, 2 }, { R.id.btnOk, 0 } }) {
			View view = ShadowDialog.getLatestDialog().findViewById(choice[0]);
			// Lets pending work run after the view is found and before it is clicked.
			Launch.run(100);
			if (view instanceof ListView)
				Launch.clickRow((ListView) view, choice[1]);
			else
				view.performClick();
		}
		Launch.run(1000);
		assertEquals("深圳市", text(columns.getChildAt(0), R.id.txtBottomTitle));
		// The filter restarts the list: only four goods remain, all starting in the chosen city,
		// instead of the 25 loaded before.
		assertEquals(4, count());
		for (int i = 0; i < count(); i++)
			assertEquals("深圳市", row(i).getStartCity());
	}
}
