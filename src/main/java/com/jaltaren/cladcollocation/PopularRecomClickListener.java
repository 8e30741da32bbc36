/*
 * Starts Popular_recomActivity for the worth-buying entry when a network is available, otherwise
 * shows a long toast asking the user to retry.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.umeng.a.f;

/**
 * 值得买点击项
 */
class PopularRecomClickListener implements View.OnClickListener {
	/**
	 * Activity引用对象
	 */
	final MatchActivity activity;
	
	/**
	 * 构造方法
	 * @param act 当前Activity
	 */
	PopularRecomClickListener(MatchActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		f.b(activity, "mainCat", "值得买");
		
		// Checked on every click. The intent is built from the application context and carries no
		// extras.
		Boolean netWork = Boolean.valueOf(NetworkUtil.isNetworkAvailable(activity));
		if (netWork) {
			Intent intent = new Intent(activity.getApplicationContext(),
					Popular_recomActivity.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "目前网络不稳定，请稍后再试...", Toast.LENGTH_LONG).show();
		}
	}
}
