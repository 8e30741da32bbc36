/*
 * Robolectric tests for the search screen, opened from the Match header and from the Find tab,
 * against the shared stub server. Before each test the proxy points back at the shared server,
 * because some tests leave it on a dead port. The helpers open the screen and can wait for the
 * product adapter. They build rows straight from the adapters, so clicks work on rows that are not
 * on screen. They force a fixed-size layout when scroll positions matter, and they reduce a
 * started WebActivity to its flag and loaded address so one string equality checks both.
 */
package com.jaltaren.cladcollocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.find.ProductBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ContentServer;

/** Search: the register bar, the high-deal list, suggestions while typing and the search pages. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithServer {

	@Before
	public void useServer() {
		// Tests that point the proxy at a dead port do not always restore it, so each test starts
		// from the shared server here.
		AppRun.useProxy(server.port());
	}

	private static TabBarActivity tabBar() throws Exception {
		return AppRun.tabBar();
	}

	private static Activity match() throws Exception {
		return AppRun.openCurrentTab(tabBar().getTabHost());
	}

	/** Taps the Match header's search icon and starts the screen it asks for. */
	private static SearchActivity open(Activity match) throws Exception {
		match.findViewById(R.id.iv_search).performClick();
		return (SearchActivity) AppRun.next(match);
	}

	private static SearchActivity openWithList(Activity match) throws Exception {
		SearchActivity search = open(match);
		assertTrue(AppRun.await(() -> search.productAdapter != null, 5000));
		return search;
	}

	private static void type(SearchActivity search, String text) {
		// The click opens the suggestion panel before the text changes, as a user's tap into the
		// field would.
		search.searchInput.performClick();
		search.searchInput.setText(text);
	}

	private static View row(ListView list, int position) {
		// A null convertView inflates a new row on each call, separate from the list's visible
		// children, yet its click listeners still come from the adapter.
		return list.getAdapter().getView(position, null, list);
	}

	private static View product(SearchActivity search, int position) {
		return search.productAdapter.getView(position, null, search.listView);
	}

	private static void layout(View root) {
		// A fixed 480 x 300 measure and layout pass makes setSelection take effect, so
		// getFirstVisiblePosition reflects it.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 300);
	}

	private static List<String> suggestions(SearchActivity search) {
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = search.resultList.getAdapter();
		// A list with no adapter yields an empty result, which the unreachable-server test
		// compares against an empty list.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.add(((TextView) row(search.resultList, i).findViewById(R.id.tv)).getText().toString());
		}
		return out;
	}

	/** The started WebActivity's flag and the address its web view loads. */
	private static String opened(Activity from) throws Exception {
		WebActivity web = (WebActivity) AppRun.next(from);
		// For example a search page gives "2002 " followed by the address the web view loaded.
		return web.getIntent().getIntExtra("flag", 0) + " " + shadowOf(web.webView).getLastLoadedUrl();
	}

	private static void useDeadProxy() throws Exception {
		// The port is bound only to learn a free number and is closed again on leaving the block,
		// so connections to it are then refused.
		try (ServerSocket free = new ServerSocket(0)) {
			AppRun.useProxy(free.getLocalPort());
		}
	}

	@Test
	public void searchOpensFromMatchAndFindAndTheRegisterBarOpensTheShop() throws Exception {
		SearchActivity search = open(match());
		// The register bar shows only once the state has been read, so its visibility is awaited.
		assertTrue(AppRun.await(() -> search.registerLayout.getVisibility() == View.VISIBLE, 5000));
		search.findViewById(R.id.iv_register).performClick();
		assertEquals("2005 " + AppConfig.wsqGroupUrl, opened(search));

		TabBarActivity tabBar = tabBar();
		// The radio button switches the tab host to find, whose search entry must open the same
		// screen.
		tabBar.findViewById(R.id.radio_find).performClick();
		Activity find = AppRun.openCurrentTab(tabBar.getTabHost());
		find.findViewById(R.id.tv_search).performClick();
		assertTrue(AppRun.next(find) instanceof SearchActivity);
	}

	@Test
	public void defaultListShowsItemsAbove150DealsTwoARowAndATapOpensTheItem() throws Exception {
		SearchActivity search = openWithList(match());
		List<String> ids = new ArrayList<String>();
		// Products come two to a row; seven items give four rows, so the last row's second id is
		// null.
		for (ProductBean bean : search.products) {
			ids.add(bean.getItemId());
			ids.add(bean.getSecondItemId());
		}
		assertEquals(Arrays.asList("5201", "5202", "5205", "5210", "5213", "5218", "5224", null), ids);
		// Row 3 has no second item, so its second cell is hidden.
		assertEquals(View.GONE, product(search, 3).findViewById(R.id.ll2_1).getVisibility());
		product(search, 1).findViewById(R.id.ll2).performClick();
		// Row 1's second cell is item 5210, and only the start of the address is checked because
		// an app_oid parameter follows the id.
		assertTrue(opened(search).startsWith("2001 " + AppConfig.itemGotoUrl + "5210&app_oid="));
	}

	@Test
	public void typingShowsTheMatchingSuggestionsAndATapOpensTheirSearchPage() throws Exception {
		SearchActivity search = openWithList(match());
		type(search, "连衣裙");
		assertEquals(View.VISIBLE, search.centerLayout.getVisibility());
		assertEquals(View.VISIBLE, search.searchLayout.getVisibility());
		// The three suggestions start with the typed word; typing further narrows them to the one
		// that still matches.
		assertTrue(AppRun.await(() -> suggestions(search).equals(List.of("连衣裙", "连衣裙 雪纺", "连衣裙 夏")), 5000));
		search.searchInput.setText("连衣裙 雪");
		assertTrue(AppRun.await(() -> suggestions(search).equals(List.of("连衣裙 雪纺")), 5000));
		row(search.resultList, 0).findViewById(R.id.tv).performClick();
		// Suggestions open a different search address, with the keyword appended as it is and not
		// percent-encoded.
		assertEquals("2002 " + AppConfig.searchTbUrl + "连衣裙 雪纺", opened(search));
	}

	@Test
	public void submitOpensTheSearchPageForTheEncodedKeywordAndABlankOneOnlyAsks() throws Exception {
		SearchActivity search = openWithList(match());
		search.searchInput.setText("连衣裙 夏");
		search.findViewById(R.id.iv_search).performClick();
		// The keyword is percent-encoded as UTF-8 with a space as %20: each of the three CJK
		// characters becomes three escaped bytes, so the keyword becomes the escaped bytes with
		// %20 between them.
		assertEquals("2002 " + AppConfig.searchTaobaoUrl + "%E8%BF%9E%E8%A1%A3%E8%A3%99%20%E5%A4%8F", opened(search));
		search.searchInput.setText("H&M 100% café 👗");
		search.findViewById(R.id.iv_search).performClick();
		// Reserved characters are escaped too: & becomes %26 and % becomes %25, é becomes two
		// bytes and the emoji four.
		assertEquals("2002 " + AppConfig.searchTaobaoUrl + "H%26M%20100%25%20caf%C3%A9%20%F0%9F%91%97", opened(search));

		search.searchInput.setText("   ");
		// A keyword of spaces counts as blank, so the screen only asks for a keyword and starts
		// nothing.
		search.findViewById(R.id.iv_search).performClick();
		assertEquals("请输入搜索关键字...", ShadowToast.getTextOfLatestToast());
		assertNull(AppRun.next(search));
	}

	@Test
	public void toggleHideAndTopControlsDoWhatTheySay() throws Exception {
		SearchActivity search = openWithList(match());
		// Each tap on the field toggles the panel: the first shows it and the second hides it.
		search.searchInput.performClick();
		assertEquals(View.VISIBLE, search.centerLayout.getVisibility());
		search.searchInput.performClick();
		assertEquals(View.GONE, search.centerLayout.getVisibility());
		search.searchInput.performClick();
		search.centerLayout.performClick();
		assertEquals(View.GONE, search.centerLayout.getVisibility());
		// Tapping the panel while it is hidden leaves it hidden.
		search.centerLayout.performClick();
		assertEquals(View.GONE, search.centerLayout.getVisibility());

		View root = search.getWindow().getDecorView();
		// Selecting row 3 and laying out moves the list past its first rows, so the top button has
		// something to undo.
		search.listView.setSelection(3);
		layout(root);
		assertTrue(search.listView.getFirstVisiblePosition() > 1);
		search.findViewById(R.id.top).performClick();
		layout(root);
		// out of touch mode the selection skips the pull header (not selectable) to the first product row
		assertEquals(search.listView.getHeaderViewsCount(), search.listView.getFirstVisiblePosition());
	}

	@Test
	public void offlineNothingOpensAndAToastSaysSo() throws Exception {
		Activity match = match();
		SearchActivity search = openWithList(match);
		type(search, "衬衫");
		assertTrue(AppRun.await(() -> suggestions(search).size() == 2, 5000));
		// The suggestions are loaded before the network goes away, so the suggestion row below has
		// data to tap.
		shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		match.findViewById(R.id.iv_search).performClick();
		// The Match screen's search icon gives a different toast from the taps on the search
		// screen below.
		assertEquals("目前网络不稳定，请稍后再试...", ShadowToast.getTextOfLatestToast());
		assertNull(AppRun.next(match));
		View[] taps = { search.findViewById(R.id.iv_register), search.findViewById(R.id.iv_search),
				row(search.resultList, 0).findViewById(R.id.tv), product(search, 0).findViewById(R.id.ll1) };
		for (View tap : taps) {
			ShadowToast.reset();
			tap.performClick();
			assertEquals("网络未打开！请检查网络连接...", ShadowToast.getTextOfLatestToast());
		}
		assertNull(AppRun.next(search));
	}

	@Test
	public void unreachableServerHidesTheBarShowsNoProductsButAFailedSuggestionLeavesTheList() throws Exception {
		Activity match = match();
		useDeadProxy();
		SearchActivity search = open(match);
		// With a dead proxy the product request fails, the loading view goes away and the empty
		// view takes its place.
		assertTrue(AppRun.await(() -> search.loadingLayout.getVisibility() == View.GONE, 5000));
		assertEquals(View.VISIBLE, search.noProductsLayout.getVisibility());
		assertFalse(AppRun.await(() -> search.registerLayout.getVisibility() == View.VISIBLE, 1000));

		AppRun.useProxy(server.port());
		// Setting empty text makes the screen read the product list again, now from the working
		// server.
		search.searchInput.setText("");
		assertTrue(AppRun.await(() -> search.productAdapter != null, 5000));
		assertEquals(View.GONE, search.noProductsLayout.getVisibility());
		useDeadProxy();
		type(search, "单肩");
		// A failed suggestion request does not show the empty view, so the product list stays on
		// screen and the suggestions stay empty.
		assertFalse(AppRun.await(() -> search.noProductsLayout.getVisibility() == View.VISIBLE, 1500));
		assertEquals(List.of(), suggestions(search));
	}

	@Test
	public void aListWithNoItemAbove150DealsAndAFalseStateShowNoProductsAndNoBar() throws Exception {
		Path data = Paths.get(System.getProperty("basedir", "."), "stubs/server/data"), copy = Files.createTempDirectory("data");
		for (String name : new String[] { "outfits.json", "albums.json", "styles.json" }) {
			Files.copy(data.resolve(name), copy.resolve(name));
		}
		// Every deal count becomes exactly 150, so no item is above 150 and the list ends up with
		// no products.
		Files.writeString(copy.resolve("products.json"), Files.readString(data.resolve("products.json"))
				.replaceAll("\"deal_num\": *\"\\d+\"", "\"deal_num\": \"150\""));
		// The state is set to false so the register bar stays hidden.
		Files.writeString(copy.resolve("site.json"), Files.readString(data.resolve("site.json"))
				.replaceAll("\"register\": *true", "\"register\": false"));
		ContentServer other = new ContentServer(0, copy);
		try {
			Activity match = match();
			// The proxy changes only after the Match tab is open, so just the search screen reads
			// the changed data.
			AppRun.useProxy(other.port());
			SearchActivity search = open(match);
			assertTrue(AppRun.await(() -> search.loadingLayout.getVisibility() == View.GONE, 5000));
			assertNull(search.products);
			assertEquals(View.VISIBLE, search.noProductsLayout.getVisibility());
			assertFalse(AppRun.await(() -> search.registerLayout.getVisibility() == View.VISIBLE, 1000));
		} finally {
			other.stop();
		}
	}
}
