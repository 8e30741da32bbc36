/*
 * Tests the Buy tab: its title strip, the pager of NineOneFragment pages, their two-product rows
 * and taps, back handling, and the offline and failure paths. openBuy goes through the real launch
 * and radio button, then builds BuyActivity from the tab's Intent. page, list and loaded always
 * look inside whichever fragment the pager has marked visible, so assertions follow every page
 * turn made by swipeLeft or a title click. One test points the proxy at a second server with an
 * empty product file and restores the shared one afterwards.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.find.ProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import stubserver.ContentServer;

/** The Buy tab: the tab strip over eleven NineOneFragment category pages of the 9.9 list. */
@RunWith(RobolectricTestRunner.class)
public class BuyTabTest extends WithServer {

	/**
	 * Kept from the last openBuy so the back-key test can read the current tab after the key
	 * press.
	 */
	private TabHost tabHost;

	/** Launches the app and opens the Buy tab with its radio button; returns the tab's screen controller. */
	private ActivityController<BuyActivity> openBuy() throws Exception {
		TabBarActivity tabBar = AppRun.tabBar();
		tabHost = tabBar.getTabHost();
		((RadioGroup) tabBar.findViewById(R.id.radiogroup)).check(R.id.radio_buy);
		Intent tab = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		// Built here instead of through AppRun.start so the controller can be kept and recreated.
		return Robolectric.buildActivity(BuyActivity.class, tab).setup();
	}

	private static ViewPager pager(BuyActivity buy) {
		return (ViewPager) buy.findViewById(R.id.vpager);
	}

	private static ViewGroup tabs(BuyActivity buy) {
		// The strip's first child is the row holding one view per title; child i there belongs to
		// page i.
		return (ViewGroup) ((ViewGroup) buy.findViewById(R.id.pstabs)).getChildAt(0);
	}

	/** The view of the page the pager shows (the state adapter marks its fragment visible). */
	private static View page(BuyActivity buy) {
		// Checks every fragment the manager holds, because the pager also keeps neighbouring pages
		// alive off screen; only the shown page has the visible hint.
		for (Fragment f : buy.getSupportFragmentManager().getFragments()) {
			// A fragment whose view has been destroyed has a null view and is skipped.
			if (f.getUserVisibleHint() && f.getView() != null) {
				return f.getView();
			}
		}
		return null;
	}

	private static ListView list(BuyActivity buy) {
		return (ListView) page(buy).findViewById(R.id.lv);
	}

	/** Waits until the shown page has its rows (true) or its empty view (false). */
	private static boolean loaded(BuyActivity buy) throws Exception {
		// The await result itself is not used; the row count checked afterwards gives the answer,
		// so a timeout counts as false.
		AppRun.await(() -> page(buy) != null && (list(buy).getChildCount() > 0
				|| page(buy).findViewById(R.id.no_products).getVisibility() == View.VISIBLE), 10000);
		return list(buy).getChildCount() > 0;
	}

	private static int visibility(BuyActivity buy, int id) {
		// Reads a view of the current page by id, such as its spinner or its empty layout.
		return page(buy).findViewById(id).getVisibility();
	}

	/** A finger's tap on row i of the shown page, at the given share of the row's width. */
	private static void tapRow(BuyActivity buy, int i, float share) {
		ListView list = list(buy);
		View row = list.getChildAt(i);
		// Example: share 0.25 on a 480-pixel row touches x = 120, the left product, and 0.75
		// touches 360, the right one. y sits 20 pixels into the row.
		float x = row.getWidth() * share, y = row.getTop() + 20;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// An up 50 ms after the down at the same point reads as a tap, not a scroll.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Lets the click run, which the list delivers after the up.
		AppRun.idleFor(100);
	}

	/** A finger's swipe from right to left across the view. */
	private static void swipeLeft(BuyActivity buy) {
		View view = pager(buy), root = buy.getWindow().getDecorView();
		// The finger starts at 80% of the width and steps 10% at a time to 20%, a drag of 60% of
		// the pager's width.
		float w = view.getWidth(), y = view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
		for (int i = 1; i <= 6; i++) {
			// Each move gets a later event time, so the pager sees motion over time and not a
			// jump.
			AppRun.idleFor(16);
			view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, w * (0.8f - 0.1f * i), y, 0));
		}
		// The up lands where the last move ended, at 20% of the width.
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, w * 0.2f, y, 0));
		// Robolectric draws no frames; the pager settles its scroll (and then turns the page) as frames are drawn.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// 40 frames of 16 ms, 640 ms in all, give the scroll time to finish.
		for (int i = 0; i < 40; i++) {
			AppRun.idleFor(16);
			root.draw(canvas);
		}
	}

	private static String text(View parent, int id) {
		// String.valueOf turns a null text into "null" instead of throwing.
		return String.valueOf(((TextView) parent.findViewById(id)).getText());
	}

	@Test
	public void tabStripShowsElevenTitlesAndATapOrASwipeTurnsThePage() throws Exception {
		BuyActivity buy = openBuy().get();
		// The titles are read from the strip's visible TextViews in order; the spaces inside some
		// titles are part of the expected text.
		assertEquals(List.of("新品", "数 码", "女 装", "男 装", "居家", "母 婴", "鞋 包", "配 饰", "美 妆", "美 食", "百货"),
				AppRun.texts(tabs(buy)));
		assertTrue(loaded(buy));

		swipeLeft(buy);
		// One swipe turns exactly one page, from 0 to 1.
		assertEquals(1, pager(buy).getCurrentItem());
		assertTrue(loaded(buy));
		// Page 1's first row shows that page's own data, so its request carried index 1.
		assertEquals("蓝牙耳机 Bluetooth Earbuds", text(list(buy).getChildAt(0), R.id.tv1_1));

		// Clicking a title jumps straight to that page and skips the pages in between.
		tabs(buy).getChildAt(3).performClick();
		assertEquals(3, pager(buy).getCurrentItem());
		// Checked right after the click: the new page's spinner is up while its thread loads.
		assertEquals(View.VISIBLE, visibility(buy, R.id.relativeLayoutPB));
		assertTrue(loaded(buy));
		// Gone once the rows are in, because the handler hides it on every outcome.
		assertEquals(View.GONE, visibility(buy, R.id.relativeLayoutPB));
		assertEquals("纯棉Polo衫 Cotton Polo Shirt", text(list(buy).getChildAt(0), R.id.tv1_1));
	}

	@Test
	public void aPageShowsItsProductsTwoARowWithLikesAtTheHandedSizeAlsoWhenRecreated() throws Exception {
		// The controller is kept so the same activity can be recreated for the second pass.
		ActivityController<BuyActivity> controller = openBuy();
		// Pass 0 checks the page as first built. Pass 1 checks it after recreate, when the page is
		// rebuilt through the no-argument constructor and gets no size handed in.
		for (int pass = 0; pass < 2; pass++) {
			BuyActivity buy = controller.get();
			assertTrue(loaded(buy));
			// The adapter count for the first page's data is 14.
			assertEquals(14, list(buy).getAdapter().getCount());
			View row = list(buy).getChildAt(0);
			// One row holds two products. For each: its title, its price, its original price, then
			// either a likes line or a label in that place.
			assertEquals(List.of("雪纺碎花连衣裙 Floral Chiffon Dress", "￥59.0", "原价:129.0", "328人喜欢",
					"白色棉质衬衫 White Cotton Shirt", "￥45.0", "原价:99.0", "小编推荐"), AppRun.texts(row));
			LinearLayout.LayoutParams size = (LinearLayout.LayoutParams) row.findViewById(R.id.img_ll2).getLayoutParams();
			// Width and height are both half the screen width. On pass 1 that holds only because
			// of the default in onCreateView.
			assertEquals(ScreenUtil.getScreenWidth() / 2, size.width);
			assertEquals(ScreenUtil.getScreenWidth() / 2, size.height);
			// The state adapter re-creates the pages from the saved state, through the no-argument constructor.
			controller.recreate();
		}
	}

	@Test
	public void aProductTapOpensItsItemPageAndAnEmptyRightHalfOpensNothing() throws Exception {
		BuyActivity buy = openBuy().get();
		assertTrue(loaded(buy));
		// Each entry gives the horizontal share of the row, the expected item id and the expected
		// title: the left half is item 5201, the right half 5202.
		String[][] taps = { { "0.25", "5201", "雪纺碎花连衣裙 Floral Chiffon Dress" }, { "0.75", "5202", "白色棉质衬衫 White Cotton Shirt" } };
		for (String[] tap : taps) {
			// Always row 0, since both products sit in the first row.
			tapRow(buy, 0, Float.parseFloat(tap[0]));
			// next reads the Intent and also removes it, so the second tap's Intent cannot be
			// confused with the first.
			Activity web = AppRun.next(buy);
			assertTrue(web instanceof WebActivity);
			Intent intent = web.getIntent();
			assertEquals(2001, intent.getIntExtra("flag", 0));
			// The URL is itemGotoUrl with the item id appended.
			assertEquals(AppConfig.itemGotoUrl + tap[1], intent.getStringExtra("url"));
			assertEquals(tap[2], intent.getStringExtra("titleContent"));
			// The whole ProductBean travels as a Serializable extra.
			assertEquals(tap[1], ((ProductBean) intent.getSerializableExtra("bean")).getItemId());
		}

		// Page 1's first row has only one product, so its right half is empty.
		tabs(buy).getChildAt(1).performClick();
		assertTrue(loaded(buy));
		assertEquals(View.GONE, list(buy).getChildAt(0).findViewById(R.id.ll2_1).getVisibility());
		tapRow(buy, 0, 0.75f);
		// A tap on the hidden right half starts nothing.
		assertNull(shadowOf(buy).getNextStartedActivity());
	}

	@Test
	public void backOnTheBuyTabSelectsTheMatchTab() throws Exception {
		BuyActivity buy = openBuy().get();
		// A back key down sent to BuyActivity switches the tab bar to Match instead of closing
		// anything.
		buy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("match", tabHost.getCurrentTabTag());
		// The radio group reached through ScreenUtil follows along, so the checked button and the
		// current tab stay in step.
		assertEquals(R.id.radio_match, ScreenUtil.getRadioGroup().getCheckedRadioButtonId());
		assertFalse(buy.isFinishing());
	}

	@Test
	public void offlineATapToastsAndANewPageShowsItsEmptyView() throws Exception {
		BuyActivity buy = openBuy().get();
		assertTrue(loaded(buy));
		ConnectivityManager manager = (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The ConnectivityManager now reports no active network while the server is still up, so
		// only the app's own check can refuse the tap.
		shadowOf(manager).setActiveNetworkInfo(null);
		// The tap is refused before any Intent is made: no activity starts and the offline toast
		// shows.
		tapRow(buy, 0, 0.25f);
		assertNull(shadowOf(buy).getNextStartedActivity());
		assertEquals("网络未打开！请检查网络连接...", ShadowToast.getTextOfLatestToast());

		// Page 9 has not been loaded yet; with no network, its fetch ends in the empty view with
		// the spinner gone.
		tabs(buy).getChildAt(9).performClick();
		assertFalse(loaded(buy));
		assertEquals(View.GONE, visibility(buy, R.id.relativeLayoutPB));
	}

	@Test
	public void anEmptyListOrAFailedFetchShowsTheEmptyView() throws Exception {
		// Makes a temporary copy of all the server's JSON files, so only products.json differs
		// from the shared data.
		Path data = Files.createTempDirectory("nodata");
		// The basedir property locates the stubs folder, falling back to the working directory.
		for (Path file : Files.newDirectoryStream(Paths.get(System.getProperty("basedir", "."), "stubs/server/data"), "*.json")) {
			Files.copy(file, data.resolve(file.getFileName()));
		}
		// An empty JSON array for the products.
		Files.writeString(data.resolve("products.json"), "[]");
		// Port 0 again for a free port; this server runs beside the shared one.
		ContentServer empty = new ContentServer(0, data);
		AppRun.useProxy(empty.port());
		try {
			BuyActivity buy = openBuy().get();
			// An empty product list ends in the empty view, not in an empty list.
			assertFalse(loaded(buy));
			assertEquals(View.GONE, visibility(buy, R.id.relativeLayoutPB));

			// With the server stopped, the next page's fetch fails outright.
			empty.stop();
			// Page 5 only starts loading now, after the stop.
			tabs(buy).getChildAt(5).performClick();
			assertFalse(loaded(buy));
			assertEquals(View.GONE, visibility(buy, R.id.relativeLayoutPB));
		} finally {
			// Stops the server again on every exit path, then points the proxy back at the shared
			// server for the tests that follow.
			empty.stop();
			AppRun.useProxy(server.port());
		}
	}
}
