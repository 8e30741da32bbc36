/*
 * Calls HuodongLoginWebActivity.startLoadThread when run, so a reload can be handed around as a
 * Runnable.
 */
package com.jaltaren.cladcollocation;

/**
 * 重新加载网络数据
 */
class HuodongRefreshRunnable implements Runnable {
	final HuodongLoginWebActivity activity;
	
	HuodongRefreshRunnable(HuodongLoginWebActivity act) {
		this.activity = act;
	}
	
	@Override
	public void run() {
		activity.startLoadThread();
	}
}
