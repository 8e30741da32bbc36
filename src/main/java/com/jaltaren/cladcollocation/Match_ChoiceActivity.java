/*
 * Shows one item's detail screen. Extras from the starting Intent give the picture, content id and
 * counts, and the header image is drawn at a height derived from the screen width. The collect
 * icon and collected flag are set by whether CacheStore.findLove returns a record for the content
 * id. The list data then loads on a MatchChoiceLoader thread using detailUrl, and
 * MatchChoiceHandler is the path back to this activity.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltaren.cladcollocation.adapter.MatchChoiceAdapter2;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.data.ImageLoader;
import com.jaltaren.cladcollocation.database.CacheStore;
import com.jaltaren.cladcollocation.find.CollocationItem;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class Match_ChoiceActivity extends Activity {

	private TextView titleView;
	private ImageView backButton;
	ImageView collectButton;
	ListView listView;
	RelativeLayout progressLayout;
	private View headerView;
	private LinearLayout headerLayout;
	private ImageView headerImage;
	private LinearLayout.LayoutParams headerParams;
	private String pageTitle;
	private Bitmap bitmap;
	String picUrl, loveCount, countNum;
	private ImageLoader imageLoader;
	List<CollocationItem> productItems;
	/**
	 * Starts true but is always overwritten in loadIntentData to match the stored state.
	 */
	Boolean collected = true;
	MatchChoiceAdapter2 choiceAdapter = null;
	LinearLayout.LayoutParams itemParams = null;
	String detailUrl = null, contentId = null;
	DataRepository dataRepository = new DataRepository();
	CacheStore collectDao;
	Handler handler = new MatchChoiceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_choice);
		PushAgent mPushAgent = PushAgent
				.getInstance(getApplicationContext());
		mPushAgent.onAppStart();
		// initViews must come first: loadIntentData draws into headerImage and sets collectButton,
		// and loadDetail needs progressLayout.
		initViews();
		loadIntentData();
		loadDetail();
		bindListeners();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.back);
		collectButton = (ImageView) findViewById(R.id.collect);
		listView = (ListView) findViewById(R.id.lv);
		progressLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		// Row height is 16/72 of the screen width, which is 160 at a width of 720.
		itemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth() * 16 / 72);
		headerView = getLayoutInflater().inflate(
				R.layout.match_choice_header_2, null);
		listView.addHeaderView(headerView);
		headerLayout = (LinearLayout) headerView.findViewById(R.id.ll);
		headerImage = (ImageView) headerView.findViewById(R.id.iv);
	}

	private void loadIntentData() {
		Intent in = this.getIntent();
		picUrl = in.getStringExtra("pic_url");
		contentId = in.getStringExtra("content_id");
		loveCount = in.getStringExtra("love");
		countNum = in.getStringExtra("count_num");
		imageLoader = new ImageLoader(getApplicationContext());
		// The screen width less 1/20 of it, in integer steps: 720 - 720*16/320 = 720 - 36 = 684.
		int height = ScreenUtil.getScreenWidth() - ScreenUtil.getScreenWidth() * 16 / 320;
		imageLoader.displayImageScaled(picUrl, this, headerImage, 330,
				R.drawable.stub, 3, height);
		collectDao = new CacheStore(this);
		// Any record found for contentId shows the filled collect icon; null shows the empty one.
		if (collectDao.findLove(contentId) != null) {
			collectButton.setImageResource(R.drawable.collect_s);
			collected = true;
		} else {
			collectButton.setImageResource(R.drawable.collect);
			collected = false;
		}
	}

	private void loadDetail() {
		progressLayout.setVisibility(View.VISIBLE);
		// contentId comes from the content_id extra. If that extra was absent, string
		// concatenation puts the text null into the URL.
		detailUrl = AppConfig.zuimeiJingxuanUrl + "content_id=" + contentId;
		new Thread(new MatchChoiceLoader(this)).start();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new MatchChoiceBackListener(this));
		collectButton.setOnClickListener(new CollectClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("首页搭配信息页面");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("首页搭配信息页面");
	}
}
