/*
 * Checks paging of the message screen's notice list against the backend. The first load shows the
 * newest ten notices, and a pull-up appends the next ten older ones. After a message is left
 * through the online service screen, a pull-down puts the service's answer on top and keeps the
 * rows already loaded. Rows are compared by id through the helpers.
 */
package com.bx.hmm.vehicle.ui;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.entity.MessageEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class UiMessageActivityTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void pullUpAppendsOlderPageAndPullDownPutsNewerOnTop() throws Exception {
		Session.login("13800001101", "abc123");
		UiMessageActivity activity = Robolectric.buildActivity(UiMessageActivity.class).setup().get();
		Launch.run(1000);
		PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.prlMessages);
		// the stand-in's 25 notices: the newest ten first, then the ten below them
		assertEquals(ids(25, 16), ids(pull));
		// false pulls up to load the next older page; true, used later, pulls down for newer
		// notices.
		Launch.drag(pull, false);
		Launch.run(1000);
		// After the pull-up, ids run from 25 down to 6, which is twenty rows.
		assertEquals(ids(25, 6), ids(pull));

		// the service answers a left message with a message of its own, newer than all loaded
		UiOnlineServiceActivity service = Robolectric.buildActivity(UiOnlineServiceActivity.class).setup().get();
		((EditText) service.findViewById(R.id.etMessage)).setText("明天有去天津的货吗");
		service.findViewById(R.id.btnSubmit).performClick();
		Launch.run(1000);
		Launch.drag(pull, true);
		Launch.run(1000);
		List<Integer> ids = ids(pull);
		// Twenty-one rows: the new notice at index 0 with an id above 25, then the twenty earlier
		// rows in their old order.
		assertEquals(21, ids.size());
		assertTrue(ids.get(0) > 25);
		assertEquals(ids(25, 6), ids.subList(1, 21));
		assertTrue(((MessageEntity) adapter(pull).getItem(0)).getMessage().contains("明天有去天津的货吗"));
	}

	/**
	 * Ids from the first argument down to the second, both included; for example, ids(25, 16)
	 * gives 25, 24 and so on to 16, which is ten values.
	 */
	private static List<Integer> ids(int from, int to) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int id = from; id >= to; id--)
			ids.add(id);
		return ids;
	}

	/**
	 * Ids in list order, read from the wrapped adapter so that header rows are not counted.
	 */
	private static List<Integer> ids(PullToRefreshListView pull) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < adapter(pull).getCount(); i++)
			ids.add(((MessageEntity) adapter(pull).getItem(i)).getId());
		return ids;
	}

	private static ListAdapter adapter(PullToRefreshListView pull) {
		// The inner ListView of PullToRefreshListView holds the screen's adapter inside a
		// HeaderViewListAdapter.
		return ((HeaderViewListAdapter) pull.getRefreshableView().getAdapter()).getWrappedAdapter();
	}
}
