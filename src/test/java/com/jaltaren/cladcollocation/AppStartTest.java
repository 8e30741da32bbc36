/*
 * Checks the app's start path. The splash hands over to the tab bar after its delay and finishes;
 * the tab bar holds four tagged tabs with Match current; each radio button selects its own tab. It
 * also checks that the splash's delayed start survives a pause and a resume without firing twice,
 * and that back presses spaced wider than DoubleBackExit's gap never close the tab bar.
 */
package com.jaltaren.cladcollocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.dratalix.android.d.DoubleBackExit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the launcher's splash opens the tab bar, whose radio buttons switch the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends WithServer {

	@Test
	public void launchReachesTheTabBarAndEachRadioButtonOpensItsTab() throws Exception {
		Activity welcome = AppRun.launch();
		assertTrue(welcome instanceof WelcomeActivity);
		AppRun.idleFor(2000);
		TabBarActivity tabBar = (TabBarActivity) AppRun.next(welcome);
		// The splash finishes itself once it has started the tab bar.
		assertTrue(welcome.isFinishing());
		TabHost tabHost = tabBar.getTabHost();
		for (String tag : new String[] { "match", "buy", "find", "me" }) {
			assertNotNull(shadowOf(tabHost).getSpecByTag(tag));
		}
		// Before any radio is checked, the current tab is the first one, Match.
		assertEquals(MatchActivity.class, AppRun.openCurrentTab(tabHost).getClass());

		RadioGroup radios = (RadioGroup) tabBar.findViewById(R.id.radiogroup);
		int[] buttons = { R.id.radio_buy, R.id.radio_find, R.id.radio_me };
		String[] tags = { "buy", "find", "me" };
		Class<?>[] screens = { BuyActivity.class, FindActivity.class, MeActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// Checking a radio button is enough to switch the tab; the test then compares the tag
			// and the class named by that tab's Intent.
			radios.check(buttons[i]);
			assertEquals(tags[i], tabHost.getCurrentTabTag());
			assertEquals(screens[i], AppRun.openCurrentTab(tabHost).getClass());
		}
	}

	@Test
	public void leavingTheSplashEarlyOpensNothingAndComingBackOpensTheTabBarOnce() throws Exception {
		Intent launch = AppRun.context().getPackageManager().getLaunchIntentForPackage(AppRun.context().getPackageName());
		ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
		AppRun.idleFor(1000);
		// The splash is stopped at 1000 ms, before the delay that tabBar waits out. The next 3000
		// ms of looper time show that the pending start was dropped, not just late.
		splash.pause().stop();
		AppRun.idleFor(3000);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		// After restart and resume, a new wait of 3000 ms is enough to start the tab bar.
		splash.restart().resume();
		AppRun.idleFor(3000);
		assertEquals(TabBarActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
		// A second read that returns null proves the tab bar was started only once, since each
		// read removes the Intent it returns.
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void backPressesEachPastTheDelayNeverLeave() throws Exception {
		TabBarActivity tabBar = AppRun.tabBar();
		DoubleBackExit exit = new DoubleBackExit(tabBar);
		for (int press = 0; press < 3; press++) {
			// Each press is followed by a 300 ms sleep, three times the 100 passed here, so no
			// press falls within the gap after the one before.
			exit.handleBackPress(KeyEvent.KEYCODE_BACK, 100);
			assertFalse(tabBar.isFinishing());
			Thread.sleep(300); // the reset runs on a Timer thread
		}
	}
}
