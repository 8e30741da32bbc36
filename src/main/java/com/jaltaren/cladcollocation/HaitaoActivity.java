/*
 * Shows the overseas-shopping product list. onCreate binds the views, then loadData shows the
 * loading layer, sets the configured URL and starts a background thread whose task receives this
 * activity. The back and back-to-top listener objects are then attached. The inner scroll listener
 * shares firstVisible and hasMore with the activity to toggle the back-to-top button and to show
 * the end-of-list toast at most once. Analytics page start and end are paired in onResume and
 * onPause.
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

import com.jaltaren.cladcollocation.adapter.BuyNineAdapter;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.CountryItem;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class HaitaoActivity extends Activity {
	private ImageView backButton;
	ListView listView = null;
	private int pageIndex = 0;
	List<CountryItem> items = null;
	DataRepository helper = new DataRepository();
	String url = null;
	BuyNineAdapter adapter;
	RelativeLayout loadingLayout = null;
	RelativeLayout emptyLayout;
	private ImageView topButton = null;
	LinearLayout.LayoutParams itemParams;
	Handler handler = new HaitaoHandler(this);
	int firstVisible = 0;

	/**
	 * Set to false on the first arrival at the bottom and never reset in the shown code, so the
	 * toast shows only once.
	 */
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_haitao);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		bindViews();
		loadData();
		bindListeners();
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.lv);
		loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		emptyLayout = (RelativeLayout) findViewById(R.id.no_products);
		topButton = (ImageView) findViewById(R.id.top);
		// A square of half the screen width, for example 360 by 360 when the screen is 720 pixels
		// wide.
		itemParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth()/2, ScreenUtil.getScreenWidth()/2);
	}
	
	private void loadData(){
		// Depends on bindViews having run, because loadingLayout is null before it.
		loadingLayout.setVisibility(View.VISIBLE);
		url = AppConfig.tmallGuojiDataUrl;
		// url is assigned before the thread starts, so the task sees it already set.
		new Thread(new HaitaoLoadTask(this)).start();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new HaitaoBackListener(this));
		topButton.setOnClickListener(new HaitaoScrollTopListener(this));
	}

	final class HaitaoScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == SCROLL_STATE_IDLE) {
				// Stores the first visible row when scrolling stops, as the baseline for onScroll;
				// at the very top the button is hidden.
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
			// ++lp turns the last visible index into a count: with 30 rows and row 29 visible, 30
			// equals totalItemCount, the toast shows, and hasMore blocks any repeat.
			if (hasMore && ++lp == totalItemCount) {
				hasMore = false;
				Toast toast = Toast.makeText(HaitaoActivity.this, "没有更多数据了……",
						Toast.LENGTH_SHORT);
				toast.show();
			}
			// A first row past the baseline hides the button, one before it shows the button, and
			// an equal row leaves the button unchanged.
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
		MobclickAgent.onPageStart("海淘助手页面"); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("海淘助手页面");

	}
}
