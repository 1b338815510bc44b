package com.bx.hmm.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.ui.UiStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn test -Dtest=Launch): starts the backend stand-in, points the app at it,
 * builds the splash with the real HmmApplication, follows each activity that is started, prints
 * the one showing and saves a PNG of its screen as target/screen-N-Name.png.
 * -Dlaunch.login=phone:password first signs that member up at the stand-in and logs in.
 * -Dlaunch.steps=a,b,c then acts on the screen showing (or its open dialog), one step after
 * another: "id" clicks the view with that id name, "id=text" types text into it, "id@n" clicks
 * row n of a list.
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
		String login = System.getProperty("launch.login", "");
		if (login.contains(":"))
			Session.login(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
		Activity activity = Robolectric.buildActivity(UiStartActivity.class).setup().get();
		activity = follow(activity);
		for (String step : System.getProperty("launch.steps", "").split(",")) {
			if (step.trim().isEmpty())
				continue;
			String name = step.trim().split("[=@]")[0];
			Dialog dialog = ShadowDialog.getLatestDialog();
			View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
					: activity.getWindow().getDecorView();
			View view = root.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
			System.out.println("step " + step + (view == null ? " (not on screen)" : ""));
			if (view == null)
				continue;
			if (step.contains("="))
				((TextView) view).setText(step.substring(step.indexOf('=') + 1));
			else if (step.contains("@")) {
				AdapterView<?> list = (AdapterView<?>) view;
				int row = Integer.parseInt(step.substring(step.indexOf('@') + 1));
				list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
			} else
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
		System.out.println("showing: " + activity.getClass().getSimpleName()
				+ (activity.isFinishing() ? " (finishing)" : ""));
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			save(dialog.getWindow().getDecorView(), "dialog");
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

	private void save(View root, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("buildDir", "target"), "screen-" + (++this.shots) + "-" + name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + file);
	}
}
