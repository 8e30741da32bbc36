/*
 * Finishes Match_ChoiceActivity when its back control is clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

/**
 * 返回事件监听
 */
class MatchChoiceBackListener implements View.OnClickListener {
	/**
	 * 当前Activity引用
	 */
	final Match_ChoiceActivity activity;
	
	MatchChoiceBackListener(Match_ChoiceActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();	
	}
}
