/*
 * Fetches the home list from requestUrl into MatchActivity.choiceItems and sends 102, which makes
 * MatchHandler build a new adapter and advance pageNumber; any exception sends 1001.
 */
package com.jaltaren.cladcollocation;

/**
 * 首页数据加载线程
 */
class MatchListLoader implements Runnable {
	/**
	 * 当前Activity引用
	 */
	final MatchActivity activity;
	
	MatchListLoader(MatchActivity act) {
		this.activity = act;
	}
	
	public void run() {
		try {
			activity.choiceItems = activity.dataRepository.getItemListFromData(activity.getApplicationContext(), activity.requestUrl);
			activity.handler.sendMessage(activity.handler.obtainMessage(102));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}	
}
