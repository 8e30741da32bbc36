/*
 * Puts MatchActivity's matchAdapter back on its list view when clicked, without fetching anything.
 * That adapter is the one MatchHandler builds on message 102.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

/**
 * 点击首页瀑布流可见内容
 */
class MatchAdapterClickListener implements View.OnClickListener {
	/**
	 * 当前Activity对象引用
	 */
	final MatchActivity activity;
	
	/**
	 * 构造方法
	 * @param act 当前Activity
	 */
	MatchAdapterClickListener(MatchActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.listView.setAdapter(activity.matchAdapter);
	}
}
