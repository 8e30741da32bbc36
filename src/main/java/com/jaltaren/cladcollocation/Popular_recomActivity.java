/*
 * Lists recommended products in a scrolling list with a back button and a back-to-top button.
 * onCreate sizes rows from the screen width, shows the loading overlay, runs
 * NetworkUtil.checkNetwork and starts PopularLoadRunnable on a new thread, then wires the two
 * buttons. PopularScrollListener uses lastFirstPosition and hasMore, shared with the activity, to
 * keep the back-to-top button in step with scroll direction and to show an end-of-list toast once.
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

import com.jaltaren.cladcollocation.adapter.PopularRecomAdapter;
import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class Popular_recomActivity extends Activity {

	/**
	 * 返回
	 */
	private ImageView backButton = null;
	/**
	 * 回到顶部
	 */
	private ImageView topButton = null;

	/**
	 * 列表
	 */
	ListView listView = null;
	/**
	 * 数据
	 */
	List<ProductBean> products = null;
	PopularRecomAdapter adapter = null;
	DataRepository loadingHelper = new DataRepository();
	RelativeLayout loadingLayout = null;

	/**
	 * 条目大小
	 */
	private int itemSize = 170;

	LinearLayout.LayoutParams itemParams = null;
	int lastFirstPosition = 0;
	Boolean hasMore = true;

	Handler handler = new PopularRecomHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_popular_recom);
		PushAgent.getInstance(this.getApplicationContext()).onAppStart();

		initViews();
		loadData();
		initListeners();

	}

	/**
	 * 初始化监听器
	 */
	private void initListeners() {

		backButton.setOnClickListener(new PopularCloseListener(this));
		topButton.setOnClickListener(new ScrollToTopListener(this));

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {

		backButton = (ImageView) this.findViewById(R.id.back);
		listView = (ListView) this.findViewById(R.id.lv);
		loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		topButton = (ImageView) this.findViewById(R.id.top);

		// The starting value of 170 is replaced by the screen width, and rows are that width by
		// two thirds of it, so a 720 px screen gives 720×480.
		itemSize = ScreenUtil.getScreenWidth();
		itemParams = new LinearLayout.LayoutParams(itemSize, itemSize * 2 / 3);

	}

	protected void loadData() {
		// The overlay is made visible before the thread starts, so it already shows while the load
		// runs.
		loadingLayout.setVisibility(View.VISIBLE);
		NetworkUtil.checkNetwork(this);
		new Thread(new PopularLoadRunnable(this)).start();
	}

	/**
	 * Toast.makeText needs a thread with a Looper, so these helpers are meant to be called on the
	 * main thread.
	 */
	protected void showNoDataToast() {
		Toast.makeText(this, "没有数据，请重试！", Toast.LENGTH_SHORT).show();
	}

	protected void showNetworkErrorToast() {
		Toast.makeText(this, "网络较差，请稍后重试！", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("值得买页面");

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("值得买页面");

	}

	/**
	 * 内部类 OnScrollListener监听器
	 */
	final class PopularScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			if (scrollState == SCROLL_STATE_IDLE) {

				// The first visible position is saved only when scrolling stops, and onScroll
				// compares against this saved value. At the top of the list the back-to-top button
				// is hidden.
				lastFirstPosition = listView.getFirstVisiblePosition();
				if (lastFirstPosition == 0) {
					topButton.setVisibility(View.GONE);
				}

			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			int lastVisibleItem = listView.getLastVisiblePosition();
			// Adding one to the last visible position turns it into a count. With 20 items, last
			// position 19 gives 20, which equals totalItemCount, so the toast shows and hasMore
			// becomes false to keep it from repeating.
			if (hasMore) {
				lastVisibleItem++;
				if (lastVisibleItem == totalItemCount) {
					hasMore = false;
					Toast.makeText(Popular_recomActivity.this, "没有更多数据了……",
							Toast.LENGTH_SHORT).show();
				}
			}

			// A first position above the saved one means a downward scroll and hides the button; a
			// lower one shows it; an equal one leaves it as it is. For example, with saved 10, a
			// position of 12 hides the button and 8 shows it.
			if (listView.getFirstVisiblePosition() - lastFirstPosition > 0) {
				topButton.setVisibility(View.GONE);
			} else if (listView.getFirstVisiblePosition() - lastFirstPosition < 0) {
				topButton.setVisibility(View.VISIBLE);
			}

		}

	}
}
