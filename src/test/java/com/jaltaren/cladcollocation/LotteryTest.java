/*
 * Covers the daily activity behind the Match header's tv2 entry: the web screen, how its
 * WebViewClient treats token links, the details screen they lead to, and its join button.
 * openMatch waits until the server's switch values are stored in ScreenUtil, and the tests then
 * override single switches. setOnline and AppRun.useProxy cut the network in two different ways.
 * The join link is scraped from the HTML served at AppConfig.huodongWebUrl. follow() hands links
 * to the WebView's client directly, since Robolectric's WebView renders no page to tap.
 */
package com.jaltaren.cladcollocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The lottery: the Match header's daily activity entry, its web page, the item's details and the join. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest extends WithServer {

	/** Launches the app to the Match tab, which stores the config switch values from the server. */
	private static MatchActivity openMatch() throws Exception {
		// Clearing the flag first means the wait below can only succeed on a value the server has
		// sent.
		ScreenUtil.setDrawTimeFlag(null);
		TabBarActivity tabBar = AppRun.tabBar();
		MatchActivity match = (MatchActivity) AppRun.openCurrentTab(tabBar.getTabHost());
		assertTrue(AppRun.await(() -> "true".equals(ScreenUtil.getDrawTimeFlag()), 5000));
		// The tab reads the switch twice (on create and on resume): let the second answer land too, so
		// that a value a test sets afterwards stays.
		AppRun.await(() -> false, 1000);
		return match;
	}

	private static HuodongLoginWebActivity openLottery(MatchActivity match) throws Exception {
		match.findViewById(R.id.tv2).performClick();
		// tv2 is the daily activity entry; next() starts the screen the click launched.
		return (HuodongLoginWebActivity) AppRun.next(match);
	}

	private static WebView webView(Activity web) {
		return (WebView) web.findViewById(R.id.webview);
	}

	/** The page follows a link: the WebView hands it to its client, as it would on a tap. */
	private static boolean follow(Activity web, String link) {
		WebView view = webView(web);
		// Returns true when the client handles the link itself, false when the WebView should load
		// it.
		return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
	}

	/** The join-info link on the lottery page the stand-in server serves. */
	private static String joinLink() throws Exception {
		try (InputStream in = new URL(AppConfig.huodongWebUrl).openStream()) {
			// Takes the first href containing "token" from the page's raw HTML; the test fails if
			// there is none.
			Matcher m = Pattern.compile("href=\"([^\"]*token[^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			assertTrue(m.find());
			return m.group(1);
		}
	}

	/** The page follows its join-info link; the join info opens the details screen. */
	private static HuodongDetailsActivity detailsFrom(HuodongLoginWebActivity web) throws Exception {
		follow(web, joinLink());
		AppRun.idleFor(500);
		// The details screen starts only after the join info loads, so this peeks without
		// consuming until it appears, then next() takes it.
		assertTrue(AppRun.await(() -> shadowOf(web).peekNextStartedActivity() != null, 5000));
		return (HuodongDetailsActivity) AppRun.next(web);
	}

	/**
	 * Saved while offline, so that setOnline(true) restores the same NetworkInfo; calling
	 * setOnline(true) before any setOnline(false) would set null and leave the device offline.
	 */
	private static NetworkInfo network;

	private static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!online) {
			network = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(online ? network : null);
	}

	private static String toastAfter(View button) throws InterruptedException {
		ShadowToast.reset();
		button.performClick();
		// Waits up to five seconds for any toast, then returns the latest text.
		AppRun.await(() -> ShadowToast.getLatestToast() != null, 5000);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void dailyActivityEntryLoadsTheActivityPageOnlyWhenBothSwitchesAreTrue() throws Exception {
		MatchActivity match = openMatch();
		HuodongLoginWebActivity web = openLottery(match);
		// With both switches true from openMatch, the entry loads the activity page.
		assertEquals(AppConfig.huodongWebUrl, shadowOf(webView(web)).getLastLoadedUrl());

		ScreenUtil.setLoginFlag("false");
		web = openLottery(match);
		// With the login switch false, the same entry loads the login page and keeps the item
		// layout hidden.
		assertEquals(AppConfig.loginUrl, shadowOf(webView(web)).getLastLoadedUrl());
		assertEquals(View.GONE, web.itemLayout.getVisibility());

		setOnline(false);
		// Offline, the entry only toasts and starts no screen.
		assertEquals("目前网络不稳定，请稍后再试...", toastAfter(match.findViewById(R.id.tv2)));
		assertNull(shadowOf(match).getNextStartedActivity());
		setOnline(true);
	}

	@Test
	public void followingTheTokenLinkLoadsTheJoinInfoAndOpensTheDetails() throws Exception {
		HuodongLoginWebActivity web = openLottery(openMatch());
		WebViewClient client = shadowOf(webView(web)).getWebViewClient();
		// The client's page callbacks show the progress bar while a page loads and hide it when
		// the page finishes.
		client.onPageStarted(webView(web), AppConfig.huodongWebUrl, null);
		assertEquals(View.VISIBLE, web.progressBar.getVisibility());
		client.onPageFinished(webView(web), AppConfig.huodongWebUrl);
		assertEquals(View.GONE, web.progressBar.getVisibility());

		String link = joinLink();
		// The client takes the token link itself and shows the item layout while the join info
		// loads.
		assertTrue(follow(web, link));
		assertEquals(View.VISIBLE, web.itemLayout.getVisibility());
		AppRun.idleFor(500);
		assertTrue(AppRun.await(() -> shadowOf(web).peekNextStartedActivity() != null, 5000));
		Intent details = shadowOf(web).getNextStartedActivity();
		assertEquals(HuodongDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The details screen receives the link with the app id appended, and the web screen
		// finishes behind it.
		assertEquals(link + "&app_id=" + AppConfig.appId, details.getStringExtra("Url"));
		assertTrue(web.isFinishing());
	}

	@Test
	public void plainLinksLoadInThePageAndLinksWithoutJoinInfoOpenNothing() throws Exception {
		MatchActivity match = openMatch();
		HuodongLoginWebActivity web = openLottery(match);
		// No token: the WebView loads the link itself.
		assertFalse(follow(web, "http://app.api.appservice.example/sx/dev/h5gai/xj_html_huodong/no_huodong.php?a=1"));
		assertEquals(View.GONE, web.itemLayout.getVisibility());
		// A token link whose answer is no join info, and the join info offline: the screen stays.
		follow(web, AppConfig.huodongWebUrl + "?token=1");
		AppRun.idleFor(500);
		assertFalse(AppRun.await(() -> shadowOf(web).peekNextStartedActivity() != null, 1500));
		setOnline(false);
		follow(web, joinLink());
		AppRun.idleFor(500);
		assertFalse(AppRun.await(() -> shadowOf(web).peekNextStartedActivity() != null, 1500));
		assertFalse(web.isFinishing());
		setOnline(true);
		// Switch off: a token link goes to the login page.
		ScreenUtil.setVerifiedFlag("false");
		follow(web, joinLink());
		assertEquals(AppConfig.loginUrl, shadowOf(webView(web)).getLastLoadedUrl());
		assertEquals(View.GONE, web.itemLayout.getVisibility());
	}

	@Test
	public void detailsShowTheItemAndJoinTheDrawOncePerPhone() throws Exception {
		HuodongDetailsActivity details = detailsFrom(openLottery(openMatch()));
		// A second details screen from the same Intent, opened before joining, so it still offers
		// the button after the first screen has joined.
		HuodongDetailsActivity openedBefore = (HuodongDetailsActivity) AppRun.start(details.getIntent());
		View root = details.getWindow().getDecorView();
		assertTrue(AppRun.texts(root).containsAll(List.of("链条小方包 Chain Crossbody Bag", "原价:￥199.0",
				"数量:5", "13800138000", "320人参与", "我要抽奖")));
		View image = details.findViewById(R.id.iv);
		// The image's height is set once its picture has loaded.
		assertTrue(AppRun.await(() -> image.getLayoutParams().height > 0, 5000));

		// The server can't be reached: the button stays.
		try (ServerSocket closed = new ServerSocket(0)) {
			AppRun.useProxy(closed.getLocalPort());
		}
		assertEquals("抱歉！当前网络不稳定，参与抽奖失败;请重新打开软件...", toastAfter(details.actionButton));
		assertEquals("我要抽奖", details.actionButton.getText().toString());
		AppRun.useProxy(server.port());

		// The join succeeds: the button label changes, the participant count goes from 320 to 321,
		// the item layout hides, and another press only reports that the draw was already joined.
		assertEquals("成功参与抽奖！", toastAfter(details.actionButton));
		assertEquals("已参与抽奖", details.actionButton.getText().toString());
		AppRun.idleFor(200);
		assertTrue(AppRun.await(() -> "321人参与".equals(details.participantsText.getText().toString()), 5000));
		assertEquals(View.GONE, details.itemLayout.getVisibility());
		assertEquals("您已参与抽奖", toastAfter(details.actionButton));

		// The older screen's button still tries, and the server turns down the repeat join for the
		// same number.
		assertEquals("参与抽奖失败,或该号码已经参与抽奖！", toastAfter(openedBefore.actionButton));
	}

	@Test
	public void drawButtonOutsideTheDrawPeriodAndOffline() throws Exception {
		MatchActivity match = openMatch();
		// Set after openMatch's wait, so the server's answer doesn't overwrite it; the details
		// screen then shows the outside-the-period label and toast.
		ScreenUtil.setDrawTimeFlag("false");
		HuodongDetailsActivity details = detailsFrom(openLottery(match));
		assertEquals("未至抽奖时间段", details.actionButton.getText().toString());
		assertEquals("未至抽奖时间段", toastAfter(details.actionButton));

		// Offline the button says nothing.
		setOnline(false);
		ShadowToast.reset();
		details.actionButton.performClick();
		AppRun.idleFor(1000);
		assertNull(ShadowToast.getLatestToast());
		setOnline(true);
	}

	@Test
	public void weixinOpensWeChatWhereInstalledAndBackClosesEachScreen() throws Exception {
		MatchActivity match = openMatch();
		HuodongLoginWebActivity web = openLottery(match);
		web.findViewById(R.id.back).performClick();
		assertTrue(web.isFinishing());
		web = openLottery(match);
		// Keys other than back are not handled and leave the screen open.
		assertFalse(web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(web.isFinishing());
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(web.isFinishing());

		HuodongDetailsActivity details = detailsFrom(openLottery(match));
		View weixin = details.findViewById(R.id.openWinXin);
		weixin.performClick();
		// With nothing installed to handle it, the tap starts nothing.
		assertNull(shadowOf(details).getNextStartedActivity());
		ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering the component with a MAIN/LAUNCHER filter lets the package manager resolve a
		// launch Intent for it, so the second tap starts it.
		shadowOf(details.getPackageManager()).addActivityIfNotPresent(wechat);
		shadowOf(details.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
		weixin.performClick();
		assertEquals(wechat, shadowOf(details).getNextStartedActivity().getComponent());

		details.findViewById(R.id.back).performClick();
		assertTrue(details.isFinishing());
		details = (HuodongDetailsActivity) AppRun.start(details.getIntent());
		// A back press, as a down and an up event, also finishes the details screen.
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(details.isFinishing());
	}
}
