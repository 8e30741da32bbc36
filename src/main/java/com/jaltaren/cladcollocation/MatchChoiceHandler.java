/*
 * Receives the outcome of MatchChoiceLoader on Match_ChoiceActivity's handler: 1007 after a fetch
 * and 1001 after an exception. In every case the progress layout is hidden; the list is filled
 * only when items arrived.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.MatchChoiceAdapter2;

/**
 * Handler消息处理
 */
class MatchChoiceHandler extends Handler {

	final Match_ChoiceActivity activity; 
	
	MatchChoiceHandler(Match_ChoiceActivity act) {
		this.activity = act;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1007:
			if (activity.productItems != null) {
				// Each 1007 builds a new MatchChoiceAdapter2 from productItems and itemParams, so
				// a repeated message replaces the list instead of appending to it.
				activity.choiceAdapter = new MatchChoiceAdapter2(activity,
						activity.productItems, activity.itemParams);
				activity.listView.setAdapter(activity.choiceAdapter);
				activity.progressLayout.setVisibility(View.GONE);
			} else {
				// A null result is handled exactly like message 1001 below: the collect button is
				// hidden and the no-data toast is shown.
				activity.collectButton.setVisibility(View.GONE);
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity.getApplicationContext(), "当前网络无数据可加载...",
						Toast.LENGTH_LONG).show();
			}
			break;
		case 1001:
			activity.collectButton.setVisibility(View.GONE);
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity.getApplicationContext(), "当前网络无数据可加载...", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
