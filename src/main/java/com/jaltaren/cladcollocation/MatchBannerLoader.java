/*
 * Fetches the banner list from bannerUrl into MatchActivity.bannerItems and sends 1005, which
 * MatchHandler uses to set up the dots and show the banners; any exception sends 1001 instead.
 */
package com.jaltaren.cladcollocation;

/**
 * 轮播广告线程
 */
class MatchBannerLoader implements Runnable {
	/**
	 * Activity引用对象
	 */ 
	final MatchActivity activity;
	
	/**
	 * 构造方法
	 * @param act 当前Activity
	 */ 
	MatchBannerLoader(MatchActivity act) {
		this.activity = act;
	}
	
	public void run() {
		try {
			activity.bannerItems = activity.dataRepository.getBannerList(activity,
					activity.bannerUrl);
			activity.handler.sendMessage(activity.handler.obtainMessage(1005));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
			e.printStackTrace();
		}
	}	
}
