/*
 * Shows the daily-deals product list. onCreate binds the views first, then calls loadData, which
 * builds the request URL from the configured base plus the page index, shows the loading layer and
 * starts a background thread whose runnable receives this activity. The handler field and the
 * listener objects are built with the same instance, so they can reach its fields. The inner
 * scroll listener shares firstVisible and hasMore with the activity: it shows or hides the
 * back-to-top button and shows the end-of-list toast at most once. onResume and onPause pair the
 * analytics page-start and page-end calls under the same page name.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.BuyNineRankAdapter;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 每日特惠列表页面
 * 进入次页面 进行布局
 *
 */
public class Day_shopActivity extends Activity {
	// 页码
	private int pageIndex = 0;
	ListView listView = null;
	List<ProductBean> items = null;
	DataRepository helper = new DataRepository();
	String url = null;
	BuyNineRankAdapter adapter = null;
	// 返回
	private ImageView backButton = null;
	RelativeLayout loadingLayout = null;
	private ImageView topButton = null;
	private int itemSize = 170;
	LinearLayout.LayoutParams imageParams = null;
	private int lastPosition = 0;
	/**
	 * Created during field initialisation, while the activity object is being constructed, and
	 * handed this activity.
	 */
	Handler handler = new DayShopHandler(this);
	int firstVisible = 0;

	/**
	 * Cleared the first time the list bottom is reached, and never set back in the shown code, so
	 * the toast shows once per activity instance.
	 */
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_twenty_shop);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		bindViews();
		// Must follow bindViews, because loadData makes loadingLayout visible, and that field is
		// null until bindViews has run.
		loadData();
		initListeners();
	}

	private void initListeners() {
		// 置顶
		topButton.setOnClickListener(new DayShopScrollTopListener(this));
		// 返回
		backButton.setOnClickListener(new DayShopCloseListener(this));

	}

	private void loadData() {
		// pageIndex is 0 and nothing shown changes it, so the URL is the configured base with "0"
		// appended.
		url = AppConfig.tmzkUrl + pageIndex;
		loadingLayout.setVisibility(View.VISIBLE);
		// url is assigned before the thread starts, so it is already set when the runnable gets
		// the activity.
		new Thread(new DayShopLoadRunnable(Day_shopActivity.this)).start();
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.lv);
		loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		topButton = (ImageView) findViewById(R.id.top);
		// 设置图片大小
		// 每列的布局参数
		itemSize = ScreenUtil.getScreenWidth() / 2;
		// A square of half the screen width, for example 360 by 360 on a 720-pixel-wide screen;
		// this replaces the initial itemSize of 170.
		imageParams = new LinearLayout.LayoutParams(itemSize, itemSize);
		backButton = (ImageView) findViewById(R.id.back);
	}

	final class DayShopScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == SCROLL_STATE_IDLE) {
				// Records the first visible row when scrolling stops; onScroll compares later
				// positions against this baseline.
				firstVisible = listView.getFirstVisiblePosition();
				if (firstVisible == 0)
					topButton.setVisibility(View.GONE);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 到达底部时只提示一次
			int lp = listView.getLastVisiblePosition();
			// The pre-increment turns the last visible index into a count: with 20 rows and row 19
			// visible, lp becomes 20, which equals totalItemCount.
			if (hasMore && ++lp == totalItemCount) {
				hasMore = false;
				Toast toast = Toast.makeText(Day_shopActivity.this, "没有更多数据了……",
						Toast.LENGTH_SHORT);
				toast.show();
			}
			// A first row past the baseline means the user moved down, so the button is hidden; a
			// first row before it shows the button; no change leaves the button as it is.
			if (listView.getFirstVisiblePosition() - firstVisible > 0)
				topButton.setVisibility(View.GONE);
			else if (listView.getFirstVisiblePosition() - firstVisible < 0)
				topButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("每日特惠页面"); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("每日特惠页面");

	}

}
