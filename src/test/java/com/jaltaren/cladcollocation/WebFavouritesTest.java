package com.jaltaren.cladcollocation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.myservice.DownloadApkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ContentServer;

/** The item web page, its collect button and keyword tip, downloads from a page, and the favourites screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebFavouritesTest.BrowserWebView.class)
public class WebFavouritesTest extends WithServer {

	/** The WebView stand-in also keeps the download listener that a browser calls for a download link. */
	@Implements(WebView.class)
	public static class BrowserWebView extends ShadowWebView {
		/**
		 * Null until the page registers a listener; download() calls it as a browser would for a
		 * download link.
		 */
		DownloadListener downloadListener;

		@Implementation
		protected void setDownloadListener(DownloadListener listener) {
			downloadListener = listener;
		}
	}

	private static TabBarActivity tabBar() throws Exception {
		return AppRun.tabBar();
	}

	/**
	 * Checks the tab's radio button inside its group, then opens the activity of the tab that is
	 * now current.
	 */
	private static Activity tab(TabBarActivity tabBar, int radio) throws Exception {
		((RadioGroup) tabBar.findViewById(radio).getParent()).check(radio);
		return AppRun.openCurrentTab(tabBar.getTabHost());
	}

	/**
	 * performClick gives true only when a click listener ran, so this also proves the view is
	 * clickable; the unchecked cast means the caller's target type must match the started
	 * activity.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T click(Activity from, View view) throws Exception {
		assertTrue(view.performClick());
		return (T) AppRun.next(from);
	}

	private static <T extends Activity> T click(Activity from, int id) throws Exception {
		return click(from, from.findViewById(id));
	}

	/** The row at the position, laid out as the screen shows it. */
	private static View row(ListView list, int position) {
		// A measure and layout at 480 by 4000 pixels makes the list create its rows before one is
		// read; the tall height leaves room for the headers and the first rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		// Children hold only the visible rows with the headers first, so the header count is added
		// and the first visible position taken off; for example, one header, first visible 0 and
		// position 2 give child 3.
		return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
	}

	private static String loaded(WebActivity web) {
		return shadowOf(web.webView).getLastLoadedUrl();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int icon(View view) {
		// An ImageView is judged by its drawable and any other view by its background; either way
		// the result is the resource id the drawable was made from.
		return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
	}

	private static void assertPage(WebActivity web, String url, String title) {
		assertEquals(url, loaded(web));
		assertEquals(title, text(web, R.id.title));
	}

	/** Opens the first Haitao item's page from the Match tab's header entry. */
	private static WebActivity haitaoItem(TabBarActivity tabBar) throws Exception {
		// The Haitao list loads after its screen opens, hence the wait of up to 5 s for a first
		// row before the click.
		Activity haitao = click(AppRun.openCurrentTab(tabBar.getTabHost()), R.id.tv5);
		ListView list = (ListView) haitao.findViewById(R.id.lv);
		assertTrue(AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
		return click(haitao, row(list, 0).findViewById(R.id.ll1));
	}

	/** Opens the favourites screen from the Me tab, keeping its controller to pause and resume it. */
	private static ActivityController<Collect_MatchActivity> favourites(TabBarActivity tabBar) throws Exception {
		Activity me = tab(tabBar, R.id.radio_me);
		assertTrue(me.findViewById(R.id.tv4).performClick());
		// The activity is built from the intent that the Me screen started rather than through
		// AppRun.next, so the test keeps its controller.
		return Robolectric.buildActivity(Collect_MatchActivity.class, shadowOf(me).getNextStartedActivity()).setup();
	}

	/** The empty view on the page that holds the list. */
	private static View emptyView(Activity favourites, int listId) {
		// Each page of the favourites has its own no_collect_iv, so the look-up starts from the
		// list's parent; a look-up from the activity would find only the first.
		return ((View) favourites.findViewById(listId).getParent()).findViewById(R.id.no_collect_iv);
	}

	/** Hands the link to the download listener, runs the service it starts and the main looper one message at a time
	 * until the service toasts; returns the first notification shown on the way. */
	private static Notification download(WebActivity page, String link) throws Exception {
		((BrowserWebView) Shadow.extract(page.webView)).downloadListener.onDownloadStart(link, "", "", "", 0);
		// The listener was handed an empty user agent, disposition and mime type with length 0;
		// the service it started must carry the link in its url extra.
		Intent start = shadowOf(page).getNextStartedService();
		assertEquals(link, start.getStringExtra("url"));
		// Clearing the toasts means the loop below ends on this download's toast only.
		ShadowToast.reset();
		Robolectric.buildService(DownloadApkService.class, start).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) AppRun.context().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification seen = null;
		long end = System.currentTimeMillis() + 10000;
		// Runs the main looper one task at a time so that a notification posted and removed before
		// the toast is still caught; when the looper is idle it sleeps 10 ms while the download
		// goes on off the main thread, and it gives up after 10 s without a toast.
		while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(10);
				continue;
			}
			shadowOf(Looper.getMainLooper()).runOneTask();
			if (seen == null && !shadowOf(manager).getAllNotifications().isEmpty()) {
				seen = shadowOf(manager).getAllNotifications().get(0);
			}
		}
		// Runs what is left, then expects no notification to remain, so the progress notification
		// is removed on success and on failure alike.
		AppRun.idleFor(0);
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
		// Null means no notification was shown at all, as the unreachable-server case below
		// expects.
		return seen;
	}

	@Test
	public void eachCallerOpensItsAddressWithItsTitleAndTheControlsDoWhatTheySay() throws Exception {
		TabBarActivity tabBar = tabBar();
		// The ad link is clicked only after the ad info has arrived, waiting up to 5 s for it.
		assertTrue(AppRun.await(() -> tabBar.adInfo != null, 5000));
		WebActivity ad = click(tabBar, R.id.adblink_iv);
		assertPage(ad, "http://cloud.dealcloud.example/yunying/ad/outfits.html", "每日美搭 Outfit of the Day");
		// The ad page keeps its collect button invisible.
		assertEquals(View.INVISIBLE, ad.findViewById(R.id.collect).getVisibility());
		assertPage(click(AppRun.openCurrentTab(tabBar.getTabHost()), R.id.tv3), AppConfig.chongzhiUrl, "话费充值");
		MeActivity me = (MeActivity) tab(tabBar, R.id.radio_me);
		WebActivity orders = click(me, R.id.tv1);
		assertPage(orders, AppConfig.orderList4Url, "我的淘宝订单");
		assertTrue(AppRun.await(() -> me.hasChecked, 5000));
		assertPage(click(me, R.id.tv_recom), AppConfig.promoPageUrl, "商家报名");

		// With no history yet, back and forward only toast.
		orders.findViewById(R.id.backOne).performClick();
		assertEquals("不能再往后了！", ShadowToast.getTextOfLatestToast());
		orders.findViewById(R.id.goOne).performClick();
		assertEquals("不能再往前了！", ShadowToast.getTextOfLatestToast());
		// The engine keeps the pages it shows in its history: the first page, then a link followed in it.
		BrowserWebView engine = Shadow.extract(orders.webView);
		engine.pushEntryToHistory(AppConfig.orderList4Url);
		// The client has to load orderList5Url itself; pushing that into the history then gives
		// back and forward a page to reach.
		engine.getWebViewClient().shouldOverrideUrlLoading(orders.webView, AppConfig.orderList5Url);
		engine.pushEntryToHistory(loaded(orders));
		assertEquals(AppConfig.orderList5Url, loaded(orders));
		// Now back and forward each reach the engine once instead of toasting.
		orders.findViewById(R.id.backOne).performClick();
		assertEquals(1, engine.getGoBackInvocations());
		orders.findViewById(R.id.goOne).performClick();
		assertEquals(1, engine.getGoForwardInvocations());
		orders.findViewById(R.id.refresh).performClick();
		assertEquals(1, shadowOf(orders.webView).getReloadInvocations());
		orders.findViewById(R.id.back).performClick();
		assertTrue(orders.isFinishing());
	}

	@Test
	public void collectSavesTheItemAndASecondTapFromTheFavouritesRemovesIt() throws Exception {
		TabBarActivity tabBar = tabBar();
		WebActivity item = haitaoItem(tabBar);
		// The item page address is itemGotoUrl followed by item id 5218 and an app_oid parameter.
		assertTrue(loaded(item).startsWith(AppConfig.itemGotoUrl + "5218&app_oid="));
		assertEquals("淘宝网 蓝牙耳机 Bluetooth Earbuds", text(item, R.id.title));
		View collect = item.findViewById(R.id.collect);
		// The collect icon shows the state: web_collect before collecting, web_collect_s after.
		assertEquals(R.drawable.web_collect, icon(collect));
		collect.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.web_collect_s, icon(collect));
		item.findViewById(R.id.share).performClick(); // the share panel's stand-in opens nothing

		ActivityController<Collect_MatchActivity> controller = favourites(tabBar);
		Collect_MatchActivity favourites = controller.get();
		// Switches the favourites to the single-item page before its first row is read.
		click(favourites, R.id.tv_item);
		View row = row((ListView) favourites.findViewById(R.id.mclv_item), 0);
		assertEquals(List.of("蓝牙耳机 Bluetooth Earbuds", "￥99.0", "原价:199.0", "包邮"), AppRun.texts(row));
		ConnectivityManager manager = (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// Offline, tapping the favourite opens nothing and only toasts.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertNull(click(favourites, row.findViewById(R.id.ll)));
		assertEquals("网络未打开！请检查网络连接...", ShadowToast.getTextOfLatestToast());
		// Putting back the saved network info brings the device online again for the rest of the
		// test.
		shadowOf(manager).setActiveNetworkInfo(network);

		WebActivity again = click(favourites, row.findViewById(R.id.ll));
		// The favourites are paused while the item page removes the favourite, so their resume has
		// to pick up the change.
		controller.pause();
		assertTrue(loaded(again).startsWith(AppConfig.itemGotoUrl + "5218&app_oid="));
		collect = again.findViewById(R.id.collect);
		assertEquals(R.drawable.web_collect_s, icon(collect));
		collect.performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.web_collect, icon(collect));
		controller.resume();
		// The empty view shows the only favourite item is gone.
		assertEquals(View.VISIBLE, emptyView(favourites, R.id.mclv_item).getVisibility());
	}

	@Test
	public void theItemsKeywordTipShowsItsKeywordsAndATapSearchesForThem() throws Exception {
		WebActivity item = haitaoItem(tabBar());
		View tip = item.findViewById(R.id.web_pop);
		// The tip appears only after a wait of up to 5 s.
		assertTrue(AppRun.await(() -> tip.getVisibility() == View.VISIBLE, 5000));
		assertEquals("耳机 蓝牙 无线", text(item, R.id.web_pop_tv));
		WebActivity search = click(item, tip);
		// The search address is searchTbUrl followed by the keywords percent-encoded with spaces
		// as %20, and the title is 搜索： followed by the keywords.
		assertPage(search, AppConfig.searchTbUrl + "%E8%80%B3%E6%9C%BA%20%E8%93%9D%E7%89%99%20%E6%97%A0%E7%BA%BF", "搜索：耳机 蓝牙 无线");
		// web_pop_iv closes the tip.
		item.findViewById(R.id.web_pop_iv).performClick();
		assertEquals(View.GONE, tip.getVisibility());
	}

	@Test
	public void aDownloadLinkInThePageIsFetchedWithProgressAndOpenedInTheInstallerOrReportedFailed() throws Exception {
		TabBarActivity tabBar = tabBar();
		assertTrue(AppRun.await(() -> tabBar.adInfo != null, 5000));
		WebActivity ad = click(tabBar, R.id.adblink_iv);
		String page;
		// Robolectric's WebView renders nothing, so the page is fetched here to find its .apk
		// link.
		try (InputStream in = new URL(loaded(ad)).openStream()) { // the engine reads the page through the proxy setting
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// Takes the first quoted href that ends in .apk.
		Matcher link = Pattern.compile("href=\"([^\"]+\\.apk)\"").matcher(page);
		assertTrue(page, link.find());

		Notification progress = download(ad, link.group(1));
		assertNotNull(progress);
		assertEquals("最美搭配 正在下载文件……", progress.tickerText.toString());
		assertEquals("文件下载完成！", ShadowToast.getTextOfLatestToast());
		// Exactly one toast, the success one.
		assertEquals(1, ShadowToast.shownToastCount());
		Intent install = shadowOf(ad.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer is given the file whose bytes equal the server's data file, read back
		// through the content resolver from the intent's URI; basedir defaults to the working
		// directory.
		assertArrayEquals(Files.readAllBytes(Paths.get(System.getProperty("basedir", "."), "stubs/server/data/apk/com.example.outfits.apk")),
				ad.getContentResolver().openInputStream(install.getData()).readAllBytes());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "NightMan_bestmatch.apk").exists()); // no copy that other apps could replace

		// A server started and stopped at once leaves a port where nothing listens, so the
		// connection fails.
		ContentServer gone = ContentServer.start(0);
		gone.stop();
		// No notification is expected before that failure.
		assertNull(download(ad, link.group(1).replace(":" + server.port() + "/", ":" + gone.port() + "/")));
		assertEquals("文件下载失败，请重试……", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		// A failed download starts no installer.
		assertNull(shadowOf(ad.getApplication()).getNextStartedActivity());

		// The notification is not checked here, only the failure toast and the missing installer.
		download(ad, link.group(1).replace("outfits", "missing")); // the server answers 404
		assertEquals("文件下载失败，请重试……", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ad.getApplication()).getNextStartedActivity());
	}

	@Test
	public void favouritesShowEachPageOrItsEmptyViewSwitchedByTabsAndSwipesAndCurrentAfterADetail() throws Exception {
		TabBarActivity tabBar = tabBar();
		ActivityController<Collect_MatchActivity> controller = favourites(tabBar);
		Collect_MatchActivity favourites = controller.get();
		View bar = favourites.findViewById(R.id.ll_collect_bar);
		// Both pages start empty.
		assertEquals(View.VISIBLE, emptyView(favourites, R.id.mclv_match).getVisibility());
		assertEquals(View.VISIBLE, emptyView(favourites, R.id.mclv_item).getVisibility());
		favourites.findViewById(R.id.tv_item).performClick();
		// tv_item selects page 1 with the like_danpin bar, and tv_match page 0 with like_dapei.
		assertEquals(1, favourites.viewPager.getCurrentItem());
		assertEquals(R.drawable.like_danpin, icon(bar));
		favourites.findViewById(R.id.tv_match).performClick();
		assertEquals(0, favourites.viewPager.getCurrentItem());
		assertEquals(R.drawable.like_dapei, icon(bar));
		long t = SystemClock.uptimeMillis(); // a swipe to the left
		// Sixteen events from x 300 to 0 in 20-pixel steps at y 200, 10 ms apart: the first is a
		// down, the last an up and the rest moves.
		for (int x = 300; x >= 0; x -= 20) {
			int action = x == 300 ? MotionEvent.ACTION_DOWN : x == 0 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			favourites.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, action, x, 200, 0));
		}
		// One second of looper time lets the pager settle on the page the swipe chose.
		AppRun.idleFor(1000);
		assertEquals(1, favourites.viewPager.getCurrentItem());
		assertEquals(R.drawable.like_danpin, icon(bar));
		// Paused before the outfit screen changes the favourites, as on return from a detail.
		controller.pause();

		Activity match = tab(tabBar, R.id.radio_match);
		ListView cards = (ListView) match.findViewById(R.id.mclv);
		// Waits until the adapter holds more than its headers, that is, at least one card.
		assertTrue(AppRun.await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > cards.getHeaderViewsCount(), 5000));
		Match_ChoiceActivity outfit = click(match, row(cards, 0).findViewById(R.id.iv1));
		outfit.findViewById(R.id.collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		controller.resume();
		// On resume the outfit page has a favourite, so its empty view is gone.
		assertEquals(View.GONE, emptyView(favourites, R.id.mclv_match).getVisibility());
		outfit = click(favourites, row((ListView) favourites.findViewById(R.id.mclv_match), 0).findViewById(R.id.iv1));
		controller.pause();
		// The favourite is outfit 9001, the first item of the first outfit page.
		assertEquals("9001", outfit.getIntent().getStringExtra("content_id"));
		assertEquals(R.drawable.collect_s, icon(outfit.findViewById(R.id.collect)));
		outfit.findViewById(R.id.collect).performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		controller.resume();
		assertEquals(View.VISIBLE, emptyView(favourites, R.id.mclv_match).getVisibility());
	}
}
