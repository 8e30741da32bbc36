/*
 * Shared helpers for the Robolectric tests. They route the app's HTTP traffic to a local server
 * through the JVM proxy properties, start activities from Intents as the system would, drive the
 * main looper by hand and capture what a screen shows. A typical test calls startServer, then
 * tabBar or launch, then next or openCurrentTab to follow each Intent a screen fires. Between
 * steps it uses await or idleFor so that posted and delayed main-looper work runs.
 */
package com.jaltaren.cladcollocation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ContentServer;

/** Test and start helper: the proxy setting, the app's launch, its tabs, its looper and what a screen shows. */
final class AppRun {

	private AppRun() {
	}

	/** Points the JVM proxy setting at the stand-in content server, so the app's own addresses reach it. */
	static void useProxy(int port) {
		// System properties are JVM-wide, so every later HTTP connection in the run uses this port
		// until useProxy is called again. A test that switches the port must switch it back.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Starts a stand-in content server on a free port and points the app at it. */
	static ContentServer startServer() throws Exception {
		// Port 0 lets the server choose a free port, and port() reads back the one it bound.
		ContentServer server = ContentServer.start(0);
		useProxy(server.port());
		return server;
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's launcher activity, the way the launcher does. */
	static Activity launch() throws Exception {
		// The launch intent names the launcher activity's component, which start needs in order to
		// load the class.
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		return start(intent);
	}

	/** The README's way in: launches the app, waits out the splash and opens the tab bar it starts. */
	static TabBarActivity tabBar() throws Exception {
		Activity welcome = launch();
		// Advancing 2000 ms of looper clock lets the splash fire its delayed start of the tab bar;
		// next then follows that Intent.
		idleFor(2000);
		// If the splash has started nothing yet, next returns null and so does this method.
		return (TabBarActivity) next(welcome);
	}

	static Activity start(Intent intent) throws Exception {
		// Needs an explicit Intent: getComponent must name a class, or this line throws a
		// NullPointerException.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, so the returned activity is
		// fully resumed.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity that the given one asked for last, or returns null. */
	static Activity next(Activity from) throws Exception {
		// getNextStartedActivity removes the Intent it returns, so each started Intent can be
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Opens the current tab's screen from the Intent that tab holds, as LocalActivityManager would. */
	static Activity openCurrentTab(TabHost tabHost) throws Exception {
		// The TabHost's own content activity is not used; a fresh activity is built from the tab's
		// Intent, so two calls give two separate instances.
		ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getCurrentTabSpec());
		return start(spec.getContentAsIntent());
	}

	/** Runs the main looper, its delayed tasks included, until the condition holds (true) or the time is up (false). */
	static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
		// The deadline is wall-clock time, so the number of looper passes depends on how fast the
		// machine is.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// Each pass runs the looper's queued work, so messages posted by background threads
			// are handled before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			// The sleep gives background threads time to finish and post. A condition that already
			// holds returns true on the first pass.
			Thread.sleep(20);
		}
		return false;
	}

	/** Runs the main looper for the given stretch of its clock. */
	static void idleFor(long millis) {
		// Advances the looper's clock instead of waiting in real time, so a 2000 ms delay passes
		// at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The texts of the visible TextViews (buttons included) below the view. */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		// A hidden or gone view hides its whole subtree, so nothing below it is collected.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		// Empty texts are skipped, so blank labels never appear in the result.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Walks depth first in child order, so the texts come out in layout order.
			for (int i = 0; i < group.getChildCount(); i++) {
				out.addAll(texts(group.getChildAt(i)));
			}
		}
		return out;
	}

	/** Prints the screen's activity and texts and writes target/screenshots/NAME.png. */
	static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView().getRootView();
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(root));
		// Measure and layout run before draw at the same 480 by 800 size as the bitmap, so the
		// drawing fills it exactly.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshots/" + name + ".png");
		// mkdirs creates the folder on first use; an existing file with the same name is
		// overwritten.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot: " + file.getPath());
	}
}
