/*
 * Starts from the community screen, where a tile opens the nearby search for banks. The search
 * screen's map is then tapped where one known bank lies, and the test checks the name, address and
 * phone number shown for that place and that the phone button starts a dial intent.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class UiPoiSearchActivityTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void communityTileSearchesNearbyAndATappedPlaceShowsItsNameAddressAndPhone() throws Exception {
		UiCommunityActivity community = Robolectric.buildActivity(UiCommunityActivity.class).setup().get();
		community.findViewById(R.id.tvBank).performClick();
		// The search screen is built from the intent the tile started, so its title shows whether
		// the tile's search kind reached it.
		Intent search = shadowOf(community).getNextStartedActivity();
		UiPoiSearchActivity poi = Robolectric.buildActivity(UiPoiSearchActivity.class, search).setup().get();
		Launch.run(1000);
		assertEquals("附近--银行", ((TextView) poi.findViewById(R.id.tvTitle)).getText().toString());

		// a tap on the marker of a bank in the stand-in's table
		MapView map = (MapView) poi.findViewById(R.id.viewMap);
		// The bank's coordinates are turned into pixels on the map view, so the tap lands on its
		// marker wherever the map is centred.
		Point at = map.getMap().getProjection().toScreenLocation(new LatLng(39.9069, 116.3578));
		long time = SystemClock.uptimeMillis();
		// A down event and an up event at the same point, 50 ms apart, make a tap rather than a
		// drag.
		map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
		assertEquals("中国工商银行(总行营业部)", ((TextView) poi.findViewById(R.id.tvName)).getText().toString());
		assertEquals("北京市西城区复兴门内大街55号", ((TextView) poi.findViewById(R.id.tvAddress)).getText().toString());
		poi.findViewById(R.id.iviewPhone).performClick();
		assertEquals("tel:95588", shadowOf(poi).getNextStartedActivity().getDataString());
	}
}
