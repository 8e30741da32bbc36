/*
 * Waits two seconds on a background thread, then on the main thread asks MatchActivity to load its
 * next page and calls a() on the activity's list view.
 */
package com.jaltaren.cladcollocation;

import android.os.AsyncTask;

/**
 * 加载更多耗时任务
 */
class MatchLoadMoreTask extends AsyncTask<Void, Void, Void> {
	/**
	 * 当前事件监听引用
	 */
	final MatchLoadMoreListener listener;
	
	MatchLoadMoreTask(MatchLoadMoreListener lis) {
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
	    onLoadComplete(aVoid);
	}
	
	/**
	 * 延时操作
	 */
	protected Void delay(Void... params) {
		try {
			// An interrupted sleep is only printed; the task still returns null and onPostExecute
			// still requests the next page.
			Thread.sleep(2000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 加载完成
	 */
	protected void onLoadComplete(Void aVoid) {
		listener.activity.loadNextPage();
		listener.activity.listView.a();
	}
}
