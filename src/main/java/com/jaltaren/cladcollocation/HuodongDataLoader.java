/*
 * Fetches join info for HuodongLoginWebActivity.currentUrl, stores it in the activity's huodong
 * field, then signals the activity's handler with 1002 on success or 1001 on any exception.
 */
package com.jaltaren.cladcollocation;

/**
 * 加载网络数据线程
 */
class HuodongDataLoader implements Runnable {
	/**
	 * 当前Activity引用对象
	 */
	final HuodongLoginWebActivity activity;
	
	/**
	 * 构造方法
	 */
	HuodongDataLoader(HuodongLoginWebActivity act) {
		this.activity = act;
	}
	
	/**
	 * 启动线程解析获取网络数据
	 */
	@Override
	public void run() {
		try {
			// currentUrl is the last URL HuodongWebViewClient intercepted, already carrying the
			// app_id parameter.
			activity.huodong = activity.helper.getJoinInfo(activity, activity.currentUrl);
			activity.handler.sendMessage(activity.handler.obtainMessage(1002));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}	
}
