/*
 * When the network is up, opens a fixed shop page in WebActivity with flag 2005; otherwise shows a
 * toast saying the network is off.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.NetworkUtil;

class SearchWebListener implements View.OnClickListener {

	private final SearchActivity activity;

	SearchWebListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			Intent it = new Intent(activity, WebActivity.class);
			it.putExtra("flag", 2005);
			it.putExtra("titleContent", "示例小店");
			// The URL comes from AppConfig, not from user input as in SearchSubmitListener.
			it.putExtra("url", AppConfig.wsqGroupUrl);
			activity.startActivity(it);
		} else {
			Toast.makeText(activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
		}
	}
}
