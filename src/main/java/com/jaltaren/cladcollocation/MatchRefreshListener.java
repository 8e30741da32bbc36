/*
 * Each call to a() starts a new MatchRefreshTask, which reaches MatchActivity through this
 * listener's activity field.
 */
package com.jaltaren.cladcollocation;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;

/**
 * 下拉刷新监听
 */
class MatchRefreshListener implements MultiColumnPullToRefreshListView.b {
	/**
	 * 当前Activity引用
	 */
	final MatchActivity activity;
	
	MatchRefreshListener(MatchActivity act) {
		this.activity = act;
	}
	
	public void a() {
		new MatchRefreshTask(this).execute(null, null, null);
	}
}
