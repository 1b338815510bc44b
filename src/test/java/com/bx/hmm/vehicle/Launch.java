package com.bx.hmm.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.ui.UiStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn test -Dtest=Launch): starts the backend stand-in, points the app at it,
 * builds the splash with the real HmmApplication, follows each activity that is started, prints
 * the one showing and saves a PNG of its screen as target/screen-N-Name.png; a screen that
 * finishes goes back to the one that started it, handing it its result.
 * -Dlaunch.login=phone:password first signs that member up at the stand-in and logs in
 * (-Dlaunch.auth=n signs it up with its papers checked, the member's auth n).
 * -Dlaunch.offline=true starts with the network off.
 * -Dlaunch.contacts=name:phone,... puts those contacts on the phone; -Dlaunch.apps=a,b installs
 * those apps (com.tencent.mm: WeChat). Text messages sent are printed (SentSms).
 * -Dlaunch.steps=a,b,c then acts on the screen showing (or its open dialog), one step after
 * another: "id" clicks the view with that id name (of several, the first shown on the screen, as on
 * the page a pager shows), "id=text" types text into it, "id@n" clicks
 * row n of a list or of the list in it, scrolled to first if off the screen (else child n of the
 * view group), "id^down" / "id^up" drags a finger down / up across it (a list in it first scrolled
 * to that end: pull to refresh, pull for more), "restart" starts the splash again in the same app,
 * "camera" takes the picture a screen asked the camera for.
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

	/**
	 * Counts the saved screens. It numbers each PNG file and picks the colour of the next camera
	 * picture.
	 */
	private int shots;
	/** The screens below the one showing, and the intents that started the screen above each. */
	private final ArrayDeque<Activity> back = new ArrayDeque<Activity>();
	/**
	 * Kept in step with back: the top intent here started the screen above the top of back, so the
	 * two are always pushed and popped together.
	 */
	private final ArrayDeque<ShadowActivity.IntentForResult> starts = new ArrayDeque<ShadowActivity.IntentForResult>();
	/** The last intent for another app (camera), which the step "camera" answers. */
	private Intent outside;

	@Test
	public void start() throws Exception {
		// The phone is what comes before the first colon, and the password is everything after it,
		// so the password may hold colons. The empty default has no colon, so nobody is logged in.
		String login = System.getProperty("launch.login", "");
		if (login.contains(":")) {
			String phone = login.substring(0, login.indexOf(':')), password = login.substring(login.indexOf(':') + 1);
			// -Dlaunch.auth=n: the member's papers count as checked (1 driver, 2 vehicle, 3 both)
			if (Integer.getInteger("launch.auth") != null && Backend.start().findMember(phone) == null)
				Backend.start().addMember(phone, password).put("auth", Integer.getInteger("launch.auth"));
			// Logged in before the splash is built, so the splash finds the member already stored.
			Session.login(phone, password);
		}
		if (Boolean.getBoolean("launch.offline"))
			shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		if (!System.getProperty("launch.contacts", "").isEmpty())
			Contacts.put(System.getProperty("launch.contacts").split(","));
		// Splitting the empty default gives one empty name, which the check below skips.
		for (String app : System.getProperty("launch.apps", "").split(",")) {
			PackageInfo info = new PackageInfo();
			info.packageName = app;
			if (!app.isEmpty())
				shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		// The splash may start screens at once; follow moves on to whichever one ends up showing.
		Activity activity = follow(Robolectric.buildActivity(UiStartActivity.class).setup().get());
		// As with apps, the empty default yields one empty step, which is skipped below.
		for (String step : System.getProperty("launch.steps", "").split(",")) {
			if (step.trim().isEmpty())
				continue;
			if (step.trim().equals("restart")) {
				activity = follow(Robolectric.buildActivity(UiStartActivity.class).setup().get());
				continue;
			}
			// Without a pending camera intent, "camera" is looked up as an id name like any other
			// step.
			if (step.trim().equals("camera") && this.outside != null) {
				// the camera takes a small picture of one colour into the file the screen named
				Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
				// The colour cycles with the number of screens saved. For example, shots 5 picks
				// the second colour, so pictures taken between screens differ.
				picture.eraseColor(new int[] { 0xFF43A047, 0xFF1E88E5, 0xFFFB8C00, 0xFF8E24AA }[this.shots % 4]);
				// The screen must have put a file Uri under EXTRA_OUTPUT; the picture is written
				// to its path.
				FileOutputStream out = new FileOutputStream(((Uri) this.outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				// The result carries no data intent, since the picture is already in the file.
				shadowOf(activity).receiveResult(this.outside, Activity.RESULT_OK, null);
				this.outside = null;
				activity = follow(activity);
				continue;
			}
			// The id name is what comes before the first '=', '@' or '^': "etName=a@b" gives
			// "etName". Because '=' is tested first below, typed text may hold '@' or '^', and it
			// is typed untrimmed.
			String name = step.trim().split("[=@^]")[0];
			// Only the latest dialog counts, and only while it is showing.
			Dialog dialog = ShadowDialog.getLatestDialog();
			View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
					: activity.getWindow().getDecorView();
			// An unknown name gives 0.
			int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
			// A view showing on the screen wins over an earlier one in the tree that is hidden or
			// off to the side.
			View view = onScreen(root, id) != null ? onScreen(root, id) : root.findViewById(id);
			System.out.println("step " + step + (view == null ? " (not on screen)" : ""));
			// A step whose view is missing is skipped; the steps after it still run.
			if (view == null)
				continue;
			if (step.contains("="))
				((TextView) view).setText(step.substring(step.indexOf('=') + 1));
			else if (step.contains("@") && !(view instanceof AdapterView) && findList(view) == null)
				((ViewGroup) view).getChildAt(Integer.parseInt(step.substring(step.indexOf('@') + 1))).performClick();
			else if (step.contains("@")) {
				// This is the view itself if it is a list, else the first list inside it.
				AdapterView<?> list = view instanceof AdapterView ? (AdapterView<?>) view : findList(view);
				clickRow(list, Integer.parseInt(step.substring(step.indexOf('@') + 1)));
			} else if (step.contains("^"))
				drag(view, step.trim().endsWith("^down"));
			else
				view.performClick();
			// Whatever the step started becomes the screen for the next step.
			activity = follow(activity);
		}
	}

	/** Runs the main looper a while, moves to each started activity, prints and saves the last. */
	private Activity follow(Activity activity) throws Exception {
		// Each round moves up to a started screen, moves back down from a finished one, or stops.
		while (true) {
			// Three seconds of app time let timers and replies come first.
			run(3000);
			// real time for what the screen does on threads of its own (some show dialogs)
			Thread.sleep(500);
			// The short run after the sleep hands the main thread what those threads posted
			// meanwhile.
			run(100);
			// Only one started intent is taken per round.
			ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
			Intent next = started == null ? null : started.intent;
			// An intent without a component is meant for another app. It is not built, but kept
			// for the "camera" step.
			if (next == null || next.getComponent() == null) {
				if (next != null)
					this.outside = next;
				// Stops at a screen that is not finishing. At the bottom of the stack it also
				// stops, even if that screen is finishing, and then prints it as finishing.
				if (!activity.isFinishing() || this.back.isEmpty())
					break;
				// a finished screen goes back to the one that started it, with its result if asked for
				Activity previous = this.back.pop();
				// A negative request code marks a plain start that asked for no result.
				if (this.starts.peek().requestCode >= 0)
					shadowOf(previous).receiveResult(this.starts.peek().intent, shadowOf(activity).getResultCode(),
							shadowOf(activity).getResultIntent());
				this.starts.pop();
				activity = previous;
				continue;
			}
			this.back.push(activity);
			this.starts.push(started);
			// The component must name an Activity class on the test classpath. It is built with
			// the intent so the intent's extras reach it.
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, next).setup().get();
		}
		System.out.println("showing: " + activity.getClass().getSimpleName()
				+ (activity.isFinishing() ? " (finishing)" : ""));
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An open dialog is saved as a file of its own, after the screen.
		if (dialog != null && dialog.isShowing())
			save(dialog.getWindow().getDecorView(), "dialog");
		return activity;
	}

	/** Clicks row n of a list; only the rows on screen have views, so a row off it is scrolled to first. */
	public static void clickRow(AdapterView<?> list, int row) throws InterruptedException {
		// Only an AbsListView is scrolled; for other adapter views the row must already be on the
		// screen.
		if (list instanceof AbsListView
				&& (row < list.getFirstVisiblePosition() || row > list.getLastVisiblePosition())) {
			list.setSelection(row);
			run(100);
		}
		// The child index is the row less the first position shown: first shown 8, row 10 gives
		// child 2.
		list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row,
				list.getItemIdAtPosition(row));
	}

	/** Lets the given milliseconds of app time pass, with real time for the network threads. */
	public static void run(long millis) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// App time passes in 100 ms steps, rounded up: run(250) passes 300 ms with 60 ms of real
		// sleep.
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(20);
			looper.idleFor(Duration.ofMillis(100));
		}
	}

	/** Drags a finger down or up across the view, after scrolling a list in it to that end. */
	public static void drag(View view, boolean down) throws InterruptedException {
		AbsListView list = findList(view);
		// canScrollList(-1) asks whether the list can scroll up. A drag down first brings the list
		// to its top, and a drag up to its bottom, half a height at a time and at most 100 times.
		for (int i = 0; list != null && i < 100 && list.canScrollList(down ? -1 : 1); i++) {
			list.scrollListBy(down ? -list.getHeight() / 2 : list.getHeight() / 2);
			run(100);
		}
		// The finger moves between a quarter and three quarters of the view's height, in view
		// coordinates: at height 400, a drag down runs from 100 to 300.
		float x = view.getWidth() / 2f, from = view.getHeight() * (down ? 1 : 3) / 4f;
		float to = view.getHeight() * (down ? 3 : 1) / 4f;
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
		// Ten moves 20 ms apart, then the lift at 220 ms.
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x,
					from + (to - from) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, to, 0));
	}

	/** The first view with the id that shows on the screen (e.g. on the page a pager shows), or null. */
	private static View onScreen(View view, int id) {
		// isShown alone still holds for a pager page off to the side; the visible rect test rules
		// such a page out.
		if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect()))
			return view;
		// The search is depth first with children in order, so the first match in that order wins.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = onScreen(((ViewGroup) view).getChildAt(i), id);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Returns the view itself, or the first AbsListView found depth first inside it, or null.
	 */
	private static AbsListView findList(View view) {
		if (view instanceof AbsListView)
			return (AbsListView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			AbsListView list = findList(((ViewGroup) view).getChildAt(i));
			if (list != null)
				return list;
		}
		return null;
	}

	private void save(View root, String name) throws Exception {
		// At least 1×1, because a bitmap cannot be made with a zero size before layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The file goes under buildDir, else target. shots is counted up first, so files start at
		// screen-1 and never repeat within a run.
		File file = new File(System.getProperty("buildDir", "target"), "screen-" + (++this.shots) + "-" + name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + file);
	}
}
