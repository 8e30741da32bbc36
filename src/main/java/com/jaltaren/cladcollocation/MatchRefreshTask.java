/*
 * Waits two seconds on a background thread, then on the main thread asks MatchActivity to refresh
 * its list and calls d() on the activity's list view.
 */
package com.jaltaren.cladcollocation;

import android.os.AsyncTask;

/**
 * 下拉刷新耗时任务
 */
class MatchRefreshTask extends AsyncTask<Void, Void, Void> {
	/**
	 * 当前事件监听引用
	 */
	final MatchRefreshListener listener;
	
	MatchRefreshTask(MatchRefreshListener lis) {
		this.listener = lis;
	}
	
	/**
	 * 线程启动加载
	 */
	@Override
	protected Void doInBackground(Void... params) {
	    return delay(params);
	}
	   
	/**
	 * 完成回调 
	 */
	@Override
	protected void onPostExecute(Void aVoid) {
	    onRefreshComplete(aVoid);
	}
	
	/**
	 * 延时操作
	 */
	protected Void delay(Void... params) {
		try {
			// An interrupted sleep is only printed; the task still returns null, so the refresh
			// still runs after a shorter wait.
			Thread.sleep(2000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 刷新完成
	 */
	protected void onRefreshComplete(Void aVoid) {
		listener.activity.refreshList();
		listener.activity.listView.d();
	}
}
