/*
 * Each call to a() starts a new MatchLoadMoreTask, which reaches MatchActivity through this
 * listener's activity field.
 */
package com.jaltaren.cladcollocation;

import com.huewu.pla.lib.MultiColumnListView;

/**
 * 加载更多监听
 */
class MatchLoadMoreListener implements MultiColumnListView.c {
	/**
	 * 当前Activity引用
	 */
	final MatchActivity activity;
	
	MatchLoadMoreListener(MatchActivity act) {
		this.activity = act;
	}
	
	public void a() {
		//这里异步去加载数据
		new MatchLoadMoreTask(this).execute(null, null, null);
	}
}
