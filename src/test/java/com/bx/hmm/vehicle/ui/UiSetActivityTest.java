/*
 * Toggles the find mode in settings and checks that the display model, 1 by default, reads as 0
 * after the application object loads its config again.
 */
package com.bx.hmm.vehicle.ui;


import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UiSetActivityTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private final HmmApplication app = HmmApplication.get(RuntimeEnvironment.getApplication());

	@Test
	public void findModeChangedInSettingsIsReadAfterARestart() throws Exception {
		assertEquals(1, app.getConfig().getVehicleOwnerDisplayModel());
		UiSetActivity activity = Robolectric.buildActivity(UiSetActivity.class).setup().get();
		// The value is checked only after onCreate reloads the config, so the test shows the
		// change was saved and not only changed in memory.
		activity.findViewById(R.id.tglFindModel).performClick();
		// the process starts again: the application reads its config anew
		app.onCreate();
		assertEquals(0, app.getConfig().getVehicleOwnerDisplayModel());
	}
}
