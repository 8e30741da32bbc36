package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.app.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): launches the app in Robolectric from the
 * manifest's launcher intent, with the proxy setting at the stand-in server (-Dserver.port, default 8099),
 * and prints and draws each screen it reaches: the splash, the tab bar and the first tab's screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppRun.useProxy(Integer.parseInt(System.getProperty("server.port", "8099")));
		Activity welcome = AppRun.launch();
		AppRun.show(welcome, "welcome");
		AppRun.idleFor(2000);
		TabActivity tabBar = (TabActivity) AppRun.next(welcome);
		AppRun.await(() -> false, 1500);
		AppRun.show(tabBar, "tabbar");
		Activity match = AppRun.openCurrentTab(tabBar.getTabHost());
		AppRun.await(() -> false, 4000);
		AppRun.show(match, "match");
	}
}
