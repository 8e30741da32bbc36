/*
 * Robolectric tests that drive the Match tab against the shared stub content server, always
 * reaching screens through AppRun's launch helpers rather than building activities by hand. The
 * helpers open the tab and can wait until both the outfit adapter and the banner adapter exist.
 * They cut the network by clearing the shadow ConnectivityManager's active network, send touches
 * to a view's centre through the root view, and map adapter positions to visible rows. Tests that
 * need other data copy the stub files into a temp folder, edit site.json and serve them from a
 * second ContentServer. They point the proxy back at the shared server in finally so later tests
 * see the usual data.
 */
package com.jaltaren.cladcollocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.database.CacheStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import stubserver.ContentServer;

/** The Match tab: banners, config switch, outfit list, outfit detail with collect, header entries, back. */
@RunWith(RobolectricTestRunner.class)
public class MatchTabTest extends WithServer {

	/**
	 * Filled by openMatchTab; tests read the current tab tag and the radio group from these after
	 * the tab is open.
	 */
	private TabBarActivity tabBar;
	private TabHost tabHost;

	/** The README's way: launch, splash, tab bar, then the current (first) tab's screen. */
	private MatchActivity openMatchTab() throws Exception {
		tabBar = AppRun.tabBar();
		tabHost = tabBar.getTabHost();
		// The cast holds only while the first tab of the tab bar is the Match screen.
		return (MatchActivity) AppRun.openCurrentTab(tabHost);
	}

	private MatchActivity openLoaded() throws Exception {
		MatchActivity match = openMatchTab();
		// Both adapters are set only after the outfit list and the banners have arrived, so
		// waiting up to 8 s here lets every later assertion see loaded data; a timeout fails at
		// this line instead of as a null pointer further on.
		assertTrue(AppRun.await(() -> match.matchAdapter != null && match.bannerPager.getAdapter() != null, 8000));
		return match;
	}

	private static void offline() {
		ConnectivityManager manager = (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// From here on getActiveNetworkInfo on this service returns null, while the stub server
		// itself keeps running, so only the app's own network check changes what happens.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	private static boolean shows(ImageView view, int drawable, boolean background) {
		Drawable shown = background ? view.getBackground() : view.getDrawable();
		// Drawables inflated from the same resource share one ConstantState, so comparing them
		// tells which resource the view shows without comparing pixels; a view with no drawable or
		// background throws a NullPointerException here.
		return shown.getConstantState() == view.getContext().getDrawable(drawable).getConstantState();
	}

	private static void touch(View target, int action, float dy) {
		int[] at = new int[2];
		target.getLocationInWindow(at);
		// The point is the view's centre in window coordinates, moved down by dy; for a view at y
		// 200 and 100 px high with dy -100, the event lands at y 150.
		MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f + dy, 0);
		// Dispatching from the root lets parents such as the list intercept the gesture, as a real
		// touch would, instead of calling the target's handler directly.
		target.getRootView().dispatchTouchEvent(ev);
		ev.recycle();
	}

	private static void tap(View target) {
		// Down and up at the same point with no movement, so the gesture counts as a click rather
		// than a drag.
		touch(target, MotionEvent.ACTION_DOWN, 0);
		touch(target, MotionEvent.ACTION_UP, 0);
	}

	/** Scrolls the outfit list to its end, where the list asks for more. */
	private static void scrollToEnd(MatchActivity match) throws Exception {
		match.listView.setSelection(match.listView.getCount() - 1);
		// The condition never holds, so this only spends its full 100 ms, which gives the list
		// time to ask for the next page.
		AppRun.await(() -> false, 100);
	}

	private static View row(MatchActivity match, int position) {
		// getChildAt counts only visible children, so the adapter position is shifted by the
		// header rows and by the scroll; with one header and the list at the top, position 0 is
		// child 1.
		return match.listView.getChildAt(match.listView.getHeaderViewsCount() + position - match.listView.getFirstVisiblePosition());
	}

	/**
	 * The shared data has four banners, so four of the eight dot slots show. The dots run opposite
	 * to the pages: page 0 lights dot 3 and page 1 lights dot 2.
	 */
	@Test
	public void bannersShowWithDotsRotateEveryFiveSecondsAndATapOpensThatBannerOnce() throws Exception {
		MatchActivity match = openLoaded();
		assertEquals(4, match.bannerPager.getAdapter().getCount());
		for (int i = 0; i < 8; i++) {
			assertEquals(i < 4 ? View.VISIBLE : View.GONE, match.dotLayouts[i].getVisibility());
		}
		assertTrue(shows(match.dotImages[3], R.drawable.lunbo_dot_pink, true));
		assertTrue(AppRun.await(() -> match.bannerPager.getCurrentItem() == 1, 3000));
		// Timing starts at the first move, so the measured gap covers one full rotation; 4000 to
		// 6500 ms allows for the await polling around a five-second period.
		long moved = System.nanoTime();
		assertTrue(shows(match.dotImages[2], R.drawable.lunbo_dot_pink, true));
		assertTrue(shows(match.dotImages[3], R.drawable.lunbo_dot_white, true));
		assertTrue(AppRun.await(() -> match.bannerPager.getCurrentItem() == 2, 7000));
		long gap = (System.nanoTime() - moved) / 1000000;
		assertTrue("moved on after " + gap + " ms", gap > 4000 && gap < 6500);

		tap(match.bannerPager);
		Intent web = shadowOf(match).getNextStartedActivity();
		// A second pending start would mean one tap opened the banner twice.
		assertNull(shadowOf(match).getNextStartedActivity());
		assertEquals(2004, web.getIntExtra("flag", 0));
		assertEquals("http://cloud.dealcloud.example/yunying/zt/holiday.html", web.getStringExtra("url"));
		assertEquals("度假必备 Holiday Picks", web.getStringExtra("titleContent"));
		assertTrue(AppRun.start(web) instanceof WebActivity);
	}

	@Test
	public void moreThanEightBannersAllShowWithoutDots() throws Exception {
		// Only site.json is changed; the other four data files are copied as they are so the rest
		// of the screen still loads.
		Path data = Files.createTempDirectory("banners");
		Path from = Paths.get(System.getProperty("basedir", "."), "stubs/server/data");
		for (String name : List.of("products.json", "outfits.json", "albums.json", "styles.json")) {
			Files.copy(from.resolve(name), data.resolve(name));
		}
		JSONObject site = new JSONObject(Files.readString(from.resolve("site.json"), StandardCharsets.UTF_8));
		JSONArray banners = site.getJSONArray("banners");
		// The array grows while it is read: indexes 0 to 3 are the four original banners and index
		// 4 is the first copy, so five puts give nine banners, the last one a second copy of
		// banner 0.
		for (int i = 0; i < 5; i++) {
			banners.put(banners.getJSONObject(i));
		}
		Files.writeString(data.resolve("site.json"), site.toString());
		// Port 0 lets the system pick a free port, which port() then reports.
		ContentServer nine = new ContentServer(0, data);
		AppRun.useProxy(nine.port());
		try {
			MatchActivity match = openMatchTab();
			assertTrue(AppRun.await(() -> match.bannerPager.getAdapter() != null, 8000));
			assertEquals(9, match.bannerPager.getAdapter().getCount());
			// With nine banners there are more pages than the eight dot slots, so the whole dot
			// row is hidden.
			assertEquals(View.GONE, match.dotLayout.getVisibility());
		} finally {
			nine.stop();
			AppRun.useProxy(server.port());
		}
	}

	@Test
	public void configSwitchIsStoredOnOpenAndAgainOnResume() throws Exception {
		openMatchTab();
		// The second activity is built from the same intent the tab host uses, so it starts
		// exactly as the tab would.
		Intent tab = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		// All three flags are cleared before the build, so any value read afterwards was stored by
		// this activity.
		ScreenUtil.setVerifiedFlag(null);
		ScreenUtil.setLoginFlag(null);
		ScreenUtil.setDrawTimeFlag(null);
		ActivityController<MatchActivity> controller = Robolectric.buildActivity(MatchActivity.class, tab).setup();
		for (int round = 0; round < 2; round++) {
			// Only the draw-time flag is cleared between rounds, so its return is the sign that
			// the store ran again after the pause and resume.
			assertTrue(AppRun.await(() -> ScreenUtil.getDrawTimeFlag() != null, 5000));
			assertEquals("true", ScreenUtil.getVerifiedFlag());
			assertEquals("true", ScreenUtil.getLoginFlag());
			assertEquals("true", ScreenUtil.getDrawTimeFlag());
			ScreenUtil.setDrawTimeFlag(null);
			controller.pause().resume();
		}
	}

	@Test
	public void outfitListLoadsPageOneThenTwoAndThreeAtTheEndThenStopsAndTopAndPullGoBack() throws Exception {
		MatchActivity match = openLoaded();
		// Page one holds six outfits; each scroll to the end adds the next page, 6 to 12 to 14, so
		// page three holds two and index 13 is the last outfit.
		assertEquals(6, match.matchAdapter.getCount());
		assertEquals(List.of("328", "3"), AppRun.texts(row(match, 0)));
		assertTrue(((ImageView) row(match, 0).findViewById(R.id.iv1)).getDrawable() != null);

		for (int size : new int[] { 12, 14 }) {
			scrollToEnd(match);
			assertTrue(AppRun.await(() -> match.matchAdapter.getCount() == size, 6000));
		}
		assertEquals("9014", match.choiceItems.get(13).getContentId());
		ShadowToast.reset();
		scrollToEnd(match);
		assertTrue(AppRun.await(() -> "亲！我们已经到底了...".equals(ShadowToast.getTextOfLatestToast()), 6000));
		// After the last page the footer, the list's last child, is hidden and the count stays at
		// 14.
		assertEquals(View.GONE, match.listView.getChildAt(match.listView.getChildCount() - 1).getVisibility());
		assertEquals(14, match.matchAdapter.getCount());

		match.findViewById(R.id.top).performClick();
		assertTrue(AppRun.await(() -> match.listView.getFirstVisiblePosition() == 0, 2000));

		// A pull reload builds a new adapter, so a change of identity shows the reload happened.
		Object before = match.matchAdapter;
		// The gesture starts 100 px above the list's centre and moves down to the centre, a 100 px
		// downward drag from the top of the list.
		touch(match.listView, MotionEvent.ACTION_DOWN, -100);
		touch(match.listView, MotionEvent.ACTION_MOVE, 0);
		touch(match.listView, MotionEvent.ACTION_UP, 0);
		assertTrue(AppRun.await(() -> match.matchAdapter != before, 6000));
		assertEquals(6, match.matchAdapter.getCount());
		// After the reload the list is back to page one only and pageNumber has the same value it
		// had after the first load.
		assertEquals(2, match.pageNumber);
	}

	private Intent tapFirstCard(MatchActivity match) {
		// Returns the pending intent without starting it, so the caller decides when and how often
		// the detail screen opens.
		row(match, 0).findViewById(R.id.iv1).performClick();
		return shadowOf(match).getNextStartedActivity();
	}

	@Test
	public void cardTapOpensTheOutfitWithItsImageAndProductsAndAProductTapOpensItsPage() throws Exception {
		MatchActivity match = openLoaded();
		Intent detail = tapFirstCard(match);
		assertEquals(match.choiceItems.get(0).getPicUrl(), detail.getStringExtra("pic_url"));
		Match_ChoiceActivity choice = (Match_ChoiceActivity) AppRun.start(detail);
		ImageView header = (ImageView) choice.listView.findViewById(R.id.iv);
		// The header first shows the stub picture; waiting until it shows a bitmap other than the
		// stub proves the outfit image has loaded.
		assertTrue(AppRun.await(() -> choice.choiceAdapter != null && header.getDrawable() instanceof BitmapDrawable
				&& !shows(header, R.drawable.stub, false), 6000));
		assertEquals(3, choice.choiceAdapter.getCount());
		// The condition never holds, so this only gives the product rows 100 ms to lay out before
		// their texts are read.
		AppRun.await(() -> false, 100);
		assertTrue(AppRun.texts(choice.listView).containsAll(List.of("雪纺碎花连衣裙 Floral Chiffon Dress", "￥59.0", "小白鞋 White Sneakers")));

		// Children are counted from the header, so child 2 is the second product row.
		choice.listView.getChildAt(2).findViewById(R.id.ll).performClick();
		Intent web = shadowOf(choice).getNextStartedActivity();
		assertEquals(2001, web.getIntExtra("flag", 0));
		assertEquals(AppConfig.itemGotoUrl + "5209", web.getStringExtra("url"));
		assertEquals("小白鞋 White Sneakers", web.getStringExtra("titleContent"));
		assertTrue(AppRun.start(web) instanceof WebActivity);
	}

	@Test
	public void collectSavesTheOutfitAndASecondTapRemovesItAndReopeningShowsTheState() throws Exception {
		Intent detail = tapFirstCard(openLoaded());
		String id = detail.getStringExtra("content_id");
		CacheStore favourites = new CacheStore(AppRun.context());
		// Each pass starts a new detail screen, so the icon shown on opening comes from what
		// CacheStore holds: the first pass starts uncollected and collects, the second starts
		// collected and removes.
		for (boolean collect : new boolean[] { true, false }) {
			Match_ChoiceActivity choice = (Match_ChoiceActivity) AppRun.start(detail);
			assertTrue(shows(choice.collectButton, collect ? R.drawable.collect : R.drawable.collect_s, false));
			choice.collectButton.performClick();
			assertTrue(shows(choice.collectButton, collect ? R.drawable.collect_s : R.drawable.collect, false));
			assertEquals(collect ? "收藏成功" : "取消收藏成功", ShadowToast.getTextOfLatestToast());
			assertEquals(collect, favourites.findLove(id) != null);
		}
		Match_ChoiceActivity again = (Match_ChoiceActivity) AppRun.start(detail);
		// After the removal a fresh screen shows the uncollected icon again.
		assertTrue(shows(again.collectButton, R.drawable.collect, false));
	}

	@Test
	public void headerEntriesOpenTheirScreensAndCategorySwitchesToTheFindTab() throws Exception {
		MatchActivity match = openLoaded();
		// Views and screens are paired by index; tv3 and tv6 both open WebActivity, and the index
		// picks which address each must load.
		int[] views = { R.id.iv_search, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9 };
		Class<?>[] screens = { SearchActivity.class, TopActivity.class, HuodongLoginWebActivity.class, WebActivity.class,
				Day_shopActivity.class, HaitaoActivity.class, WebActivity.class, DarenActivity.class, SpecialActivity.class,
				Popular_recomActivity.class };
		for (int i = 0; i < views.length; i++) {
			match.findViewById(views[i]).performClick();
			// Peeking leaves the intent queued so that AppRun.next can still start it.
			Intent next = shadowOf(match).peekNextStartedActivity();
			assertEquals(screens[i], AppRun.next(match).getClass());
			if (screens[i] == WebActivity.class) {
				assertEquals(2004, next.getIntExtra("flag", 0));
				assertEquals(i == 3 ? AppConfig.chongzhiUrl : AppConfig.zuimeiRemenUrl, next.getStringExtra("url"));
			}
		}
		// This entry starts no activity; it switches the tab host to the find tab and the radio
		// group follows.
		match.findViewById(R.id.iv_fenlei).performClick();
		assertEquals("find", tabHost.getCurrentTabTag());
		assertEquals(R.id.radio_find, ((RadioGroup) tabBar.findViewById(R.id.radiogroup)).getCheckedRadioButtonId());
		assertEquals(FindActivity.class, AppRun.openCurrentTab(tabHost).getClass());
	}

	@Test
	public void backOnceShowsTheToastAndTwiceWithinTwoSecondsLeaves() throws Exception {
		MatchActivity match = openLoaded();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The 2.1 s sleep after the first press goes past the two-second window, so the second
		// press again only toasts; the third press comes within the window and finishes the
		// activity.
		for (int press = 0; press < 2; press++) {
			ShadowToast.reset();
			match.dispatchKeyEvent(back);
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(match.isFinishing());
			if (press == 0) {
				Thread.sleep(2100); // the app reads the real clock
			}
		}
		match.dispatchKeyEvent(back);
		assertTrue(match.isFinishing());
	}

	@Test
	public void openedOfflineTheTabShowsItsToastsAndNoData() throws Exception {
		offline();
		MatchActivity match = openMatchTab();
		assertTrue(AppRun.await(() -> "网络无数据，请查看数据链接...".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(ShadowToast.showedToast("网络未打开！请检查网络连接..."));
		// The condition never holds, so this waits the full 500 ms to make sure no late load fills
		// the adapters.
		AppRun.await(() -> false, 500);
		assertNull(match.matchAdapter);
		assertNull(match.bannerPager.getAdapter());
		assertEquals(View.GONE, match.progressLayout.getVisibility());
	}

	@Test
	public void goneOfflineTapsShowToastsAndOpenNothing() throws Exception {
		// The outfit list and the detail screen load while online, so every check after going
		// offline is about taps on screens that already hold data.
		MatchActivity match = openLoaded();
		Intent detail = tapFirstCard(match);
		Match_ChoiceActivity choice = (Match_ChoiceActivity) AppRun.start(detail);
		assertTrue(AppRun.await(() -> choice.choiceAdapter != null, 5000));
		AppRun.await(() -> false, 100);
		offline();

		tap(match.bannerPager);
		assertEquals("网络未打开！请检查网络连接...", ShadowToast.getTextOfLatestToast());
		for (int id : new int[] { R.id.iv_search, R.id.iv_fenlei, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5,
				R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9 }) {
			ShadowToast.reset();
			match.findViewById(id).performClick();
			assertEquals("目前网络不稳定，请稍后再试...", ShadowToast.getTextOfLatestToast());
		}
		assertEquals("match", tabHost.getCurrentTabTag());
		scrollToEnd(match);
		// Asking for page two fails offline, so the list keeps its six outfits and opens nothing.
		assertTrue(AppRun.await(() -> "没有数据，请重试！".equals(ShadowToast.getTextOfLatestToast()), 6000));
		assertEquals(6, match.matchAdapter.getCount());
		assertNull(shadowOf(match).getNextStartedActivity());

		choice.listView.getChildAt(1).findViewById(R.id.ll).performClick();
		assertEquals("网络未打开！请检查网络连接...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(choice).getNextStartedActivity());
		// The copied intent differs only in its content_id, so this screen must load its data
		// after the network is gone.
		Match_ChoiceActivity noData = (Match_ChoiceActivity) AppRun.start(new Intent(detail).putExtra("content_id", "9002"));
		assertTrue(AppRun.await(() -> noData.collectButton.getVisibility() == View.GONE, 5000));
		assertEquals("当前网络无数据可加载...", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, noData.progressLayout.getVisibility());
	}
}
