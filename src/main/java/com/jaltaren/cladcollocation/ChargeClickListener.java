/*
 * Opens the top-up page, AppConfig.chongzhiUrl, in WebActivity with the title 话费充值 when clicked
 * with the network up, or shows a long toast otherwise.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.umeng.a.f;

/**
 * 话费充值点击项
 */
class ChargeClickListener implements View.OnClickListener {
	/**
	 * Activity引用对象
	 */
	final MatchActivity activity;
	
	/**
	 * 构造方法
	 * @param act 当前Activity
	 */
	ChargeClickListener(MatchActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		f.b(activity, "mainCat", "话费充值");

		Boolean netWork = Boolean.valueOf(NetworkUtil.isNetworkAvailable(activity));
		if (netWork) {
			Intent intent = new Intent(activity, WebActivity.class);
			// Uses the same three extras as a banner tap in BannerClickListener: flag 2004, the
			// page URL, and the title text handed to WebActivity.
			intent.putExtra("flag", 2004);
			intent.putExtra("url", AppConfig.chongzhiUrl);
			intent.putExtra("titleContent", "话费充值");
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "目前网络不稳定，请稍后再试...", Toast.LENGTH_LONG).show();
		}
	}
}
