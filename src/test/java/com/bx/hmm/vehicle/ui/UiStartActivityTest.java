package com.bx.hmm.vehicle.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash's routing: guide on the first run, home after it, network settings offline. */
@RunWith(RobolectricTestRunner.class)
public class UiStartActivityTest {

	private Intent startSplash() throws Exception {
		UiStartActivity splash = Robolectric.buildActivity(UiStartActivity.class).setup().get();
		Launch.run(2500);
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsGuideThenLaterRunsGoHome() throws Exception {
		assertEquals(UiGuideActivity.class.getName(), startSplash().getComponent().getClassName());
		assertTrue(HmmApplication.get(RuntimeEnvironment.getApplication()).getGlobalDataCache()
				.getSharedCache().getBoolean("isGuide", false));
		assertEquals(UiHomeActivity.class.getName(), startSplash().getComponent().getClassName());
	}

	@Test
	public void guideSkipOpensHome() throws Exception {
		UiGuideActivity guide = Robolectric.buildActivity(UiGuideActivity.class).setup().get();
		guide.findViewById(R.id.btnSkip).performClick();
		Launch.run(500);
		assertEquals(UiHomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Offline the splash opens nothing. (Its settings dialog is shown from a thread of its own,
	 * which Robolectric can't give a display, so the dialog itself is not checked here.)
	 */
	@Test
	public void offlineOpensNothing() throws Exception {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(startSplash());
	}
}
