/*
 * Drives a two-column list screen whose header holds rotating banners, dot indicators and nine
 * labelled entries. onCreate sets up push and analytics, finds and sizes the header views, then
 * starts background threads. Each thread receives this activity, and results come back through the
 * MatchHandler kept in handler. Request URLs are written into fields such as bannerUrl, requestUrl
 * and columnInfoUrl just before each thread starts. A single-thread scheduler, created in onStart
 * and shut down in onStop, advances bannerIndex every five seconds. Back presses are consumed, and
 * a second press within two seconds is needed to finish.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.jaltaren.cladcollocation.adapter.MatchChoiceAdapter;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.DataLoader;
import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.data.ImageLoader;
import com.jaltaren.cladcollocation.find.Advertisement;
import com.jaltaren.cladcollocation.find.ColumnInfo;
import com.jaltaren.cladcollocation.find.MatchItem;
import com.jaltaren.cladcollocation.jpush.JPushUtil;
import com.jaltaren.cladcollocation.myview.MyViewPager;
import com.jaltaren.cladcollocation.common.ChannelUtil;
import com.jaltaren.cladcollocation.prefs.RequestCache;
import com.umeng.a.f;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MatchActivity extends Activity {
	MultiColumnPullToRefreshListView listView;
	private View headerView, footerView;
	RelativeLayout progressLayout;
	LinearLayout dotLayout;
	private LinearLayout dotLayout8, dotLayout7, dotLayout6, dotLayout5, dotLayout4, dotLayout3, dotLayout2, dotLayout1,
			entryLayout1, entryLayout2;
	/**
	 * dotLayouts and dotImages are filled in reverse order, so index 0 holds dot 8 and index 7
	 * holds dot 1.
	 */
	LinearLayout[] dotLayouts;
	private ImageView dotImage8, dotImage7, dotImage6, dotImage5, dotImage4, dotImage3, dotImage2, dotImage1, topButton;
	ImageView[] dotImages;
	private LinearLayout.LayoutParams pagerParams, entryParams1, entryParams2;
	MyViewPager bannerPager;
	private LinearLayout bannerLayout;
	private TextView label1, label2, label3, label4, label5, label6, label7, label8, label9;
	private ImageView searchButton, categoryButton;
	/**
	 * Holds one ImageView per entry of bannerItems and is built by showBanners. It stays null
	 * until then, which BannerTicker checks before rotating.
	 */
	private List<ImageView> bannerViews;
	private ScheduledExecutorService scheduler;
	/**
	 * pageNumber starts at 1 and goes into every list request URL; loadNextPage stops requesting
	 * once it is above 3.
	 */
	int bannerCount, pageNumber = 1;
	List<MatchItem> choiceItems = null, moreItems = null;
	DataRepository dataRepository = new DataRepository();
	private TelephonyManager telephonyManager;
	private String deviceId;
	DataLoader dataLoader = new DataLoader();
	String bannerUrl = null;
	List<Advertisement> bannerItems = null;
	private int categoryId = 0;
	/**
	 * bannerIndex is the position BannerTicker advances, wrapping at the number of banner views.
	 */
	int bannerIndex = 0, selectedBanner = 0;
	String requestUrl = null;
	MatchChoiceAdapter matchAdapter = null;
	private String pageName = "搭配页面";
	private RequestCache requestCache = new RequestCache();
	ColumnInfo columnInfo = null;
	String columnInfoUrl = null;
	private Boolean loaded = false;
	private String extraInfo = null;
	/**
	 * This flag is static, so it reflects whichever instance last ran onResume or onPause; it is
	 * true only between those two calls.
	 */
	public static boolean isForeground = false;
	public static final String MESSAGE_RECEIVED_ACTION = "com.jaltaren.cladcollocation.MESSAGE_RECEIVED_ACTION";
	public static final String TITLE_KEY = "title";
	public static final String MESSAGE_KEY = "message";
	public static final String EXTRAS_KEY = "extras";
	private MessageReceiver messageReceiver;
	/**
	 * Every background runnable gets this activity, and BannerTicker posts message 1006 to this
	 * handler.
	 */
	Handler handler = new MatchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match);
		PushAgent.getInstance(MatchActivity.this).enable();
		PushAgent.getInstance(MatchActivity.this).onAppStart();// 友盟推送服务
		f.d(false);
		f.d(this);
		// initViews must run before loadFirstPage and bindListeners, which use progressLayout,
		// footerView and the header views it finds. It also reads deviceId before starting the
		// banner load that puts it in the URL.
		initViews();

		JPushInterface.setDebugMode(false);
		JPushInterface.init(this); // 初始化 JPush
		// This registration is paired with unregisterReceiver in onDestroy, so the receiver stays
		// active for the whole life of the activity, not only while it is in front.
		registerMessageReceiver(); // used for receive msg
		loadFirstPage();
		bindListeners();
		initStatistics();
	}

	private void initStatistics() {
		// Tags statistics with the channel from ChannelUtil and turns reporting on.
		StatService.setAppChannel(this, ChannelUtil.getChannel(MatchActivity.this), true);
		StatService.setOn(MatchActivity.this, 1);
		StatService.setDebugOn(false);
	}

	private void initViews() {
		searchButton = (ImageView) findViewById(R.id.iv_search);
		categoryButton = (ImageView) findViewById(R.id.iv_fenlei);
		progressLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		listView = (MultiColumnPullToRefreshListView) findViewById(R.id.mclv);
		topButton = (ImageView) findViewById(R.id.top);

		// The header and footer are inflated without a parent. The banner, entry, label and dot
		// views below are looked up inside headerView, not in the activity layout.
		headerView = getLayoutInflater().inflate(R.layout.match_choice_header, null);
		listView.c(headerView);
		footerView = getLayoutInflater().inflate(R.layout.footer_choice, null);
		listView.f(footerView);

		bannerPager = (MyViewPager) headerView.findViewById(R.id.mvPager);
		bannerLayout = (LinearLayout) headerView.findViewById(R.id.ll_vPager);
		entryLayout1 = (LinearLayout) headerView.findViewById(R.id.ll_rukou1);
		entryLayout2 = (LinearLayout) headerView.findViewById(R.id.ll_rukou2);
		// Heights follow the screen width with integer division. At a width of 720 the banner is
		// 720x240, the first entry row is 720*15/72 = 150 and the second is 720*246/720 = 246; at
		// 1080 they are 360, 225 and 369.
		pagerParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth() / 3);
		entryParams1 = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(),
				ScreenUtil.getScreenWidth() * 15 / 72);
		entryParams2 = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(),
				ScreenUtil.getScreenWidth() * 246 / 720);
		bannerLayout.setLayoutParams(pagerParams);
		entryLayout1.setLayoutParams(entryParams1);
		entryLayout2.setLayoutParams(entryParams2);

		label1 = (TextView) headerView.findViewById(R.id.tv1);
		label2 = (TextView) headerView.findViewById(R.id.tv2);
		label3 = (TextView) headerView.findViewById(R.id.tv3);
		label4 = (TextView) headerView.findViewById(R.id.tv4);
		label5 = (TextView) headerView.findViewById(R.id.tv5);
		label6 = (TextView) headerView.findViewById(R.id.tv6);
		label7 = (TextView) headerView.findViewById(R.id.tv7);
		label8 = (TextView) headerView.findViewById(R.id.tv8);
		label9 = (TextView) headerView.findViewById(R.id.tv9);

		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// deviceId must be read before loadBanners below, which appends it to bannerUrl.
		deviceId = telephonyManager.getDeviceId();

		dotLayout = (LinearLayout) headerView.findViewById(R.id.ll_dot);
		dotLayout8 = (LinearLayout) headerView.findViewById(R.id.l_dot8);
		dotLayout7 = (LinearLayout) headerView.findViewById(R.id.l_dot7);
		dotLayout6 = (LinearLayout) headerView.findViewById(R.id.l_dot6);
		dotLayout5 = (LinearLayout) headerView.findViewById(R.id.l_dot5);
		dotLayout4 = (LinearLayout) headerView.findViewById(R.id.l_dot4);
		dotLayout3 = (LinearLayout) headerView.findViewById(R.id.l_dot3);
		dotLayout2 = (LinearLayout) headerView.findViewById(R.id.l_dot2);
		dotLayout1 = (LinearLayout) headerView.findViewById(R.id.l_dot1);
		dotLayouts = new LinearLayout[] { dotLayout8, dotLayout7, dotLayout6, dotLayout5, dotLayout4, dotLayout3,
				dotLayout2, dotLayout1 };

		dotImage8 = (ImageView) headerView.findViewById(R.id.dot8);
		dotImage7 = (ImageView) headerView.findViewById(R.id.dot7);
		dotImage6 = (ImageView) headerView.findViewById(R.id.dot6);
		dotImage5 = (ImageView) headerView.findViewById(R.id.dot5);
		dotImage4 = (ImageView) headerView.findViewById(R.id.dot4);
		dotImage3 = (ImageView) headerView.findViewById(R.id.dot3);
		dotImage2 = (ImageView) headerView.findViewById(R.id.dot2);
		dotImage1 = (ImageView) headerView.findViewById(R.id.dot1);
		dotImages = new ImageView[] { dotImage8, dotImage7, dotImage6, dotImage5, dotImage4, dotImage3, dotImage2,
				dotImage1 };
		// Both loads run on their own threads, so initViews returns before any banner or column
		// data arrives.
		loadColumnInfo();
		loadBanners();
	}

	private void loadBanners() {
		// With the default categoryId of 0 the URL ends in &cid=0. The field is written before
		// start(), so the loader thread sees it.
		bannerUrl = AppConfig.zhuantiUrl + deviceId + "&cid=" + this.categoryId;
		new Thread(new MatchBannerLoader(this)).start();
	}

	private void loadFirstPage() {
		// Shows the progress overlay and footer, then requests page pageNumber (1 on first launch)
		// on a MatchListLoader thread.
		requestUrl = AppConfig.zuimeiJingxuanUrl + "page=" + pageNumber;
		progressLayout.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
		new Thread(new MatchListLoader(this)).start();
	}

	final void refreshList() {
		// Resets to page 1 and uses MatchListReloader rather than MatchListLoader, so a
		// pull-to-refresh starts the paging over.
		pageNumber = 1;
		requestUrl = AppConfig.zuimeiJingxuanUrl + "page=" + pageNumber;
		progressLayout.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
		new Thread(new MatchListReloader(this)).start();
	}

	final void loadNextPage() {
		// Allows pages 1 to 3. With pageNumber at 4 or more, no request starts, the footer is
		// hidden and an end-of-list toast shows. pageNumber is not advanced here, so the request
		// uses whatever value it holds now.
		if (pageNumber <= 3) {
			requestUrl = AppConfig.zuimeiJingxuanUrl + "page=" + pageNumber;
			NetworkUtil.checkNetwork(MatchActivity.this);
			new Thread(new MatchMoreLoader(this)).start();
		} else {
			footerView.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(), "亲！我们已经到底了...", Toast.LENGTH_LONG).show();
		}
	}

	private void bindListeners() {
		// Every listener is built with this activity, and label1 to label9 each get their own
		// listener class.
		searchButton.setOnClickListener(new SearchClickListener(this));
		categoryButton.setOnClickListener(new CategoryClickListener(this));
		bannerPager.setOnSingleTouchListener(new BannerClickListener(this));
		label1.setOnClickListener(new TopClickListener(this));
		label2.setOnClickListener(new DailyActivityClickListener(this));
		label3.setOnClickListener(new ChargeClickListener(this));
		label4.setOnClickListener(new DailyDealClickListener(this));
		label5.setOnClickListener(new HaitaoClickListener(this));
		label6.setOnClickListener(new HotMatchClickListener(this));
		label7.setOnClickListener(new DarenClickListener(this));
		label8.setOnClickListener(new SpecialClickListener(this));
		label9.setOnClickListener(new PopularRecomClickListener(this));
		listView.setOnRefreshListener(new MatchRefreshListener(this));
		listView.setOnLoadMoreListener(new MatchLoadMoreListener(this));
		topButton.setOnClickListener(new MatchAdapterClickListener(this));
	}

	private void loadColumnInfo() {
		// This runs on every onResume as well as from initViews, so on first launch the column
		// config is requested twice.
		NetworkUtil.checkNetwork(MatchActivity.this);
		columnInfoUrl = AppConfig.switchUrl;
		new Thread(new MatchConfigLoader(this)).start();
	}

	protected void showNoDataToast() {
		Toast.makeText(this, "没有数据，请重试！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Expects bannerItems to be set and non-null. It builds one centre-cropped ImageView per item,
	 * with banner_unload as the placeholder, then installs a new adapter and page listener.
	 * Calling it again replaces both bannerViews and the adapter.
	 */
	protected void showBanners() {
		ImageLoader bannerImageLoader = new ImageLoader(this);
		bannerViews = new ArrayList<ImageView>();
		for (int i = 0; i < bannerItems.size(); i++) {
			ImageView iv = new ImageView(this);
			bannerImageLoader.displayImageWithStub(bannerItems.get(i).getImageUrl(), this, iv, 400,
					R.drawable.banner_unload);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bannerViews.add(iv);
		}
		bannerPager.setAdapter(new BannerPagerAdapter());
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	/**
	 * Runs on the scheduler thread, not the UI thread, and only advances the index and posts
	 * message 1006 to handler. With three banners the index goes 0, 1, 2, 0. Locking on
	 * bannerPager serialises it with any other code that locks the same object.
	 */
	private class BannerTicker implements Runnable {
		@Override
		public void run() {
			synchronized (bannerPager) {
				// nothing to rotate until the banners have been loaded
				if (bannerViews == null || bannerViews.isEmpty()) {
					return;
				}
				bannerIndex = ((bannerIndex + 1) % bannerViews.size());
				handler.sendMessage(handler.obtainMessage(1006));
			}
		}
	}

	/**
	 * Counts pages from bannerItems but serves views from bannerViews. showBanners builds the two
	 * lists to the same length, so they must be replaced together.
	 */
	private class BannerPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return bannerItems.size();
		}

		/**
		 * The page key returned is the view itself, which is why isViewFromObject compares by
		 * identity and destroyItem can cast the key back to a View.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((MyViewPager) container).addView(bannerViews.get(position));
			return bannerViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((MyViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A fresh scheduler is made on each start because onStop shuts the previous one down, and
		// a shut-down executor takes no new tasks. The first tick comes after 1 second, then one
		// every 5.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new BannerTicker(), 1, 5, TimeUnit.SECONDS);
	}

	/**
	 * 0 means no earlier press, so the first press always shows the toast rather than finishing.
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		boolean flag;
		// Every back event, down or up, is consumed by returning true. Only the first down without
		// key repeat counts as a press, so holding the key does not exit.
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyEvent.getRepeatCount() == 0)) {
				this.handleBackPress();
			}
			flag = true;
		} else {
			flag = super.dispatchKeyEvent(keyEvent);
		}
		return flag;
	}

	private void handleBackPress() {
		// Example: a press at 10000 ms records the time. A second press at 11500 ms is 1500 ms
		// later and finishes the activity, while one at 12500 ms is 2500 ms later and just shows
		// the toast again, restarting the window.
		if (System.currentTimeMillis() - this.lastBackPressTime <= 2000L) {
			this.finish();
		} else {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			this.lastBackPressTime = System.currentTimeMillis();
		}
	}

	@Override
	protected void onResume() {
		// isForeground is set before super.onResume and cleared before super.onPause, bracketing
		// the whole visible span.
		isForeground = true;
		super.onResume();
		loadColumnInfo();
		MobclickAgent.onResume(this);
		// This page name must match the one passed to onPageEnd in onPause.
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops further banner ticks while the screen is hidden; a tick already running may still
		// finish.
		scheduler.shutdown();
	}

	@Override
	protected void onDestroy() {
		// This must mirror the registration in onCreate, because unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	/**
	 * Ignores any action other than MESSAGE_RECEIVED_ACTION. For message hi with extras x it
	 * builds "message : hi" and then "extras : x", each line ending in a newline. The extras line
	 * is dropped when JPushUtil.isEmpty reports the extras empty, and a missing message shows as
	 * null.
	 */
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(MESSAGE_KEY);
				String extras = intent.getStringExtra(EXTRAS_KEY);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(MESSAGE_KEY + " : " + messge + "\n");
				if (!JPushUtil.isEmpty(extras)) {
					showMsg.append(EXTRAS_KEY + " : " + extras + "\n");
				}
				showMessage(showMsg.toString());
			}
		}
	}

	// received push messages are not shown
	private void showMessage(String message) {
	}

	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// The filter has high priority and a single action. Because the receiver is registered at
		// runtime, it lives only between onCreate and onDestroy of this activity.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(messageReceiver, filter);
	}
}
