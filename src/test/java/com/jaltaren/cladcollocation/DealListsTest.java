/*
 * Drives the Match tab's header entries under Robolectric, checking each deal list's rows, the
 * item pages its taps start, scrolling, and what the screens show when the network is off or the
 * server can't be reached. The helpers form a chain. match() launches the app to the Match tab,
 * and tapEntry() clicks an entry and captures the Intent it started. open() then starts that
 * Intent, and list() waits for the loaded ListView. row() and tap() drag a row into view before
 * touching it. Network state changed by offline() or AppRun.useProxy is put back by the test that
 * changed it.
 */
package com.jaltaren.cladcollocation;

import static org.junit.Assert.assertEquals;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.find.ProductBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The deal lists the Match tab's header opens (daily TOP, daily deal, haitao, popular picks) and the popular product lists. */
@RunWith(RobolectricTestRunner.class)
public class DealListsTest extends WithServer {

	/**
	 * Text of the toast a list gives when a scroll reaches its end; the scroll test expects it on
	 * the first run to the end and not on the second.
	 */
	private static final String END = "没有更多数据了……";

	/** A finger works the screen, as on a phone: windows open in touch mode. */
	@Before
	public void touchMode() {
		// Runs before each test, so windows created afterwards start in touch mode to match the
		// finger drags below.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
	}

	/** The Match tab's screen, reached from the app's start. */
	private static MatchActivity match() throws Exception {
		TabBarActivity tabBar = AppRun.tabBar();
		// The cast holds because Match is the current tab right after launch; openCurrentTab
		// returns that tab's activity.
		return (MatchActivity) AppRun.openCurrentTab(tabBar.getTabHost());
	}

	/** Taps a header entry of the Match screen; returns the Intent it started, or null. */
	private static Intent tapEntry(MatchActivity match, int entry) {
		match.findViewById(entry).performClick();
		// getNextStartedActivity consumes the recorded Intent, so each tap's Intent is read once;
		// null means the click started nothing.
		return shadowOf(match).getNextStartedActivity();
	}

	/** The screen a header entry opens. */
	private static Activity open(int entry) throws Exception {
		// Each call goes through match() again, so every screen opened this way comes from its own
		// Match screen.
		return AppRun.start(tapEntry(match(), entry));
	}

	private static void offline() {
		// With no active network info, ConnectivityManager.getActiveNetworkInfo returns null until
		// a test sets it again.
		shadowOf((ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The screen's list once its adapter is set and laid out. */
	private static ListView list(Activity screen) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.lv);
		// The adapter appears only once the load finishes, so this waits up to ten seconds; the
		// 100 ms idle then lets layout create the children.
		assertTrue(AppRun.await(() -> list.getAdapter() != null, 10000));
		AppRun.idleFor(100);
		// By the time the adapter is set, the load must also have hidden the spinner layout.
		assertEquals(View.GONE, screen.findViewById(R.id.relativeLayoutPB).getVisibility());
		return list;
	}

	/** A finger drags the list's content dy pixels up (negative: down), slowly, then lifts. */
	private static void drag(ListView list, int dy) {
		long t = SystemClock.uptimeMillis();
		// An upward drag (positive dy) starts 5 px above the bottom edge and a downward one 5 px
		// below the top, so the finger has the list's height to travel.
		float x = list.getWidth() / 2f, y = dy > 0 ? list.getHeight() - 5 : 5;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Twenty moves of dy/20, 100 ms apart: for dy 150 the finger moves 7.5 px per step over
		// two seconds, so the list follows the finger instead of flinging.
		for (int i = 1; i <= 20; i++) {
			t += 100;
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - dy * i / 20f, 0));
		}
		// The 500 ms pause before lifting keeps the velocity at ACTION_UP low, so the list rests
		// where the finger left it.
		t += 500;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - dy, 0));
		// Idling lets scroll callbacks, and any toast or page load they trigger, run before the
		// caller checks.
		AppRun.idleFor(500);
	}

	/** The row at the adapter position, dragged onto the screen first. */
	private static View row(ListView list, int position) {
		// Drags 150 px at a time until the position is within the visible range; callers pass a
		// position below getCount().
		while (position > list.getLastVisiblePosition()) {
			drag(list, 150);
		}
		while (position < list.getFirstVisiblePosition()) {
			drag(list, -150);
		}
		// Children are indexed from the first visible position: position 5 with first visible 3 is
		// child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Taps a view in a row; returns the Intent the tap started. */
	private static Intent tap(Activity screen, ListView list, int position, int id) {
		// row() scrolls first, so the id is looked up in a child that is attached and laid out.
		row(list, position).findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	/**
	 * Checks the Intent every product tap must start: the web screen with flag 2001, the product
	 * title, itemGotoUrl followed by the id, and a serialized ProductBean with the same id and
	 * title.
	 */
	private static void assertItemPage(Intent intent, String id, String title) {
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2001, intent.getIntExtra("flag", 0));
		assertEquals(title, intent.getStringExtra("titleContent"));
		assertEquals(AppConfig.itemGotoUrl + id, intent.getStringExtra("url"));
		ProductBean bean = (ProductBean) intent.getSerializableExtra("bean");
		assertEquals(id, bean.getItemId());
		assertEquals(title, bean.getTitle());
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void topListsTwoProductsARowWithLikesOrEditorsPickAndOpensItemPages() throws Exception {
		// tv1 is the daily TOP entry; row 0 holds two products, left then right, each as title,
		// price, original price and like count.
		Activity top = open(R.id.tv1);
		ListView list = list(top);
		assertEquals(4, list.getCount());
		assertEquals(List.of("雪纺碎花连衣裙 Floral Chiffon Dress", "￥59.0", "原价:129.0", "328人喜欢",
				"高腰牛仔短裤 High-waist Denim Shorts", "￥39.9", "原价:79.0", "156人喜欢"), AppRun.texts(row(list, 0)));
		// Row 1's fourth label carries the editor's-pick text where a like count would stand.
		assertEquals("小编推荐", text(row(list, 1).findViewById(R.id.tv2_4)));
		// ll1 and ll2 are a row's left and right halves, so this opens row 1's right-hand product.
		assertItemPage(tap(top, list, 1, R.id.ll2), "5210", "单肩托特包 Canvas Tote Bag");
		Intent page = tap(top, list, 0, R.id.ll1);
		assertItemPage(page, "5201", "雪纺碎花连衣裙 Floral Chiffon Dress");
		// Starting the captured Intent shows the web screen, whose heading joins a fixed prefix to
		// the product title.
		Activity web = AppRun.start(page);
		assertTrue(AppRun.texts(web.getWindow().getDecorView()).contains("淘宝网 雪纺碎花连衣裙 Floral Chiffon Dress"));
	}

	@Test
	public void dailyDealListsTwoProductsARowWithPricesAndOpensItemPages() throws Exception {
		// tv4 opens the daily deals: the same two-per-row layout, without like counts.
		Activity deals = open(R.id.tv4);
		ListView list = list(deals);
		assertEquals(4, list.getCount());
		assertEquals(List.of("白色棉质衬衫 White Cotton Shirt", "￥45.0", "原价:99.0", "条纹T恤 Striped Tee", "￥19.9", "原价:49.0"),
				AppRun.texts(row(list, 0)));
		assertItemPage(tap(deals, list, 0, R.id.ll1), "5202", "白色棉质衬衫 White Cotton Shirt");
		// Row 1 is tapped after row 0, so row() may scroll between the two taps.
		assertItemPage(tap(deals, list, 1, R.id.ll2), "5209", "小白鞋 White Sneakers");
	}

	@Test
	public void haitaoListsTwoProductsARowWithTheirCountryAndOpensItemPages() throws Exception {
		// tv5 opens the haitao list, whose halves add an origin label after the prices.
		Activity haitao = open(R.id.tv5);
		ListView list = list(haitao);
		assertEquals(3, list.getCount());
		assertEquals(List.of("蓝牙耳机 Bluetooth Earbuds", "￥99.0", "原价:199", "产地:美国", "保湿面霜 Moisturizing Cream", "￥89.0",
				"原价:189", "产地:日本"), AppRun.texts(row(list, 0)));
		assertItemPage(tap(haitao, list, 0, R.id.ll1), "5218", "蓝牙耳机 Bluetooth Earbuds");
		// Row 2 is the last of three and still has a right-hand product.
		assertItemPage(tap(haitao, list, 2, R.id.ll2), "5228", "淡香水 Eau de Toilette");
	}

	@Test
	public void popularPicksBuyOrOpenTheProductListOfTheirType() throws Exception {
		// tv9 opens the popular picks: one pick per row, ending with the buy label, and the whole
		// row (ll0) is the tap target.
		Activity popular = open(R.id.tv9);
		ListView list = list(popular);
		assertEquals(7, list.getCount());
		assertEquals(List.of("白色棉质衬衫 White Cotton Shirt", "衬衫", "06-02", "百搭单品通勤休闲都合适", "天猫", "980", "点击购买"),
				AppRun.texts(row(list, 0)));
		assertItemPage(tap(popular, list, 0, R.id.ll0), "5202", "白色棉质衬衫 White Cotton Shirt");

		// Row 5 is a "more" row, not a product: the same ll0 tap opens the product list of its
		// type instead of a web page.
		assertEquals("更多推荐", text(row(list, 5).findViewById(R.id.tv6)));
		Intent more = tap(popular, list, 5, R.id.ll0);
		assertEquals(Popular_recomProductActivity.class.getName(), more.getComponent().getClassName());
		Activity dresses = AppRun.start(more);
		assertEquals("连衣裙", text(dresses.findViewById(R.id.title)));
		// list() also works on the product list screen, which uses the same lv and
		// relativeLayoutPB ids.
		ListView products = list(dresses);
		assertEquals(3, products.getCount());
		assertEquals(List.of("夏日必备轻薄透气的雪纺面料", "￥59.0", "原价:129.0", "更新于06-01"), AppRun.texts(row(products, 0)));
		assertItemPage(tap(dresses, products, 0, R.id.ll0), "5201", "雪纺碎花连衣裙 Floral Chiffon Dress");
	}

	/** A small landscape screen, so that every list scrolls more than two rows. */
	@Test
	@Config(qualifiers = "w480dp-h320dp-land")
	public void scrollingShowsTheTopButtonTheEndToastsOnceAndBackCloses() throws Exception {
		// The list is mutable because the popular screen appends the product list it opens, and
		// the loop reads size() on each pass, so that screen is checked too.
		List<Activity> screens = new ArrayList<Activity>(List.of(open(R.id.tv1), open(R.id.tv4), open(R.id.tv5), open(R.id.tv9)));
		for (int i = 0; i < screens.size(); i++) {
			Activity screen = screens.get(i);
			ListView list = list(screen);
			View top = screen.findViewById(R.id.top);
			// At the top of the list the top button stays hidden.
			assertEquals(View.GONE, top.getVisibility());
			ShadowToast.reset();
			// On the small screen, 3000 px upward passes the end of every list, so each list must
			// show the end toast.
			drag(list, 3000);
			assertTrue(screen + " end toast", ShadowToast.showedToast(END));
			// TopActivity shows the button once the list rests below its top; the others hide it going
			// down and show it going back up.
			assertEquals(screen instanceof TopActivity ? View.VISIBLE : View.GONE, top.getVisibility());
			// The first child's top is zero or negative, so dy is negative: for a top of -30, the
			// finger drags 70 px down, a backward scroll that the non-TOP screens need before they
			// show the button.
			drag(list, list.getChildAt(0).getTop() - 40);
			assertEquals(screen + " top button", View.VISIBLE, top.getVisibility());
			top.performClick();
			AppRun.idleFor(100);
			// The top button returns the list to position 0 with its first child flush at the top.
			assertEquals(0, list.getFirstVisiblePosition());
			assertEquals(0, list.getChildAt(0).getTop());

			ShadowToast.reset();
			drag(list, 3000);
			// A second run to the end gives no toast: each screen toasts the end only once.
			assertEquals(0, ShadowToast.shownToastCount());
			if (screen instanceof Popular_recomActivity) {
				// The product list opened from row 5 is checked on a later pass, after back has
				// closed the popular screen.
				screens.add(AppRun.start(tap(screen, list, 5, R.id.ll0)));
			}
			screen.findViewById(R.id.back).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void listsOpenedAsTheNetworkDropsShowTheirEmptyStateOrToasts() throws Exception {
		MatchActivity match = match();
		// The Intents are captured while online and started after the drop, so every screen's
		// first load runs offline.
		List<Intent> intents = new ArrayList<Intent>();
		for (int entry : new int[] { R.id.tv1, R.id.tv4, R.id.tv5, R.id.tv9 }) {
			intents.add(tapEntry(match, entry));
		}
		// The network drops just after the taps: nothing is cached, so no load gets a list.
		offline();
		ShadowToast.reset();
		Activity top = AppRun.start(intents.get(0)), deals = AppRun.start(intents.get(1));
		Activity haitao = AppRun.start(intents.get(2)), popular = AppRun.start(intents.get(3));
		// The haitao screen shows its empty view and the no-data toast; the network toast and the
		// hidden popular spinner are checked next.
		assertTrue(AppRun.await(() -> haitao.findViewById(R.id.no_products).getVisibility() == View.VISIBLE
				&& ShadowToast.showedToast("没有数据，请重试！"), 10000));
		assertEquals(View.GONE, haitao.findViewById(R.id.relativeLayoutPB).getVisibility());
		assertTrue(ShadowToast.showedToast("网络未打开！请检查网络连接..."));
		assertEquals(View.GONE, popular.findViewById(R.id.relativeLayoutPB).getVisibility());
		for (Activity screen : new Activity[] { top, deals }) { // their handlers act on a list only: the spinner stays
			assertNull(((ListView) screen.findViewById(R.id.lv)).getAdapter());
			assertEquals(View.VISIBLE, screen.findViewById(R.id.relativeLayoutPB).getVisibility());
		}
	}

	@Test
	public void anUnreachableServerGivesTheNetworkToastOrTheEmptyView() throws Exception {
		MatchActivity match = match();
		// These Intents are captured while the server answers; the dresses Intent needs the
		// popular list loaded, so that its row 5 can be tapped.
		Intent haitaoIntent = tapEntry(match, R.id.tv5), topIntent = tapEntry(match, R.id.tv1), dealsIntent = tapEntry(match, R.id.tv4);
		Activity popular = AppRun.start(tapEntry(match, R.id.tv9));
		Intent dressesIntent = tap(popular, list(popular), 5, R.id.ll0);
		int closedPort;
		// Binding port 0 picks a free port; once the socket closes, nothing listens there, so
		// connections to it are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// The device still reports a network, so this is a different failure from offline():
		// requests go to a port that refuses them.
		AppRun.useProxy(closedPort);
		try {
			ShadowToast.reset();
			Activity dresses = AppRun.start(dressesIntent), haitao = AppRun.start(haitaoIntent);
			Activity top = AppRun.start(topIntent), deals = AppRun.start(dealsIntent);
			// The two toasts come from different screens, so each is awaited on its own rather
			// than as the latest toast.
			assertTrue(AppRun.await(() -> ShadowToast.showedToast("网络较差，请稍后重试！"), 10000));
			assertTrue(AppRun.await(() -> ShadowToast.showedToast("当前网络无数据可加载..."), 10000));
			for (Activity screen : new Activity[] { dresses, top, deals }) {
				assertTrue(AppRun.await(() -> screen.findViewById(R.id.relativeLayoutPB).getVisibility() == View.GONE, 10000));
			}
			assertTrue(AppRun.await(() -> haitao.findViewById(R.id.no_products).getVisibility() == View.VISIBLE, 10000));
		} finally {
			// Restores the server's port even when an assertion fails.
			AppRun.useProxy(server.port());
		}
	}
}
