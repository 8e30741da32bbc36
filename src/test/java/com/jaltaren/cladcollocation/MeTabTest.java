/*
 * Robolectric tests for the Me tab and the screens it opens, the start-up ad on the tab bar and
 * the push page, all against the shared stub server. launch stores the tab bar so the ad views can
 * be read without opening the Me screen. web clicks a view, starts the WebActivity it asks for and
 * checks its flag, the address its web view actually loaded and its title. served tells a server
 * picture from a placeholder by its 40 px width. Tests needing other data copy the stub files into
 * a temporary folder, link the image folder instead of copying it, serve them from a second
 * ContentServer and restore the proxy in finally.
 */
package com.jaltaren.cladcollocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaltaren.cladcollocation.cache.DataFileCache;
import com.jaltaren.cladcollocation.common.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.ContentServer;

/** The Me tab and what it opens (web pages, favourites, recommended apps, settings), the start-up ad and the push page. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends WithServer {

	/**
	 * The address of this app's own ad in the stub data; adInfo is compared against it.
	 */
	private static final String OWN_AD = "http://cloud.dealcloud.example/yunying/ad/outfits.html";
	private TabBarActivity tabBar;

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private TabBarActivity launch() throws Exception {
		// Keeps the tab bar that each launch creates, so the field always points at the most
		// recent launch.
		return tabBar = AppRun.tabBar();
	}

	/** Launches the app, checks the Me radio button and opens the Me screen it selects. */
	private MeActivity openMe() throws Exception {
		launch();
		((RadioGroup) tabBar.findViewById(R.id.radiogroup)).check(R.id.radio_me);
		return (MeActivity) AppRun.openCurrentTab(tabBar.getTabHost());
	}

	/** Clicks the view and starts the WebActivity it asks for, checking its flag, page and title. */
	private static WebActivity web(Activity from, View view, int flag, String url, String title) throws Exception {
		view.performClick();
		// AppRun.next starts the intent the click queued, so a missing start fails on the cast.
		WebActivity web = (WebActivity) AppRun.next(from);
		assertEquals(flag, web.getIntent().getIntExtra("flag", 0));
		// The shadow's last loaded URL is the address the page really loaded, not only the intent
		// extra.
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals(title, ((TextView) web.findViewById(R.id.title)).getText().toString());
		return web;
	}

	/** True once the view shows a picture the server sent (its placeholders are larger than 40 px). */
	private static boolean served(ImageView view) {
		Drawable d = view.getDrawable();
		// A null drawable fails the instanceof test, so an empty view also counts as not served.
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 40;
	}

	@Test
	public void meEntriesOpenTheirPagesAndScreensAndBackSelectsMatch() throws Exception {
		MeActivity me = openMe();
		// Ids, addresses and titles are paired by index; tv4 is left out because it opens the
		// favourites screen, not a web page.
		int[] ids = { R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv5, R.id.tv6, R.id.tv7 };
		String[] urls = { AppConfig.taobaoMyUrl, AppConfig.orderList4Url, AppConfig.cartUrl, AppConfig.orderList5Url,
				AppConfig.shiyongUrl, AppConfig.caipiaoUrl, AppConfig.chongzhiUrl };
		String[] titles = { "淘宝账号登录", "我的淘宝订单", "我的购物车", "我的物流状态", "免费试用", "彩票", "Q币充值" };
		for (int i = 0; i < ids.length; i++) {
			web(me, me.findViewById(ids[i]), 2005, urls[i], titles[i]);
		}
		me.findViewById(R.id.tv4).performClick();
		assertEquals(Collect_MatchActivity.class, AppRun.next(me).getClass());
		me.findViewById(R.id.tv8).performClick();
		assertEquals(TuijianActivity.class, AppRun.next(me).getClass());
		me.findViewById(R.id.tv10).performClick();
		assertEquals(SetActivity.class, AppRun.next(me).getClass());
		me.findViewById(R.id.tv9).performClick(); // the feedback stand-in opens nothing
		assertNull(shadowOf(me).getNextStartedActivity());

		// Back on the Me screen switches the tab host and the radio group to match and leaves the
		// activity running.
		me.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("match", tabBar.getTabHost().getCurrentTabTag());
		assertEquals(R.id.radio_match, ((RadioGroup) tabBar.findViewById(R.id.radiogroup)).getCheckedRadioButtonId());
		assertFalse(me.isFinishing());
	}

	@Test
	public void merchantSignupOpensItsPageOnceTheStateSaysOpen() throws Exception {
		MeActivity me = openMe();
		// The signup entry opens its page only after the state has been read, so the test waits
		// for hasChecked first.
		assertTrue(AppRun.await(() -> me.hasChecked, 5000));
		// Cleared so the final null assertion covers only toasts shown by this click.
		ShadowToast.reset();
		web(me, me.findViewById(R.id.tv_recom), 1302, AppConfig.promoPageUrl, "商家报名");
		assertNull(ShadowToast.getTextOfLatestToast()); // no "您已进入淘宝网" toast for the signup page
	}

	@Test
	public void merchantSignupToastsLoadingWhileTheStateIsOutAndAfterItFails() throws Exception {
		launch();
		// A socket that is bound but never accepts leaves the request pending, so the state stays
		// unread while the first click happens.
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			AppRun.useProxy(silent.getLocalPort()); // takes the request and never answers
			((RadioGroup) tabBar.findViewById(R.id.radiogroup)).check(R.id.radio_me);
			MeActivity me = (MeActivity) AppRun.openCurrentTab(tabBar.getTabHost());
			me.findViewById(R.id.tv_recom).performClick();
			assertEquals("数据加载中...", ShadowToast.getTextOfLatestToast());
			// Closing the socket makes the pending request fail, which brings the failure toast.
			silent.close();
			assertTrue(AppRun.await(() -> "当前网络不稳定...".equals(ShadowToast.getTextOfLatestToast()), 5000));
			me.findViewById(R.id.tv_recom).performClick();
			// After a failed read the entry still shows the loading toast and starts nothing.
			assertEquals("数据加载中...", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(me).getNextStartedActivity());
		} finally {
			AppRun.useProxy(server.port());
		}
	}

	@Test
	public void recommendedAppsListTheServersAppsAndALinkOpensItsPage() throws Exception {
		MeActivity me = openMe();
		// The recommended list is read while the Me screen opens, so the wait makes sure
		// TuijianActivity has rows to show.
		assertTrue(AppRun.await(() -> me.recommendItems != null, 5000));
		me.findViewById(R.id.tv8).performClick();
		TuijianActivity tuijian = (TuijianActivity) AppRun.next(me);
		ListView list = (ListView) tuijian.findViewById(R.id.lv);
		assertEquals(View.GONE, tuijian.findViewById(R.id.no_tuijian_iv).getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		// Row 1 is checked only once it is laid out and its icon has been replaced by the server's
		// picture.
		assertTrue(AppRun.await(() -> list.getChildCount() == 3 && served((ImageView) list.getChildAt(1).findViewById(R.id.iv)), 5000));
		View row = list.getChildAt(1);
		assertEquals("万年历 Calendar", ((TextView) row.findViewById(R.id.tv0)).getText().toString());
		assertEquals("黄历天气一手掌握 Almanac and weather", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
		// The link opens the app's own page, titled with the app's name.
		web(tuijian, row.findViewById(R.id.tv2), 2003, "http://calendarapps.example/calendar.html", "万年历 Calendar");
		tuijian.findViewById(R.id.left_iv).performClick();
		assertTrue(tuijian.isFinishing());
	}

	@Test
	public void settingsOpenAboutShareAndClearTheCaches() throws Exception {
		MeActivity me = openMe();
		assertTrue(AppRun.await(() -> me.recommendItems != null, 5000)); // the list's copy lies in the cache
		File cache = AppRun.context().getCacheDir(); // both caches' folder while no SD card is mounted
		// Before clearing, the folder must hold something, such as the recommended list cached
		// during the wait above.
		assertTrue(cache.list().length > 0);
		me.findViewById(R.id.tv10).performClick();
		SetActivity set = (SetActivity) AppRun.next(me);

		set.findViewById(R.id.tv_2).performClick();
		AboutActivity about = (AboutActivity) AppRun.next(set);
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());

		set.findViewById(R.id.tv_3).performClick();
		assertEquals("亲！目前为第一版，功能尚未完善；抱歉给您带来不便...", ShadowToast.getTextOfLatestToast());

		set.findViewById(R.id.tv_4).performClick();
		assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());
		// Clearing empties the whole folder, not only the list's copy.
		assertEquals(0, cache.list().length);
		set.findViewById(R.id.back).performClick();
		assertTrue(set.isFinishing());
	}

	@Test
	public void startUpAdShowsThisAppsEntryOpensItsPageAndHidesOnCloseOrAfter3s() throws Exception {
		launch();
		// The ad image is served and adInfo is filled before the layout's visibility is checked.
		assertTrue(AppRun.await(() -> served(tabBar.adImage), 5000));
		assertEquals(OWN_AD, tabBar.adInfo.getUrl());
		assertEquals(View.VISIBLE, tabBar.adLayout.getVisibility());
		web(tabBar, tabBar.adImage, 2003, OWN_AD, "每日美搭 Outfit of the Day");
		// Closing by hand hides the ad at once.
		tabBar.findViewById(R.id.closed_iv).performClick();
		assertEquals(View.GONE, tabBar.adLayout.getVisibility());

		launch();
		assertTrue(AppRun.await(() -> served(tabBar.adImage), 5000));
		assertEquals(View.VISIBLE, tabBar.adLayout.getVisibility());
		// With no close, the ad hides by itself; 4 s covers the three-second timer plus polling.
		assertTrue(AppRun.await(() -> tabBar.adLayout.getVisibility() == View.GONE, 4000));
	}

	@Test
	public void offlineNoAdShowsAndATapToastsAndAnInstalledAppHidesItsAd() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored for the second half of the test.
		NetworkInfo network = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		launch();
		assertTrue(AppRun.await(() -> tabBar.adLayout.getVisibility() == View.GONE, 2000));
		// Offline no ad data is read, so the image has nothing to open and a tap only toasts.
		assertNull(tabBar.adInfo);
		tabBar.adImage.performClick();
		assertEquals("目前网络不稳定，请稍后再试...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tabBar).getNextStartedActivity());

		shadowOf(manager).setActiveNetworkInfo(network);
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.outfits";
		// The installed package name matches this app's ad in the data, so the relaunch reads the
		// ad but keeps it hidden.
		shadowOf(AppRun.context().getPackageManager()).installPackage(installed);
		// The 2 s limit is shorter than the 3 s timer, so a hidden layout here comes from the
		// installed check, not from the timer.
		launch(); // the timer would hide the ad only after 3 s
		assertTrue(AppRun.await(() -> tabBar.adInfo != null && tabBar.adLayout.getVisibility() == View.GONE, 2000));
		assertEquals(OWN_AD, tabBar.adInfo.getUrl());
	}

	@Test
	public void otherDataDefaultAdClosedSignupAndNoAppsShowTheEmptyView() throws Exception {
		Path data = Paths.get(System.getProperty("basedir", "."), "stubs/server/data"), copy = temp.newFolder().toPath();
		for (String name : new String[] { "products.json", "outfits.json", "albums.json", "styles.json" }) {
			Files.copy(data.resolve(name), copy.resolve(name));
		}
		// A link lets the copy serve the stub images without copying them.
		Files.createSymbolicLink(copy.resolve("img"), data.resolve("img").toAbsolutePath());
		JSONObject site = new JSONObject(new String(Files.readAllBytes(data.resolve("site.json")), "UTF-8"));
		JSONArray ads = site.getJSONArray("ads"), others = new JSONArray();
		for (int i = 0; i < ads.length(); i++) {
			// Dropping this app's own entry makes another ad the one shown.
			if (!ads.getJSONObject(i).getString("app_id").equals("cladcollocation")) {
				others.put(ads.getJSONObject(i));
			}
		}
		// Three changes in one chain: no own ad, an empty apps list and a signup state that is
		// false.
		site.put("ads", others).put("apps", new JSONArray()).getJSONObject("state").put("signup", false);
		Files.write(copy.resolve("site.json"), site.toString().getBytes("UTF-8"));
		ContentServer other = new ContentServer(0, copy);
		AppRun.useProxy(other.port());
		try {
			MeActivity me = openMe();
			assertTrue(AppRun.await(() -> served(tabBar.adImage), 5000));
			assertEquals("http://cloud.dealcloud.example/yunying/ad/summer.html", tabBar.adInfo.getUrl());

			assertTrue(AppRun.await(() -> me.hasChecked, 5000));
			me.findViewById(R.id.tv_recom).performClick();
			assertEquals("活动尚未开放", ShadowToast.getTextOfLatestToast());

			File copyOfList = new DataFileCache(AppRun.context()).getFile(AppConfig.recommendUrl);
			// The cached file appears only once the list has been read, so a null recommendItems
			// after it means the empty list was read, not that the read is still pending.
			assertTrue(AppRun.await(copyOfList::exists, 5000)); // the empty list has been read
			assertNull(me.recommendItems);
			me.findViewById(R.id.tv8).performClick();
			TuijianActivity tuijian = (TuijianActivity) AppRun.next(me);
			View empty = tuijian.findViewById(R.id.no_tuijian_iv);
			assertEquals(View.VISIBLE, empty.getVisibility());
			// The empty view also works as a way back: tapping it finishes the screen.
			empty.performClick();
			assertTrue(tuijian.isFinishing());
		} finally {
			other.stop();
			AppRun.useProxy(server.port());
		}
	}

	@Test
	public void pushPageShowsItsUrlAndItsJumpOrBackOpensTheWelcome() throws Exception {
		String url = "http://cloud.dealcloud.example/yunying/push/news.html";
		Intent push = new Intent(AppRun.context(), UmengWebActivity.class).putExtra("URL", url);
		UmengWebActivity page = (UmengWebActivity) AppRun.start(push);
		// The address comes from the URL extra, and the web view loads it as given.
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		page.findViewById(R.id.back).performClick();
		assertEquals(WelcomeActivity.class, AppRun.next(page).getClass());
		assertTrue(page.isFinishing());

		UmengWebActivity again = (UmengWebActivity) AppRun.start(push);
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(WelcomeActivity.class, AppRun.next(again).getClass());
		assertTrue(again.isFinishing());

		// Without a URL extra the page opens the welcome screen and finishes at once.
		UmengWebActivity bare = (UmengWebActivity) AppRun.start(new Intent(AppRun.context(), UmengWebActivity.class));
		assertEquals(WelcomeActivity.class, AppRun.next(bare).getClass());
		assertTrue(bare.isFinishing());
	}
}
