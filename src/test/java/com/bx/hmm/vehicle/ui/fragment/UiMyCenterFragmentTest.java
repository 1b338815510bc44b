/*
 * Checks the main screen's my center tab under Robolectric against a backend started when the
 * class loads. myCenter builds a new main activity on the "mycenter" function and returns the
 * tab's fragment. The tests cover a picked photo being uploaded and shown as the head, a head
 * change made after the screen is destroyed, a head that arrives with a login while the page is
 * already open, and entries that lead to the login screen until a member logs in. The head images
 * are small single-colour PNGs, and the tests compare their centre pixel.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.ui.UiLoginActivity;
import com.bx.hmm.vehicle.ui.UiMainActivity;
import com.bx.hmm.vehicle.ui.UiMessageActivity;
import com.bx.hmm.vehicle.ui.UiPersonalActivity;
import com.bx.hmm.vehicle.view.HmmViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives bitmaps real pixel data, so the colour written into a PNG can be read
 * back from the drawable with getPixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiMyCenterFragmentTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private UiMainActivity main;

	/**
	 * Each call builds a new activity and replaces main with it; it returns null if the tab's
	 * fragment is not among the activity's fragments.
	 */
	private UiMyCenterFragment myCenter() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UiMainActivity.class).putExtra("function", "mycenter");
		this.main = Robolectric.buildActivity(UiMainActivity.class, intent).setup().get();
		for (Fragment fragment : this.main.getSupportFragmentManager().getFragments())
			if (fragment instanceof UiMyCenterFragment)
				return (UiMyCenterFragment) fragment;
		return null;
	}

	@Test
	public void pickedPhotoShowsAsHead() throws Exception {
		Session.login("13800000802", "abc123");
		UiMyCenterFragment fragment = myCenter();
		// the page left for another tab and shown again still follows the member's head
		((HmmViewPager) this.main.findViewById(R.id.vpMain)).setCurrentItem(0);
		((HmmViewPager) this.main.findViewById(R.id.vpMain)).setCurrentItem(3);
		// Tapping the head opens the personal screen, which is built from the intent the main
		// screen recorded.
		fragment.getView().findViewById(R.id.civHead).performClick();
		UiPersonalActivity personal = Robolectric.buildActivity(UiPersonalActivity.class,
				shadowOf(this.main).getNextStartedActivity()).setup().get();
		// The personal screen's head starts a picker; its recorded intent is answered below.
		personal.findViewById(R.id.civPersonal).performClick();
		Intent select = shadowOf(personal).getNextStartedActivity();
		// An 8 by 8 red PNG is written to the cache directory to serve as the picked photo.
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Delivers result code 1 to the personal screen, with the file's path under "imgPath".
		shadowOf(personal).receiveResult(select, 1, new Intent().putExtra("imgPath", file.getPath()));
		// Allows two seconds for the upload and for the member's head to come back.
		Launch.run(2000);

		// The application's member carries the same head path that the backend stored for this
		// member.
		assertEquals(Backend.start().findMember("13800000802").getString("headPortraits"),
				HmmApplication.get(personal).getMember().getHeadPortraits());
		ImageView head = (ImageView) fragment.getView().findViewById(R.id.civHead);
		// Pixel (4, 4), the centre of the 8 by 8 image, is red, so the tab that was left and shown
		// again displays the uploaded photo.
		assertEquals(Color.RED, ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(4, 4));
	}

	@Test
	public void aHeadChangedAfterTheScreenIsClosedIsNotLoadedIntoItsGoneViews() throws Exception {
		Session.login("13800000804", "abc123");
		// The activity goes through its whole life and is destroyed before the head changes.
		Robolectric.buildActivity(UiMainActivity.class, new Intent().putExtra("function", "mycenter"))
				.setup().pause().stop().destroy();
		// The test has no assertion: it fails only if changing the head after the screen is gone
		// throws.
		HmmApplication.get(RuntimeEnvironment.getApplication()).getMember().setHeadPortraits("upload/head.png");
	}

	@Test
	public void aHeadThatComesWithTheLoginShowsOnTheOpenPage() throws Exception {
		// The page is opened before anyone logs in, so the head can only reach it through the
		// login below.
		UiMyCenterFragment fragment = myCenter();
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		// A blue PNG is stored on the backend under the path that the new member's headPortraits
		// field names.
		Backend.start().putFile("upload/head805.png", "image/png", png.toByteArray());
		Backend.start().addMember("13800000805", "abc123").put("headPortraits", "upload/head805.png");
		Session.login("13800000805", "abc123");
		Launch.run(1000);
		ImageView head = (ImageView) fragment.getView().findViewById(R.id.civHead);
		// Blue at the centre pixel shows that the page already open displays the head that came
		// with the login.
		assertEquals(Color.BLUE, ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(4, 4));
	}

	@Test
	public void entriesNeedLogin() throws Exception {
		UiMyCenterFragment fragment = myCenter();
		// No member logs in during this test before the tap, so the message button starts the
		// login screen; after the login the same button opens the messages.
		fragment.getView().findViewById(R.id.btnMyMessage).performClick();
		assertEquals(UiLoginActivity.class.getName(), shadowOf(this.main).getNextStartedActivity().getComponent().getClassName());
		Session.login("13800000803", "abc123");
		fragment.getView().findViewById(R.id.btnMyMessage).performClick();
		assertEquals(UiMessageActivity.class.getName(), shadowOf(this.main).getNextStartedActivity().getComponent().getClassName());
	}
}
