package com.bx.hmm.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.ui.UiStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn test -Dtest=Launch): starts the backend stand-in, points the app at it,
 * builds the splash with the real HmmApplication, follows each activity that is started, prints
 * the one showing and saves a PNG of its screen as target/screen-N-Name.png.
 * -Dlaunch.clicks=id1,id2 clicks those views (by id name) on the screen showing, one after another.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {

	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private int shots;

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(UiStartActivity.class).setup().get();
		activity = follow(activity);
		String clicks = System.getProperty("launch.clicks", "");
		for (String name : clicks.split(",")) {
			if (name.trim().isEmpty())
				continue;
			int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
			View view = activity.findViewById(id);
			System.out.println("click " + name + (view == null ? " (not on screen)" : ""));
			if (view != null)
				view.performClick();
			activity = follow(activity);
		}
	}

	/** Runs the main looper a while, moves to each started activity, prints and saves the last. */
	private Activity follow(Activity activity) throws Exception {
		while (true) {
			run(3000);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null || next.getComponent() == null)
				break;
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, next).setup().get();
		}
		System.out.println("showing: " + activity.getClass().getSimpleName());
		save(activity);
		return activity;
	}

	/** Lets the given milliseconds of app time pass, with real time for the network threads. */
	public static void run(long millis) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(20);
			looper.idleFor(Duration.ofMillis(100));
		}
	}

	private void save(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screen-" + (++this.shots) + "-" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + file);
	}
}
