/*
 * Tests the screens behind the Match tab's two header entries: the daren list with paging,
 * pull-to-refresh and scroll-to-top, the album grid a row opens, and the special topics list. Each
 * test reaches MatchActivity through the real launch and follows started Intents with AppRun.next.
 * It reads the screens' fields (adapter, items, page, loadingLayout, progressLayout) directly to
 * tell when a load has finished. The network is varied two ways: the connectivity shadow for
 * offline, and deadPort for a server that cannot be reached.
 */
package com.jaltaren.cladcollocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Daren list (达人搭配), its album grid and the special topics (专题), opened from the Match tab's header. */
@RunWith(RobolectricTestRunner.class)
public class DarenSpecialTest extends WithServer {

	@After
	public void proxyBack() {
		// Runs after every test, so a test that leaves the proxy on a dead port cannot break the
		// next one.
		AppRun.useProxy(server.port());
	}

	@Test
	public void darenListPagesRefreshesScrollsToTopAndOpensAnAlbum() throws Exception {
		DarenActivity daren = open(openMatch(), R.id.tv7);
		// A non-null adapter shows that the first page has been bound.
		assertTrue(AppRun.await(() -> daren.adapter != null, 10000));
		assertEquals(6, daren.items.size());
		assertEquals(View.GONE, daren.loadingLayout.getVisibility());
		View first = row(daren.listView, 0);
		assertEquals("达人小鹿的通勤周", text(first, R.id.title));
		int[] thumbs = { R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6 };
		// ConstantState identifies the placeholder drawable; a thumbnail counts as loaded once its
		// drawable no longer shares it.
		Object stub = daren.getResources().getDrawable(R.drawable.stub).getConstantState();
		assertTrue("six thumbnails loaded", AppRun.await(() -> {
			for (int id : thumbs)
				if (((ImageView) first.findViewById(id)).getDrawable().getConstantState() == stub)
					return false;
			return true;
		}, 10000));

		daren.findViewById(R.id.tv_add).performClick();
		// tv_add asks for the next page. page becomes 2 when that page is in, and items grows from
		// 6 to 8.
		assertTrue(AppRun.await(() -> daren.page == 2, 10000));
		assertEquals(8, daren.items.size());
		// The new rows are appended after the first six, at indexes 6 and 7.
		assertEquals("Vivi的街头日常", daren.items.get(7).getTitle());

		// Moves go 20 pixels at a time: 3 moves down to 360, then 18 moves up to 0.
		drag(daren.listView, 300, 360, 0); // a pull turned into a scroll down the list
		daren.listView.setSelection(7);
		AppRun.idleFor(100);
		// Being past row 1 proves the list is really scrolled before the top button is tried.
		assertTrue(daren.listView.getFirstVisiblePosition() > 1);
		daren.findViewById(R.id.top).performClick();
		AppRun.idleFor(100);
		// Back at the top: the first visible position is no further than the header rows.
		assertTrue(daren.listView.getFirstVisiblePosition() <= daren.listView.getHeaderViewsCount());

		// A different adapter object is the sign that the refresh has finished.
		Object before = daren.adapter;
		pullDown(daren.listView);
		assertTrue(AppRun.await(() -> daren.adapter != before, 10000));
		// Refreshing resets paging to page 1 and the first six rows.
		assertEquals(1, daren.page);
		assertEquals(6, daren.items.size());

		// Row 1 is album 78; only the Intent that look_more fires is read, and no screen is built
		// from it.
		row(daren.listView, 1).findViewById(R.id.look_more).performClick();
		Intent more = shadowOf(daren).getNextStartedActivity();
		assertEquals("Lily的度假穿搭", more.getStringExtra("title"));
		assertEquals("78", more.getStringExtra("col_album_id"));
		// Tapping the row itself opens the album screen, which shows the row's title.
		row(daren.listView, 1).findViewById(R.id.ll_item).performClick();
		Activity album = AppRun.next(daren);
		assertTrue(album instanceof Match_SpecialActivity);
		assertEquals("78", album.getIntent().getStringExtra("col_album_id"));
		assertEquals("Lily的度假穿搭", text(album.getWindow().getDecorView(), R.id.title));
	}

	@Test
	public void albumGridSizesCellsAndPictureAndPanelOpenTheSameItemPage() throws Exception {
		Match_SpecialActivity album = openAlbum(openMatch());
		// specialAdapter is set once the album's products are in.
		assertTrue(AppRun.await(() -> album.specialAdapter != null, 10000));
		assertEquals(View.GONE, album.progressLayout.getVisibility());
		assertEquals(6, album.listView.getCount());
		View cell = album.listView.getChildAt(0);
		assertEquals("雪纺碎花连衣裙 Floral Chiffon Dress", text(cell, R.id.tv0));
		assertEquals("10", text(cell, R.id.tv_like));
		assertEquals("0", text(cell, R.id.tv_unlike));
		// 400x600 and 400x400 pictures: half the screen wide, heights 3:2
		View tall = cell.findViewById(R.id.ll), square = album.listView.getChildAt(1).findViewById(R.id.ll);
		// Example: on a 720-pixel-wide screen a cell is 360 across, so the square picture is 360
		// high and the tall one 540.
		assertEquals(ScreenUtil.getScreenWidth() / 2, tall.getLayoutParams().width);
		// Integer arithmetic: the tall cell's height equals the square cell's height times 3,
		// divided by 2.
		assertEquals(square.getLayoutParams().height * 3 / 2, tall.getLayoutParams().height);

		// Both the picture and the panel below it must start the same item page.
		cell.findViewById(R.id.iv1).performClick();
		Intent picture = shadowOf(album).getNextStartedActivity();
		cell.findViewById(R.id.ll2).performClick();
		Intent panel = shadowOf(album).getNextStartedActivity();
		for (Intent intent : new Intent[] { picture, panel }) {
			assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(2001, intent.getIntExtra("flag", 0));
			assertEquals(AppConfig.itemGotoUrl + "5201", intent.getStringExtra("url"));
			assertEquals("雪纺碎花连衣裙 Floral Chiffon Dress", intent.getStringExtra("titleContent"));
		}
		WebActivity web = (WebActivity) AppRun.start(panel);
		// The item page loads the item URL with an app_oid parameter added after the id.
		assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith(AppConfig.itemGotoUrl + "5201&app_oid="));
	}

	@Test
	public void specialTopicsRefreshAndOpenOnlyLiveTopics() throws Exception {
		SpecialActivity special = open(openMatch(), R.id.tv8);
		assertTrue(AppRun.await(() -> special.adapter != null, 10000));
		assertEquals("专题", text(special.getWindow().getDecorView(), R.id.title));
		assertEquals(4, special.items.size());

		// Row 1 is a live topic: it opens a web page with flag 2003 and the topic's own URL.
		row(special.listView, 1).findViewById(R.id.ll).performClick();
		Intent page = shadowOf(special).getNextStartedActivity();
		assertEquals(2003, page.getIntExtra("flag", 0));
		assertEquals("http://cloud.dealcloud.example/yunying/zt/week.html", page.getStringExtra("url"));
		assertEquals("一周通勤不重样 A Week of Office Outfits", page.getStringExtra("titleContent"));
		WebActivity web = (WebActivity) AppRun.start(page);
		// Unlike item pages, the topic URL is loaded unchanged.
		assertEquals("http://cloud.dealcloud.example/yunying/zt/week.html", shadowOf(web.webView).getLastLoadedUrl());

		// scrolled into view and tapped, the expired topic (has_title "1") says so and opens nothing
		ShadowToast.reset();
		// Scrolls row 3 into view past the header, since only on-screen rows can be clicked.
		special.listView.setSelection(special.listView.getHeaderViewsCount() + 3);
		AppRun.idleFor(100);
		View expired = row(special.listView, 3);
		assertEquals("年货节 New Year Fair", text(expired, R.id.zhuanti_title));
		expired.findViewById(R.id.ll).performClick();
		// An expired topic starts nothing and shows the expired toast instead.
		assertNull(shadowOf(special).getNextStartedActivity());
		assertEquals("该专题已过期...", ShadowToast.getTextOfLatestToast());

		Object before = special.adapter;
		// Back to the top first, so the pull starts from the list's top.
		special.listView.setSelection(0);
		AppRun.idleFor(100);
		pullDown(special.listView);
		assertTrue(AppRun.await(() -> special.adapter != before, 10000));
		// The refresh replaces the four topics; it does not add to them.
		assertEquals(4, special.items.size());
	}

	/** A small landscape screen: rows scrolled off the top come back as the rows below. */
	@Test
	@Config(qualifiers = "w480dp-h320dp-land")
	public void scrolledDownTheExpiredTopicsRowOpensNothing() throws Exception {
		SpecialActivity special = open(openMatch(), R.id.tv8);
		assertTrue(AppRun.await(() -> special.adapter != null, 10000));
		// Each drag moves up 260 pixels in 13 steps and lets the list settle for 500 ms; this
		// repeats until row 3 is on screen.
		while (special.listView.getLastVisiblePosition() < special.listView.getHeaderViewsCount() + 3)
			drag(special.listView, 260, 0);
		// The tap must still use row 3's own expired state, even though its view has been reused
		// from a row that scrolled off.
		row(special.listView, 3).findViewById(R.id.ll).performClick();
		assertNull(shadowOf(special).getNextStartedActivity());
	}

	@Test
	public void offlineEntriesAndTapsOnlyToast() throws Exception {
		// All three screens are loaded while still online, so their data is already there when the
		// network goes.
		MatchActivity match = openMatch();
		Match_SpecialActivity album = openAlbum(match);
		assertTrue(AppRun.await(() -> album.specialAdapter != null, 10000));
		SpecialActivity special = open(match, R.id.tv8);
		assertTrue(AppRun.await(() -> special.adapter != null, 10000));
		DarenActivity daren = open(match, R.id.tv7);
		assertTrue(AppRun.await(() -> daren.adapter != null, 10000));

		ConnectivityManager cm = (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// From here the app sees no active network.
		shadowOf(cm).setActiveNetworkInfo(null);
		for (int entry : new int[] { R.id.tv7, R.id.tv8 }) {
			// Both header entries check the network before starting anything: no Intent is made
			// and the unstable-network toast shows.
			match.findViewById(entry).performClick();
			assertNull(shadowOf(match).getNextStartedActivity());
			assertEquals("目前网络不稳定，请稍后再试...", ShadowToast.getTextOfLatestToast());
		}
		// A tap on an already loaded topic is refused as well.
		row(special.listView, 0).findViewById(R.id.ll).performClick();
		assertNull(shadowOf(special).getNextStartedActivity());
		assertEquals("目前网络不稳定，请稍后再试...", ShadowToast.getTextOfLatestToast());
		for (int target : new int[] { R.id.iv1, R.id.ll2 }) {
			// Resets the toast so each target's toast is checked on its own.
			ShadowToast.reset();
			album.listView.getChildAt(0).findViewById(target).performClick();
			assertNull(shadowOf(album).getNextStartedActivity());
			// The album cells use a different toast text from the list screens.
			assertEquals("网络未打开！请检查网络连接...", ShadowToast.getTextOfLatestToast());
		}

		// an album not loaded before has nothing to show offline: the spinner stays
		row(daren.listView, 1).findViewById(R.id.ll_item).performClick();
		// Album 78 has not been opened in this test, unlike album 77, which openAlbum opened.
		Match_SpecialActivity uncached = (Match_SpecialActivity) AppRun.next(daren);
		// The failure shows only a toast: the adapter stays null and the spinner stays visible.
		assertTrue(AppRun.await(() -> "抱歉，目前网络不稳定...".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertNull(uncached.specialAdapter);
		assertEquals(View.VISIBLE, uncached.progressLayout.getVisibility());
	}

	@Test
	public void unreachableServerAndEndOfDarenList() throws Exception {
		MatchActivity match = openMatch();
		// The network is reported up, but connections through the proxy are refused.
		AppRun.useProxy(deadPort());
		DarenActivity failed = open(match, R.id.tv7);
		// The daren list's failure shows a toast, hides the spinner and leaves the adapter null.
		assertTrue(AppRun.await(() -> "当前网络无数据可加载...".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(View.GONE, failed.loadingLayout.getVisibility());
		assertNull(failed.adapter);
		ShadowToast.reset();
		SpecialActivity special = open(match, R.id.tv8);
		// The topics screen reports the same failure with its own toast.
		assertTrue(AppRun.await(() -> "尚未加载到数据...".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertNull(special.adapter);

		AppRun.useProxy(server.port());
		DarenActivity daren = open(match, R.id.tv7);
		assertTrue(AppRun.await(() -> daren.adapter != null, 10000));
		daren.findViewById(R.id.tv_add).performClick();
		assertTrue(AppRun.await(() -> daren.page == 2, 10000));
		ShadowToast.reset();
		// A third page: the server has none, so a no-more-data toast shows, the footer hides, and
		// page and items keep their values.
		daren.findViewById(R.id.tv_add).performClick();
		assertTrue(AppRun.await(() -> "当前无数据可加载...".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(View.GONE, daren.footerView.getVisibility());
		assertEquals(2, daren.page);
		assertEquals(8, daren.items.size());

		// Opening the album from here on fails at the connection.
		AppRun.useProxy(deadPort());
		ShadowToast.reset();
		row(daren.listView, 1).findViewById(R.id.ll_item).performClick();
		Match_SpecialActivity album = (Match_SpecialActivity) AppRun.next(daren);
		assertTrue(AppRun.await(() -> "当前网络无数据可加载...".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// Unlike the offline case, a failed fetch hides the spinner, and the screen stays open.
		assertEquals(View.GONE, album.progressLayout.getVisibility());
		assertFalse(album.isFinishing());
	}

	/** Launches the app and opens the Match tab's screen. */
	private static MatchActivity openMatch() throws Exception {
		TabBarActivity tabBar = AppRun.tabBar();
		return (MatchActivity) AppRun.openCurrentTab(tabBar.getTabHost());
	}

	/** Taps a Match header entry and starts the screen it asked for. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T open(MatchActivity match, int entry) throws Exception {
		// The click and next together read the Intent and build its activity. The cast is
		// unchecked, so a wrong T only fails at the caller's assignment.
		match.findViewById(entry).performClick();
		return (T) AppRun.next(match);
	}

	/** Opens the daren list and taps its first row: the album 77. */
	private static Match_SpecialActivity openAlbum(MatchActivity match) throws Exception {
		DarenActivity daren = open(match, R.id.tv7);
		assertTrue(AppRun.await(() -> daren.adapter != null, 10000));
		row(daren.listView, 0).findViewById(R.id.ll_item).performClick();
		return (Match_SpecialActivity) AppRun.next(daren);
	}

	/** The on-screen row of adapter item i (below the list's pull-to-refresh header). */
	private static View row(ListView list, int item) {
		// Example: with one header and first visible position 0, item 1 is child 2; once the first
		// visible position is 3, item 3 is child 1.
		return list.getChildAt(list.getHeaderViewsCount() + item - list.getFirstVisiblePosition());
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** A finger pulling the list down from the top and letting go. */
	private static void pullDown(ListView list) {
		// All events share one timestamp; 18 moves of 20 pixels carry the finger from 50 down to
		// 400.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 60; y <= 400; y += 20)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		// There is no idle after the up; callers wait for the refresh themselves.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** A finger touching down at the first height and moving through the others in 20-pixel steps, then letting go. */
	private static void drag(ListView list, int... ys) {
		long t = SystemClock.uptimeMillis();
		// Each segment moves in 20-pixel steps, so every height must differ from the one before by
		// a multiple of 20, or the loop never ends.
		int y = ys[0];
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i < ys.length; i++)
			while (y != ys[i]) {
				y += ys[i] > y ? 20 : -20;
				// Each move is stamped 50 ms after the last, so the list sees a steady drag over
				// time.
				list.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, MotionEvent.ACTION_MOVE, 100, y, 0));
			}
		// The up is stamped 500 ms after the last move, and idleFor then lets the list settle.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t += 500, MotionEvent.ACTION_UP, 100, y, 0));
		AppRun.idleFor(500);
	}

	/** A loopback port nothing listens on. */
	private static int deadPort() throws Exception {
		// Binding port 0 gets a free port; once the socket is closed nothing listens there, so
		// connections to it are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
