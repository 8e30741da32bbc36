/*
 * Runs the launch steps in the order the screens appear, with each wait bounding how long the main
 * looper runs before the next screen is drawn.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): launches the app in Robolectric from the
 * manifest's launcher intent, with the proxy setting at the stand-in server (-Dserver.port, default 8099),
 * and prints and draws each screen it reaches: the splash, the start-up ad over the tab bar, the tab bar
 * and the first tab's screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		// Without the property the proxy goes to port 8099.
		AppRun.useProxy(Integer.parseInt(System.getProperty("server.port", "8099")));
		Activity welcome = AppRun.launch();
		AppRun.show(welcome, "welcome");
		// Lets 2000 ms of looper time pass so the splash has started the tab bar before next()
		// reads it.
		AppRun.idleFor(2000);
		TabBarActivity tabBar = (TabBarActivity) AppRun.next(welcome);
		AppRun.show(tabBar, "startup_ad");
		// Waits up to 5000 ms for the start-up ad layer to stop being visible.
		AppRun.await(() -> tabBar.adLayout.getVisibility() != View.VISIBLE, 5000);
		AppRun.show(tabBar, "tabbar");
		Activity match = AppRun.openCurrentTab(tabBar.getTabHost());
		// The condition is never true, so this always waits the full 4000 ms, giving the first tab
		// time to load its content before it is drawn.
		AppRun.await(() -> false, 4000);
		AppRun.show(match, "match");
	}
}
