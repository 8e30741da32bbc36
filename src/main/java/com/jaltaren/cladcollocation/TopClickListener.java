/*
 * Starts TopActivity for the daily-top entry when a network is available, otherwise shows a long
 * toast asking the user to try again later.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.umeng.a.f;

/**
 * TOP点击项
 */
class TopClickListener implements View.OnClickListener {
	/**
	 * Activity引用对象
	 */
	final MatchActivity activity;
	
	/**
	 * 构造方法
	 * @param act 当前Activity
	 */
	TopClickListener(MatchActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		f.b(activity, "mainCat", "每日TOP");
		
		// The network is checked on each click, and the intent carries no extras.
		Boolean netWork = Boolean.valueOf(NetworkUtil.isNetworkAvailable(activity));
		if (netWork) {
			Intent intent = new Intent(activity, TopActivity.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "目前网络不稳定，请稍后再试...", Toast.LENGTH_LONG).show();
		}
	}
}
