/*
 * Starts HuodongLoginWebActivity for the daily-activity entry when the network is up, otherwise
 * shows a long toast. That activity's page handling is done by HuodongWebViewClient and
 * HuodongDataLoader.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.umeng.a.f;

/**
 * 每日活动点击项
 */
class DailyActivityClickListener implements View.OnClickListener {
	/**
	 * Activity引用对象
	 */
	final MatchActivity activity;
	
	/**
	 * 构造方法
	 * @param act 当前Activity
	 */
	DailyActivityClickListener(MatchActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		f.b(activity, "mainCat", "每日活动");
		
		// Checked at click time, so going offline after the home screen loads still leads to the
		// toast.
		Boolean netWork = Boolean.valueOf(NetworkUtil.isNetworkAvailable(activity));
		if (netWork) {
			Intent intent = new Intent(activity.getApplicationContext(),
					HuodongLoginWebActivity.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "目前网络不稳定，请稍后再试...", Toast.LENGTH_LONG).show();
		}
	}	
}
