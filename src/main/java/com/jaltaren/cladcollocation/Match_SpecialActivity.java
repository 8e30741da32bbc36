/*
 * Lists the items of one album in a multi-column list. The title and col_album_id extras from the
 * Intent set the heading and build requestUrl. SpecialLoadRunnable then runs on a new thread with
 * this activity, and results come back through SpecialHandler. The back and top buttons get
 * FinishClickListener and ReloadAdapterListener.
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

import com.huewu.pla.lib.MultiColumnListView;
import com.jaltaren.cladcollocation.adapter.MatchSpecialGridAdapter;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.find.Album;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class Match_SpecialActivity extends Activity {

	private TextView titleView;
	private ImageView backButton, topButton;
	RelativeLayout progressLayout;
	MultiColumnListView listView;
	String requestUrl = null;
	private String albumId, pageTitle;
	List<Album> albumItems;
	DataRepository dataRepository = new DataRepository();
	MatchSpecialGridAdapter specialAdapter = null;
	Handler handler = new SpecialHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_special);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		initViews();
		// loadIntentData must run before loadData, which puts albumId into the URL. A missing
		// extra leaves albumId null, and the URL then ends in col_album_id=null.
		loadIntentData();
		loadData();
		bindListeners();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.back);
		listView = (MultiColumnListView) findViewById(R.id.mclv);
		progressLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		topButton = (ImageView) findViewById(R.id.top);
	}

	private void loadIntentData() {
		// The overlay is shown here and again in loadData, so it is visible from the moment the
		// extras are read.
		progressLayout.setVisibility(View.VISIBLE);
		Intent in = this.getIntent();
		pageTitle = in.getStringExtra("title");
		titleView.setText(pageTitle);
		albumId = in.getStringExtra("col_album_id");
	}

	private void loadData() {
		requestUrl = AppConfig.chaonvUrl + "col_album_id=" + albumId;
		progressLayout.setVisibility(View.VISIBLE);
		new Thread(new SpecialLoadRunnable(this)).start();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new FinishClickListener(this));
		topButton.setOnClickListener(new ReloadAdapterListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// This page name string is the same as in onPageEnd below, so both must change together.
		MobclickAgent.onPageStart("达人-单件信息页面");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("达人-单件信息页面");
	}
}
