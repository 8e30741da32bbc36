package com.jaltaren.cladcollocation;

/**
 * 上滑加载数据线程
 */
class MatchMoreLoader implements Runnable {
	final MatchActivity activity;
	
	MatchMoreLoader(MatchActivity act) {
		this.activity = act;
	}
	
	public void run() {
		try {
			// Uses moreItems rather than choiceItems so that message 1003 can append the page. A
			// failure only sends 1001.
			activity.moreItems = activity.dataRepository.getItemListFromData(
					activity.getApplicationContext(), activity.requestUrl);
			activity.handler.sendMessage(activity.handler.obtainMessage(1003));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}	
}
