package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;
import com.bx.hmm.vehicle.ui.fragment.UiVehicleAuthFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The page found by the last call to open; pick hands photos to it.
	 */
	private Fragment fragment;
	/**
	 * The controller of the last screen opened, so a test can take it through pause, stop and
	 * destroy.
	 */
	private ActivityController<UiAuthActivity> screen;

	/** Opens the papers screen on a page (0 driver, 1 vehicle); answers that page's view once loaded. */
	private View open(int page) throws Exception {
		this.screen = Robolectric.buildActivity(UiAuthActivity.class).setup();
		UiAuthActivity activity = this.screen.get();
		// Selects the page through its tab button.
		activity.findViewById(page == 0 ? R.id.rbtnOwner : R.id.rbtnVehicle).performClick();
		Launch.run(1000);
		// Keeps the last fragment whose type matches the page: the vehicle fragment for page 1,
		// and any other fragment for page 0.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
			if (fragment instanceof UiVehicleAuthFragment == (page == 1))
				this.fragment = fragment;
		return this.fragment.getView();
	}

	/** Hands the page a small PNG of one colour the way UiSelectPhotoActivity does. */
	private void pick(int requestCode, int color) throws Exception {
		// A picture of one colour, so the image a page later shows can be checked by its first
		// pixel.
		Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Result code 1 with the photo's path in "imgPath"; the request code tells which photo
		// slot it fills, 1 or 2 in these tests.
		this.fragment.onActivityResult(requestCode, 1, new Intent().putExtra("imgPath", file.getPath()));
	}

	/** Fills the driver page's fields and picks its two photos. */
	private void fillDriverPapers(View owner) throws Exception {
		text(owner, R.id.etUserName).setText("张三");
		// 18 characters; the first test expects it shown masked as its first 6, then 8 asterisks,
		// then its last 4: "110105********002X".
		text(owner, R.id.etIdCard).setText("11010519491231002X");
		text(owner, R.id.tvVehicleCard).setText("B2");
		pick(1, 0xFF00FF00);
		pick(2, 0xFF0000FF);
	}

	/** The backend stand-in's actions by name, for a test to answer one in its own way. */
	@SuppressWarnings("unchecked")
	private static Map<String, Backend.Action> actions() throws Exception {
		Field field = Backend.class.getDeclaredField("actions");
		field.setAccessible(true);
		return (Map<String, Backend.Action>) field.get(Backend.start());
	}

	private static TextView text(View view, int id) {
		return (TextView) view.findViewById(id);
	}

	private static boolean shows(View view, int id) {
		return view.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static int pixel(View view, int id) {
		// Reads the top-left pixel of the image the view shows. Because pick sends pictures of one
		// colour, that pixel is the colour picked.
		return ((BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void driverPapersSubmittedWithPhotosAreCheckedAndShown() throws Exception {
		Session.login("13800009001", "abc123");
		View owner = open(0);
		fillDriverPapers(owner);
		owner.findViewById(R.id.btnPersonageSubmit).performClick();
		// Two seconds of app time for the photos and the papers to be sent.
		Launch.run(2000);
		assertTrue(shows(owner, R.id.rlSumbitInfo));

		owner = open(0);
		assertTrue(shows(owner, R.id.rlSuccessInfo));
		assertEquals("张三", text(owner, R.id.tvAuthCompanyName).getText().toString());
		assertEquals("110105********002X", text(owner, R.id.tvAuthSuccessIdcard).getText().toString());
		assertEquals(1, Backend.start().findMember("13800009001").getInt("auth"));
	}

	@Test
	public void vehiclePapersRefusedAtReviewReopenWithTheStoredPlateAndPhotos() throws Exception {
		Session.login("13800009002", "abc123");
		View vehicle = open(1);
		text(vehicle, R.id.etCompanyName).setText("京A1234");
		pick(1, 0xFF00FF00);
		pick(2, 0xFF0000FF);
		vehicle.findViewById(R.id.btnCompanySubmit).performClick();
		Launch.run(2000);
		assertTrue(shows(vehicle, R.id.rlCompanySumbitInfo));

		vehicle = open(1);
		assertTrue(shows(vehicle, R.id.rlCompanyRestAuth));
		assertEquals("车牌号有误", text(vehicle, R.id.tvAuthCompanyErrorMessage).getText().toString());
		// Resubmitting brings the form back with what was stored: the plate, and both photos told
		// apart by their colour.
		vehicle.findViewById(R.id.btnAuthCompanyError).performClick();
		Launch.run(2000);
		assertEquals("京A1234", text(vehicle, R.id.etCompanyName).getText().toString());
		assertEquals(0xFF00FF00, pixel(vehicle, R.id.ivCompanyImage));
		assertEquals(0xFF0000FF, pixel(vehicle, R.id.ivVehiclePhoto));
	}

	@Test
	public void anUploadCountsOnlyWhenAnswered1000000() throws Exception {
		Session.login("13800009003", "abc123");
		Map<String, Backend.Action> actions = actions();
		Backend.Action upload = actions.get("auth/uploadimage");
		// the envelope's general success code, which an upload does not count as success
		actions.put("auth/uploadimage", request -> Backend.reply(1000, "成功", null));
		try {
			View vehicle = open(1);
			text(vehicle, R.id.etCompanyName).setText("京A12345");
			pick(1, 0xFF00FF00);
			vehicle.findViewById(R.id.btnCompanySubmit).performClick();
			Launch.run(2000);
			// The upload's own message shows as a toast, and the page stays on its fill-in form.
			assertEquals("成功", ShadowToast.getTextOfLatestToast());
			assertTrue(shows(vehicle, R.id.rlCompanyFillInfo));
		} finally {
			actions.put("auth/uploadimage", upload);
		}
	}

	/** Runs up to n of the background jobs queued, each with what it hands the main thread. */
	private static void run(ArrayDeque<Runnable> jobs, int n) {
		// Stops after n jobs or when the queue is empty; n of 0 runs none, and Integer.MAX_VALUE
		// runs every job, including any that earlier jobs queue.
		for (int i = 0; i < n && !jobs.isEmpty(); i++) {
			jobs.poll().run();
			// Idles the main looper after each job, so what the job posted runs before the next
			// job starts.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void driverPapersLeftWhileTheyAreSentAreStillChecked() throws Exception {
		Session.login("13800009005", "abc123");
		ArrayDeque<Runnable> jobs = new ArrayDeque<Runnable>();
		// Background tasks are added to the queue instead of running, so the test decides how far
		// the sending gets before the screen closes.
		ShadowPausedAsyncTask.overrideExecutor(jobs::add);
		Map<String, Backend.Action> actions = actions();
		Backend.Action submit = actions.get("auth/vehicledriverauth");
		try {
			for (boolean refused : new boolean[] { true, false }) {
				actions.put("auth/vehicledriverauth", refused ? request -> Backend.reply(4002, "身份证号码有误", null) : submit);
				View owner = open(0);
				// Lets the page finish loading before the form is filled.
				run(jobs, Integer.MAX_VALUE);
				fillDriverPapers(owner);
				owner.findViewById(R.id.btnPersonageSubmit).performClick();
				// refused: the screen is left before the reply comes; else once the photos start to upload
				run(jobs, refused ? 0 : 1);
				// The screen is closed while jobs are still queued; the remaining jobs then run
				// after it is gone.
				this.screen.pause().stop().destroy();
				run(jobs, Integer.MAX_VALUE);
			}
		} finally {
			actions.put("auth/vehicledriverauth", submit);
		}
		assertEquals(1, Backend.start().findMember("13800009005").getInt("auth"));
	}

	@Test
	public void driverPapersWithAFieldMissingAreNotSent() throws Exception {
		Session.login("13800009004", "abc123");
		View owner = open(0);
		// Submitting the empty form sets an error on each of the five fields, checked at once
		// without letting app time pass.
		owner.findViewById(R.id.btnPersonageSubmit).performClick();
		for (int id : new int[] { R.id.etUserName, R.id.etIdCard, R.id.tvImageInfo, R.id.tvVehicleCard, R.id.tvImageVehicleInfo })
			assertNotNull(text(owner, id).getError());
		text(owner, R.id.etUserName).setText("张三");
		// 17 characters, one short of the id used elsewhere, so the name passes but the id keeps
		// its error.
		text(owner, R.id.etIdCard).setText("11010519491231002");
		text(owner, R.id.tvVehicleCard).setText("B2");
		pick(1, 0xFF00FF00);
		pick(2, 0xFF0000FF);
		owner.findViewById(R.id.btnPersonageSubmit).performClick();
		Launch.run(1000);
		assertNull(text(owner, R.id.etUserName).getError());
		assertNotNull(text(owner, R.id.etIdCard).getError());
		// The page stays on its fill-in form, so nothing counted as sent.
		assertTrue(shows(owner, R.id.rlFillInfo));
	}
}
