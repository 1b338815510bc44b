/*
 * Runs the splash screen and checks where it leads: to the guide on a first run, which also sets
 * the isGuide flag, and to the home screen on later runs. With no network it shows an alert whose
 * button leads to the wireless settings. This class starts no backend, and startSplash keeps the
 * last splash in a field so that the offline test can still check it after the dialog.
 */
package com.bx.hmm.vehicle.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash's routing: guide on the first run, home after it, network settings offline. */
@RunWith(RobolectricTestRunner.class)
public class UiStartActivityTest {

	/**
	 * The splash most recently built, kept so that checks can reach it after startSplash returns.
	 */
	private UiStartActivity splash;

	private Intent startSplash() throws Exception {
		this.splash = Robolectric.buildActivity(UiStartActivity.class).setup().get();
		// The wait covers the splash's delay before the test reads which activity it started; null
		// means none was started.
		Launch.run(2500);
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsGuideThenLaterRunsGoHome() throws Exception {
		assertEquals(UiGuideActivity.class.getName(), startSplash().getComponent().getClassName());
		assertTrue(HmmApplication.get(RuntimeEnvironment.getApplication()).getGlobalDataCache()
				.getSharedCache().getBoolean("isGuide", false));
		// The second run reads the flag stored by the first and goes to the home screen.
		assertEquals(UiHomeActivity.class.getName(), startSplash().getComponent().getClassName());
	}

	@Test
	public void guideSkipOpensHome() throws Exception {
		UiGuideActivity guide = Robolectric.buildActivity(UiGuideActivity.class).setup().get();
		guide.findViewById(R.id.btnSkip).performClick();
		Launch.run(500);
		assertEquals(UiHomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineOffersNetworkSettings() throws Exception {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(startSplash());
		// the dialog is shown from a thread of its own
		for (int i = 0; i < 50 && (ShadowAlertDialog.getLatestAlertDialog() == null
				|| !ShadowAlertDialog.getLatestAlertDialog().isShowing()); i++)
			Launch.run(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络设置提示", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button finishes the splash; this loop waits for that before the settings
		// intent is read.
		for (int i = 0; i < 50 && !this.splash.isFinishing(); i++)
			Launch.run(100);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(this.splash).getNextStartedActivity().getAction());
	}
}
