/*
 * Pages through the items for one style, named by the cun extra, in a pull-to-refresh multi-column
 * list. The first page loads on a StyleLoadRunnable thread and later pages on
 * StyleMoreLoadRunnable threads. Each is started right after requestUrl is rebuilt from styleName
 * and pageNumber, and results come back through StyleHandler. The flag extra only changes the page
 * name sent to analytics.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.jaltaren.cladcollocation.adapter.CategoryAdapter;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.jaltaren.cladcollocation.find.MatchItem;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class Match_StyleActivity extends Activity {

	private TextView titleView;
	private ImageView backButton, topButton;
	MultiColumnPullToRefreshListView listView;
	View footerView;
	RelativeLayout progressLayout;
	private String pageTitle;
	List<MatchItem> styleItems, moreItems;
	DataRepository dataRepository = new DataRepository();
	CategoryAdapter styleAdapter = null;
	String requestUrl = null;
	private String styleName = null;
	/**
	 * A value of 1 switches pageName to its second value. Any other value, including the 0 read
	 * when the extra is missing, keeps the default.
	 */
	private int displayFlag = 0;
	int pageNumber = 1;
	private String pageName = "分类页面";
	Handler handler = new StyleHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_style);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		initViews();
		// loadIntentData sets styleName and titleView before loadFirstPage builds the URL. It also
		// sets pageName before onResume reports it.
		loadIntentData();
		loadFirstPage();
		bindListeners();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.back);
		listView = (MultiColumnPullToRefreshListView) findViewById(R.id.mclv);
		progressLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		topButton = (ImageView) findViewById(R.id.top);
		footerView = getLayoutInflater().inflate(R.layout.footer_choice, null);
		listView.f(footerView);
	}

	private void loadIntentData() {
		Intent in = this.getIntent();
		pageTitle = in.getStringExtra("title");
		styleName = in.getStringExtra("cun");
		displayFlag = in.getIntExtra("flag", 0);
		titleView.setText(pageTitle);
		if (displayFlag == 1) {
			pageName = "发现分类页面";
		}
	}

	final void loadFirstPage() {
		progressLayout.setVisibility(View.VISIBLE);
		// With styleName x and pageNumber 2, the URL is AppConfig.zuimeiZongUrl followed by
		// cun=x&page=2. A missing cun extra puts the text null in its place.
		requestUrl = AppConfig.zuimeiZongUrl + "cun=" + styleName + "&page=" + pageNumber;
		new Thread(new StyleLoadRunnable(this)).start();
	}

	final void loadMore() {
		// pageNumber is read as it currently stands; this method does not advance it.
		requestUrl = AppConfig.zuimeiZongUrl + "cun=" + styleName + "&page=" + pageNumber;
		NetworkUtil.checkNetwork(Match_StyleActivity.this);
		new Thread(new StyleMoreLoadRunnable(this)).start();
	}

	private void bindListeners() {
		listView.setOnRefreshListener(new StylePullRefreshListener(this));
		listView.setOnLoadMoreListener(new StyleLoadMoreListener(this));
		topButton.setOnClickListener(new StyleAdapterListener(this));
		backButton.setOnClickListener(new StyleCloseListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// pageName is final by this point because loadIntentData ran in onCreate, so onPageStart
		// here and onPageEnd in onPause report the same name.
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
	}
}
