/*
 * Geocodes a written address through HmmUitl.LoadingLocation against a backend started when the
 * class loads. The answer arrives as a message on a main-looper handler, and the test keeps the
 * LocationEntity from each message whose arg1 is 1010, then checks its latitude and longitude.
 */
package com.bx.hmm.vehicle.uitl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.entity.LocationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HmmUitlTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void geocoderAnswerGivesTheAddressCoordinates() throws Exception {
		final List<LocationEntity> found = new ArrayList<LocationEntity>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only messages with arg1 1010 are kept, so any other message sent to the handler
				// is ignored.
				if (msg.arg1 == 1010)
					found.add((LocationEntity) msg.obj);
			}
		};
		HmmUitl.LoadingLocation(RuntimeEnvironment.getApplication(), handler, "江苏省南京市玄武区中山路1号");
		// Gives the request time to come back and its message time to be handled.
		Launch.run(1000);
		assertEquals(1, found.size());
		// The coordinates must match to within 1e-6 degrees.
		assertEquals(32.050678, found.get(0).getLatitude(), 1e-6);
		assertEquals(118.792199, found.get(0).getLongitude(), 1e-6);
	}
}
