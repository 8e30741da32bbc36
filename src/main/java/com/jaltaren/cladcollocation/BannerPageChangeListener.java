/*
 * Keeps MatchActivity's banner index and its row of indicator dots in step with the page the
 * banner pager settles on.
 */
package com.jaltaren.cladcollocation;

import android.support.v4.view.ViewPager;

/**
 * 广告切换事件
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	/**
	 * 当前Activity对象引用
	 */
	final MatchActivity activity;
	
	/**
	 * 构造方法
	 * @param act 当前Activity
	 */ 
	BannerPageChangeListener(MatchActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onPageScrollStateChanged(int index) {
	}
	
	@Override
	public void onPageSelected(int index) {
		activity.bannerIndex = index;
		// Dots are kept only for up to eight banners, and MatchHandler hides them above that. They
		// are indexed in reverse: with 5 banners, moving from page 2 to page 3 turns dot 2 white
		// and dot 1 pink.
		if(activity.bannerCount < 9) {
			activity.dotImages[activity.bannerCount-1-activity.selectedBanner].setBackgroundResource(R.drawable.lunbo_dot_white);
			activity.selectedBanner = index;
			activity.dotImages[activity.bannerCount-1-index].setBackgroundResource(R.drawable.lunbo_dot_pink);
		}
	}

	@Override
	public void onPageScrolled(int index, float arg1, int arg2) {
	}
}
