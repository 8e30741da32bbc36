/*
 * Starts HaitaoActivity for the overseas-shopping entry when a network is available, otherwise
 * shows a long toast asking the user to retry.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.umeng.a.f;

/**
 * 海淘助手点击项
 */
class HaitaoClickListener implements View.OnClickListener {
	/**
	 * Activity引用对象
	 */
	final MatchActivity activity;
	
	/**
	 * 构造方法
	 * @param act 当前Activity
	 */
	HaitaoClickListener(MatchActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		f.b(activity, "mainCat", "海淘助手");
		
		// The network is checked on every click, and no extras are added to the intent.
		Boolean netWork = Boolean.valueOf(NetworkUtil.isNetworkAvailable(activity));
		if (netWork) {
			Intent intent = new Intent(activity, HaitaoActivity.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "目前网络不稳定，请稍后再试...", Toast.LENGTH_LONG).show();
		}
	}
}
