/*
 * Exercises the Find tab under Robolectric: its 31 style cells, search, and back; the style list a
 * cell opens, with paging, pull-to-refresh and the top button; the outfit detail and its collect
 * toggle; and the offline and no-data paths. openFind launches the app and switches tabs through
 * the radio group. openStyle builds on it, waiting for Find's items before tapping a cell. The
 * tests read the activities' fields (items, styleAdapter, styleItems, listView, collectButton) to
 * wait on loads and check what they produced.
 */
package com.jaltaren.cladcollocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.database.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The Find tab, the style list it opens (more, refresh, top) and the outfit detail with collect. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest extends WithServer {

	/**
	 * Kept after openFind so the back test can inspect the tab host and radio group.
	 */
	private TabBarActivity tabBar;

	/** Launches the app, checks the Find radio button and opens the Find screen it selects. */
	private FindActivity openFind(boolean online) throws Exception {
		tabBar = AppRun.tabBar();
		// The network is dropped before the tab opens, so Find's first load already sees no
		// connection.
		if (!online) {
			shadowOf((ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE))
					.setActiveNetworkInfo(null);
		}
		((RadioGroup) tabBar.findViewById(R.id.radiogroup)).check(R.id.radio_find);
		// Checking the radio button switches the tab host, so the current tab is Find's activity.
		return (FindActivity) AppRun.openCurrentTab(tabBar.getTabHost());
	}

	/** Opens the Find tab, waits for its list and taps the cell. */
	private Match_StyleActivity openStyle(int cell) throws Exception {
		FindActivity find = openFind(true);
		// items is set when Find's load completes; waiting for it keeps the cell tap from racing
		// the load.
		assertTrue(AppRun.await(() -> find.items != null, 5000));
		find.findViewById(cell).performClick();
		return (Match_StyleActivity) AppRun.next(find);
	}

	private static boolean toasted(String text) throws InterruptedException {
		// Polls the latest toast for up to six seconds, since the toasts come from asynchronous
		// loads.
		return AppRun.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 6000);
	}

	private static int iconOf(ImageView view) {
		// Identifies a drawable by the resource it was created from, so the collect icon can be
		// compared with R.drawable values.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void findCellsOpenTheirStylesSearchOpensSearchAndBackSelectsMatch() throws Exception {
		FindActivity find = openFind(true);
		assertTrue(AppRun.await(() -> find.items != null, 5000));
		// One loaded item per cell listed below.
		assertEquals(31, find.items.size());
		int[] cells = { R.id.tv1_1, R.id.tv1_2, R.id.tv1_3, R.id.tv2_1, R.id.tv2_2, R.id.tv2_3, R.id.tv3_1,
				R.id.tv3_2, R.id.tv3_3, R.id.tv4_1, R.id.tv4_2, R.id.tv4_3, R.id.tv5_1, R.id.tv5_2, R.id.tv5_3,
				R.id.tv6_1, R.id.tv6_2, R.id.tv6_3, R.id.tv7_1, R.id.tv7_2, R.id.tv7_3, R.id.tv7_4, R.id.tv4_1_1,
				R.id.tv4_1_2, R.id.tv4_1_3, R.id.tv4_2_1, R.id.tv4_2_2, R.id.tv4_2_3, R.id.tv4_3_1, R.id.tv4_3_2,
				R.id.tv4_3_3 };
		Set<String> cuns = new HashSet<String>();
		for (int cell : cells) {
			TextView label = (TextView) find.findViewById(cell);
			label.performClick();
			Intent intent = shadowOf(find).getNextStartedActivity();
			assertEquals(Match_StyleActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(label.getText().toString(), intent.getStringExtra("title"));
			cuns.add(intent.getStringExtra("cun"));
		}
		// Every cell sends its own cun extra, so no two of the 31 cells open the same style.
		assertEquals(31, cuns.size());

		find.findViewById(R.id.tv_search).performClick();
		assertEquals(SearchActivity.class, AppRun.next(find).getClass());

		// Back on Find doesn't leave the app: the host switches to the match tab and its radio
		// button is checked again.
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TabHost tabHost = tabBar.getTabHost();
		assertEquals("match", tabHost.getCurrentTabTag());
		assertEquals(R.id.radio_match, ((RadioGroup) tabBar.findViewById(R.id.radiogroup)).getCheckedRadioButtonId());
		assertEquals(MatchActivity.class, AppRun.openCurrentTab(tabHost).getClass());
	}

	@Test
	public void styleListPagesToItsEndRefreshesReturnsToTopAndOpensACard() throws Exception {
		Match_StyleActivity style = openStyle(R.id.tv2_1); // 韩版: 7 outfits, pages of 6
		assertEquals("韩版", ((TextView) style.findViewById(R.id.title)).getText().toString());
		assertTrue(AppRun.await(() -> style.styleAdapter != null, 5000));
		assertEquals(6, style.styleItems.size());
		assertEquals(View.GONE, style.findViewById(R.id.relativeLayoutPB).getVisibility());

		// Selecting the position after the last loaded outfit brings the footer into view, which
		// loads the next page. Only the seventh outfit remains, so the end toast shows and the
		// footer hides.
		style.listView.setSelection(style.styleItems.size());
		assertTrue(toasted("亲！我们已经到底了..."));
		assertEquals(7, style.styleItems.size());
		assertEquals(View.GONE, style.footerView.getVisibility());

		// The list must be away from the top for the top button's effect to show.
		assertTrue(style.listView.getFirstVisiblePosition() > 0);
		style.findViewById(R.id.top).performClick();
		assertTrue(AppRun.await(() -> style.listView.getChildCount() > 0, 2000));
		assertEquals(0, style.listView.getFirstVisiblePosition());

		// A refresh replaces the adapter, so the wait compares against the old instance rather
		// than checking for null.
		Object before = style.styleAdapter;
		long now = SystemClock.uptimeMillis();
		style.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// A press near the top edge, then a move 190 px down within 50 ms, while the list is at
		// its top, is the pull that starts a refresh.
		style.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		assertTrue(AppRun.await(() -> style.styleAdapter != before, 6000));
		// After the refresh the footer is visible again and the list starts over from outfit 9001.
		assertEquals(View.VISIBLE, style.footerView.getVisibility());
		assertEquals("9001", style.styleItems.get(0).getContentId());

		AppRun.await(() -> style.listView.getChildCount() > 0, 2000);
		style.listView.getChildAt(0).findViewById(R.id.iv1).performClick();
		// A card tap copies the item's id, picture, love and count values into the detail screen's
		// extras.
		Intent intent = shadowOf(style).getNextStartedActivity();
		assertEquals(Match_Style_CatActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("9001", intent.getStringExtra("content_id"));
		assertEquals(style.styleItems.get(0).getPicUrl(), intent.getStringExtra("pic_url"));
		assertEquals(style.styleItems.get(0).getLove(), intent.getStringExtra("love"));
		assertEquals(style.styleItems.get(0).getCountNum(), intent.getStringExtra("count"));
	}

	@Test
	public void outfitDetailListsProductsOpensOneAndCollects() throws Exception {
		Match_StyleActivity style = openStyle(R.id.tv2_1);
		assertTrue(AppRun.await(() -> style.listView.getChildCount() > 0, 5000));
		style.listView.getChildAt(0).findViewById(R.id.iv1).performClick();
		Match_Style_CatActivity cat = (Match_Style_CatActivity) AppRun.next(style);
		assertTrue(AppRun.await(() -> cat.adapter != null, 5000));
		assertEquals(View.GONE, cat.loadingLayout.getVisibility());
		// The detail lists as many products as its review count, which arrives as a string.
		assertEquals(Integer.parseInt(cat.reviewCount), cat.collocations.size());
		assertNotNull(((ImageView) cat.findViewById(R.id.iv)).getDrawable());

		assertTrue(AppRun.await(() -> cat.listView.getChildCount() > 1, 2000));
		// Child 1's product link opens collocations.get(0), one index behind the child.
		cat.listView.getChildAt(1).findViewById(R.id.ll).performClick();
		Intent web = shadowOf(cat).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(2001, web.getIntExtra("flag", 0));
		assertEquals(AppConfig.itemGotoUrl + cat.collocations.get(0).getId(), web.getStringExtra("url"));

		// A second CacheStore on the same context reads the favourites that the collect button
		// writes.
		CacheStore favourites = new CacheStore(AppRun.context());
		assertEquals(R.drawable.collect, iconOf(cat.collectButton));
		// The first click stores the picture and count under contentId and swaps to the selected
		// icon; the second click deletes the entry and restores the plain icon.
		cat.collectButton.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.collect_s, iconOf(cat.collectButton));
		assertEquals(cat.picUrl, favourites.findLove(cat.contentId).getPicUrl());
		assertEquals(cat.reviewCount, favourites.findLove(cat.contentId).getCountNum());
		cat.collectButton.performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.collect, iconOf(cat.collectButton));
		assertNull(favourites.findLove(cat.contentId));
	}

	@Test
	public void offlineFindCellsAndSearchShowToastsAndOpenNothing() throws Exception {
		FindActivity find = openFind(false);
		AppRun.await(() -> false, 1000); // lets the load finish: offline with no disk copy it leaves no list
		assertNull(find.items);
		// With items null and no network, a cell only toasts; search gives a different toast, and
		// neither starts a screen.
		find.findViewById(R.id.tv2_1).performClick();
		assertEquals("网络未打开！请检查网络连接...", ShadowToast.getTextOfLatestToast());
		find.findViewById(R.id.tv_search).performClick();
		assertEquals("目前网络不稳定，请稍后再试...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(find).getNextStartedActivity());
	}

	@Test
	public void aStyleWithoutOutfitsAndAnOfflineDetailSayNoData() throws Exception {
		Match_StyleActivity empty = openStyle(R.id.tv4_1_1); // 直筒形: no outfit carries it
		assertTrue(toasted("当前网络无数据可加载..."));
		assertNull(empty.styleAdapter);

		Match_StyleActivity style = openStyle(R.id.tv2_1);
		assertTrue(AppRun.await(() -> style.listView.getChildCount() > 0, 5000));
		// The network drops after the style list has loaded, so only the detail screen's load runs
		// offline.
		shadowOf((ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ShadowToast.reset();
		style.listView.getChildAt(0).findViewById(R.id.iv1).performClick();
		Match_Style_CatActivity cat = (Match_Style_CatActivity) AppRun.next(style);
		assertTrue(toasted("当前网络无数据可加载..."));
		// Without data, the detail screen hides the collect button and sets no adapter.
		assertEquals(View.GONE, cat.collectButton.getVisibility());
		assertNull(cat.adapter);
	}
}
