/*
 * Builds the discovery and category screen: a search box and a grid of text tiles grouped in rows.
 * The four row containers get heights scaled from a 720-pixel-wide design to the current screen
 * width. onCreate binds the views, starts a background load from the configured URL, and then
 * gives every tile its own listener object, each built with this activity. The back key doesn't
 * close the screen; it switches the host tab bar to the match tab. onResume and onPause pair the
 * analytics page calls.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.FindItem;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class FindActivity extends Activity {
	private TextView searchText;
	private LinearLayout row1Layout, row2Layout, row3Layout, row4Layout;
	private TextView row1Text1, row1Text2, row1Text3, row2Text1, row2Text2,
			row2Text3, row3Text1, row3Text2, row3Text3, row4Text1, row4Text2,
			row4Text3, row5Text1, row5Text2, row5Text3, row6Text1, row6Text2,
			row6Text3, row7Text1, row7Text2, row7Text3, row7Text4,row4Group1Text1,
			row4Group1Text2, row4Group1Text3, row4Group2Text1, row4Group2Text2,
			row4Group2Text3, row4Group3Text1, row4Group3Text2, row4Group3Text3;
	/**
	 * Heights come from the design's 720-pixel width, so each ratio keeps the design's proportions
	 * on any screen width.
	 */
	private LinearLayout.LayoutParams shortRowParams,tallRowParams,mediumRowParams;
	DataRepository helper = new DataRepository();
	List<FindItem> items = null;
	String url = null;
	/**
	 * Created while the activity is constructed and given this activity; the background load task
	 * gets the same instance.
	 */
	Handler handler = new FindActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		// bindViews must come first: bindClickListeners dereferences every tile field, and those
		// fields are null until findViewById has filled them.
		bindViews();

		loadData();
		bindClickListeners();
	}
	
	/**
	 * The tile-to-listener mapping doesn't follow the numbers in the listener names; for example
	 * row1Text3 uses the 19 listener and row2Text1 uses the 0 listener. To change what a tile
	 * opens, swap its listener here.
	 */
	private void bindClickListeners(){
		searchText.setOnClickListener(new FindSearchClickListener(this));
		row1Text1.setOnClickListener(new FindOpenStyle1Listener(this));
		row1Text2.setOnClickListener(new FindOpenStyle2Listener(this));
		row1Text3.setOnClickListener(new FindOpenStyle19Listener(this));
		row2Text1.setOnClickListener(new FindOpenStyle0Listener(this));
		row2Text2.setOnClickListener(new FindOpenStyle6Listener(this));
		row2Text3.setOnClickListener(new FindOpenStyle12Listener(this));
		row3Text1.setOnClickListener(new FindOpenStyle15Listener(this));
		row3Text2.setOnClickListener(new FindStyle16Listener(this));
		row3Text3.setOnClickListener(new FindStyle8Listener(this));
		row4Text1.setOnClickListener(new FindStyle18Listener(this));
		row4Text2.setOnClickListener(new FindStyle9Listener(this));
		row4Text3.setOnClickListener(new FindStyle7Listener(this));
		row5Text1.setOnClickListener(new FindStyle17Listener(this));
		row5Text2.setOnClickListener(new FindStyleItem14ClickListener(this));
		row5Text3.setOnClickListener(new FindStyleItem5ClickListener(this));
		row6Text1.setOnClickListener(new FindStyleItem3ClickListener(this));
		row6Text2.setOnClickListener(new FindStyleItem20ClickListener(this));
		row6Text3.setOnClickListener(new FindStyleItem4ClickListener(this));
		row7Text1.setOnClickListener(new FindStyleItem10ClickListener(this));
		row7Text2.setOnClickListener(new FindStyleItem11ClickListener(this));
		row7Text3.setOnClickListener(new FindStyleItem13ClickListener(this));
		row7Text4.setOnClickListener(new FindStyleItem21ClickListener(this));
		//第四排分组
		row4Group1Text1.setOnClickListener(new FindStyleItem28ClickListener(this));
		row4Group1Text2.setOnClickListener(new FindStyleItem27ClickListener(this));
		row4Group1Text3.setOnClickListener(new FindOpenStyle25Listener(this));
		
		row4Group2Text1.setOnClickListener(new FindOpenStyle26Listener(this));
		row4Group2Text2.setOnClickListener(new FindOpenStyle22Listener(this));
		row4Group2Text3.setOnClickListener(new FindOpenStyle23Listener(this));
		
		row4Group3Text1.setOnClickListener(new FindOpenStyle24Listener(this));
		row4Group3Text2.setOnClickListener(new FindOpenStyle30Listener(this));
		row4Group3Text3.setOnClickListener(new FindOpenStyle29Listener(this));
	}
	
	private void bindViews(){
		// 搜索框
		searchText = (TextView) findViewById(R.id.tv_search);
		row1Layout = (LinearLayout) findViewById(R.id.ll1);
		row2Layout = (LinearLayout) findViewById(R.id.ll2);
		row3Layout = (LinearLayout) findViewById(R.id.ll3);
		row4Layout = (LinearLayout) findViewById(R.id.ll4);
		// Height is width*98/720, computed by multiplying before dividing so little is lost: a
		// 720-pixel screen gives 98, and a 1080-pixel screen gives 147.
		shortRowParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth() * 98 / 720);
		// Height is width*2688/720: 2688 on a 720-pixel screen, 4032 on a 1080-pixel screen.
		tallRowParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth() * 2688 / 720);
		// Height is width*1152/720: 1152 on a 720-pixel screen, 1728 on a 1080-pixel screen.
		mediumRowParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth() * 1152 / 720);
		// Rows 1 and 3 share one LayoutParams object, so a change to shortRowParams resizes both
		// rows.
		row1Layout.setLayoutParams(shortRowParams);
		row3Layout.setLayoutParams(shortRowParams);
		row2Layout.setLayoutParams(tallRowParams);
		row4Layout.setLayoutParams(mediumRowParams);
		row1Text1 = (TextView) findViewById(R.id.tv1_1);
		row1Text2 = (TextView) findViewById(R.id.tv1_2);
		row1Text3 = (TextView) findViewById(R.id.tv1_3);
		row2Text1 = (TextView) findViewById(R.id.tv2_1);
		row2Text2 = (TextView) findViewById(R.id.tv2_2);
		row2Text3 = (TextView) findViewById(R.id.tv2_3);
		row3Text1 = (TextView) findViewById(R.id.tv3_1);
		row3Text2 = (TextView) findViewById(R.id.tv3_2);
		row3Text3 = (TextView) findViewById(R.id.tv3_3);
		row4Text1 = (TextView) findViewById(R.id.tv4_1);
		row4Text2 = (TextView) findViewById(R.id.tv4_2);
		row4Text3 = (TextView) findViewById(R.id.tv4_3);
		row5Text1 = (TextView) findViewById(R.id.tv5_1);
		row5Text2 = (TextView) findViewById(R.id.tv5_2);
		row5Text3 = (TextView) findViewById(R.id.tv5_3);
		row6Text1 = (TextView) findViewById(R.id.tv6_1);
		row6Text2 = (TextView) findViewById(R.id.tv6_2);
		row6Text3 = (TextView) findViewById(R.id.tv6_3);
		row7Text1 = (TextView) findViewById(R.id.tv7_1);
		row7Text2 = (TextView) findViewById(R.id.tv7_2);
		row7Text3 = (TextView) findViewById(R.id.tv7_3);
		row7Text4 = (TextView) findViewById(R.id.tv7_4);
		//第四排分组
		row4Group1Text1 = (TextView) findViewById(R.id.tv4_1_1);
		row4Group1Text2 = (TextView) findViewById(R.id.tv4_1_2);
		row4Group1Text3 = (TextView) findViewById(R.id.tv4_1_3);
		row4Group2Text1 = (TextView) findViewById(R.id.tv4_2_1);
		row4Group2Text2 = (TextView) findViewById(R.id.tv4_2_2);
		row4Group2Text3 = (TextView) findViewById(R.id.tv4_2_3);
		row4Group3Text1 = (TextView) findViewById(R.id.tv4_3_1);
		row4Group3Text2 = (TextView) findViewById(R.id.tv4_3_2);
		row4Group3Text3 = (TextView) findViewById(R.id.tv4_3_3);
		
	}
	
	private void loadData(){
		// url is set before the thread starts, so the load task finds it already assigned.
		url = AppConfig.zuimeiFaxianUrl;
		new Thread(new FindLoadTask(this)).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, so the activity stays open. The statically
		// held radio group and tab host are switched to the match tab instead, with the radio
		// button checked first and the tab changed second.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回圈搭界面
			ScreenUtil.getRadioGroup().check(R.id.radio_match);
			ScreenUtil.getTabHost().setCurrentTabByTag("match");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("分类页面"); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("分类页面");
	}	
}
