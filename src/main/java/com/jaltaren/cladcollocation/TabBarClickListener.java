/*
 * Opens the current advertisement in WebActivity with flag 2003 when the ad view is clicked. It
 * needs a network connection and a loaded adInfo. Without a network it shows a toast; with a null
 * adInfo the click does nothing.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.NetworkUtil;

class TabBarClickListener implements View.OnClickListener {

	private final TabBarActivity activity;

	TabBarClickListener(TabBarActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			if (activity.adInfo != null) {
				Intent it = new Intent(activity, WebActivity.class);
				it.putExtra("flag", 2003);
				it.putExtra("url", activity.adInfo.getUrl());
				it.putExtra("titleContent", activity.adInfo.getTitle());
				// The title is sent twice, under titleContent and under adb.
				it.putExtra("adb", activity.adInfo.getTitle());
				activity.startActivity(it);
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "目前网络不稳定，请稍后再试...", Toast.LENGTH_LONG).show();
		}
	}
}
