/*
 * Shows the detail page of a promotion with a prize draw. onCreate creates the image loader, reads
 * the "Url" extra, takes the promotion item from ScreenUtil, binds and sizes the views, fills them
 * from the item, and attaches the listener objects. refreshViews picks the button text, colour and
 * buttonState from the draw-time flag and the item's joined value. joinDraw builds the draw URL
 * from the item's phone and the app id, shows the item layout, and starts a check thread.
 * startRequest and runDelayed let other classes start a load thread or post a delayed task.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltaren.cladcollocation.common.ChannelUtil;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.data.ImageLoader;
import com.jaltaren.cladcollocation.find.HuodongItem;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

public class HuodongDetailsActivity extends Activity {

	private TextView openWeixinText,titleText,priceText,countText,phoneText;
	TextView participantsText;

	private LinearLayout joinLayout;
	private LinearLayout.LayoutParams joinParams;
	// 返回
	private ImageView backButton;

	private RelativeLayout.LayoutParams itemParams;
	// 图片
	private ImageView coverImage;
	TextView actionButton;
	private TextView descriptionText;
	// 加入QQ
	private TextView addQqText;

	RelativeLayout itemLayout;

	private HuodongItem huodong;

	HuodongItem selectedHuodong;

	String joinUrl;
	String urlExtra;
	DataRepository helper = new DataRepository();
	boolean joined = false;
	/**
	 * 0 means the draw is open and not yet joined, 1 means already joined, and 2 means outside the
	 * draw time; refreshViews sets it.
	 */
	int buttonState = 0;
	private String secretKey = "YOUR_SECRET_KEY";

	public ImageLoader imageLoader;
	private String imageSuffix = "";
	private int designWidth = 720;

	Handler handler = new HuodongDetailsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huodong);
		// Must exist before bindViews, because bindViews calls refreshViews, which uses
		// imageLoader.
		imageLoader = new ImageLoader(this);
		readExtras();
		// Must be read before bindViews, because refreshViews dereferences huodong.
		huodong = ScreenUtil.getPromotionInfo();
		bindViews();
		bindListeners();
	}
	
	private void readExtras(){
		Bundle bundle = getIntent().getExtras();
		// getExtras returns null when the intent has no extras, so the launching intent must carry
		// a bundle, normally with the "Url" key.
		urlExtra = bundle.getString("Url");
	}

	private void bindViews() {
		// 返回
		backButton = (ImageView) findViewById(R.id.back);
		// 子项布局
		itemLayout = (RelativeLayout) findViewById(R.id.rl_item);
		// 封面
		coverImage = (ImageView) findViewById(R.id.iv);
		// 按钮
		actionButton = (TextView) findViewById(R.id.tv_btn);
		// 名称
		titleText = (TextView) findViewById(R.id.tv1);
		// 原价
		priceText = (TextView) findViewById(R.id.tv2);
		// 数量
		countText = (TextView) findViewById(R.id.tv3);
		// 电话
		phoneText = (TextView) findViewById(R.id.tv4);
		// 参与
		participantsText = (TextView) findViewById(R.id.tv5);
		// 介绍
		descriptionText = (TextView) findViewById(R.id.tv6);
		// 添加QQ
		addQqText = (TextView) findViewById(R.id.tv_addQQ);
		// 设置参与人数层布局参数
		joinLayout = (LinearLayout) findViewById(R.id.ll_canyu);

		openWeixinText = (TextView) findViewById(R.id.openWinXin);
		setupLayout();
		refreshViews();
	}
	
	private void setupLayout(){
		// The join bar's height is width*4/72, which is 40 pixels on a 720-pixel-wide screen.
		joinParams = new LinearLayout.LayoutParams(
				ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth() *4/ 72);
		// 设置参与人数栏高度
		joinLayout.setLayoutParams(joinParams);
	}
	
	private void bindListeners(){
		//返回切换
		backButton.setOnClickListener(new HuodongDetailsBackListener(this));
		//微信公众账户切换
		 openWeixinText.setOnClickListener(new HuodongWeixinClickListener(this));
		 //抽奖加入
		  actionButton.setOnClickListener(new HuodongDetailsDrawListener(this));
	}

	// 请求地址
	protected void joinDraw() {
		// Phone and app id are appended with "&", so lotteryDbUrl must already contain a query
		// part.
		joinUrl = AppConfig.lotteryDbUrl + "&phone=" + huodong.getPhone()+"&app_oid="+ChannelUtil.getAppOid(this);
		// The item layout is made visible before the check thread starts, and joinUrl is already
		// built by then.
		itemLayout.setVisibility(View.VISIBLE);
		new Thread(new HuodongDetailsCheckTask(this)).start();
	}

	// 显示数据
	protected void refreshViews() {
		// Comparing from the literal side means a null flag falls to the else branch, giving state
		// 2.
		if ("true".equals(ScreenUtil.getDrawTimeFlag())) {

			// Only the exact string "no" enables the draw; any other value, including null, shows
			// the already-joined state.
			if ("no".equals(huodong.getJoined())) {
				actionButton.setText("我要抽奖");
				actionButton.setBackgroundResource(R.color.main_color);
				buttonState = 0;
			} else {
				actionButton.setText("已参与抽奖");
				actionButton.setBackgroundResource(R.color.choujiang1);
				buttonState = 1;
			}
	
		} else {
			actionButton.setText("未至抽奖时间段");
			actionButton.setBackgroundResource(R.color.choujiang1);
			buttonState = 2;
		}
		titleText.setText(huodong.getTitle());
		priceText.setText("原价:￥" + huodong.getOriginalPrice());
		countText.setText("数量:" + huodong.getCount());
		phoneText.setText(huodong.getPhone());
		participantsText.setText(huodong.getJoinCount() + "人参与");
		descriptionText.setText(huodong.getDescription());
		// The image is laid out against the 720-pixel design width and scaled to the screen width,
		// with the stub drawable passed as well.
		imageLoader.displayImageScaled(huodong.getImageUrl() + imageSuffix, this,
				coverImage, designWidth, R.drawable.stub, 3, ScreenUtil.getScreenWidth());
	}

	final void startRequest() {
		new Thread(new HuodongDetailsLoadTask(this)).start();
	}

	final void runDelayed(int millis) {
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the main thread.
		new Handler().postDelayed(new HuodongDetailsInitTask(this), millis);
	}

	@Override
	public
	void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("活动界面");
		MobclickAgent.onResume(this);
	}

	@Override
	public
	void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("活动界面");
		MobclickAgent.onPause(this);
	}
}
