/*
 * Closes Collect_MatchActivity when its back control is clicked, returning to the screen below it
 * in the task.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

/**
 * 返回点击事件
 */
class CollectBackClickListener implements View.OnClickListener {
	/**
	 * 当前Activity引用
	 */
	final Collect_MatchActivity activity;
	
	CollectBackClickListener(Collect_MatchActivity act) {
		this.activity = act;
	}
	
	public void onClick(View v) {
			activity.finish();
	}
}
