/*
 * Fetches the column switches from columnInfoUrl into MatchActivity.columnInfo and sends 1007,
 * after which MatchHandler copies the verified, login and draw-time flags into ScreenUtil. Any
 * exception sends 1001 instead.
 */
package com.jaltaren.cladcollocation;

/**
 * 加载首页栏目信息线程
 */
class MatchConfigLoader implements Runnable {
	/**
	 * 当前Activity引用
	 */
	final MatchActivity activity;
	
	MatchConfigLoader(MatchActivity act) {
		this.activity = act;
	}
	
	public void run() {
		try {
			activity.columnInfo = activity.dataRepository.getOpenSwitch(activity,
					activity.columnInfoUrl);
			activity.handler.sendMessage(activity.handler.obtainMessage(1007));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
			e.printStackTrace();
		}
	}	
}
