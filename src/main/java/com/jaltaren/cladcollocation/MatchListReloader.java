/*
 * Does the same fetch as MatchListLoader: requestUrl into choiceItems, then 102 so that
 * MatchHandler replaces the list with a new adapter, or 1001 on any exception.
 */
package com.jaltaren.cladcollocation;

/**
 * 刷新当前列表
 */
class MatchListReloader implements Runnable {
	/**
	 * 当前Activity引用
	 */
	final MatchActivity activity;
	
	MatchListReloader(MatchActivity act) {
		this.activity = act;
	}
	
	@SuppressWarnings("unchecked")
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
