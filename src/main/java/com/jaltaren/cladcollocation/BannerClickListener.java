/*
 * Opens the banner on screen in WebActivity when the banner pager gets a single tap, or shows a
 * long toast when no network is available. The banner list and index it reads are shared
 * MatchActivity fields, filled by MatchBannerLoader and moved by BannerPageChangeListener.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.jaltaren.cladcollocation.myview.MyViewPager;
import com.umeng.a.f;

/**
 * 广告图点击事件
 */
class BannerClickListener implements MyViewPager.OnSingleTouchListener {
	/**
	 * 当前Activity对象引用
	 */
	final MatchActivity activity;
	
	/**
	 * 构造方法
	 * @param act 当前Activity
	 */ 
	BannerClickListener(MatchActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onSingleTouch() {
		// Taps are ignored while the data loader is busy or before the banner list has arrived, so
		// the get calls below never run on a null list.
		if (!activity.dataLoader.isLoading() && activity.bannerItems != null) {
			String url = activity.bannerItems.get(activity.bannerIndex).getUrl();
			String title = activity.bannerItems.get(activity.bannerIndex).getTitle();
			f.b(activity, "click_ad", "第" + activity.bannerIndex +"位图:"+title);
			
			Boolean netWork = Boolean.valueOf(NetworkUtil.isNetworkAvailable(activity.getApplicationContext()));
			if (netWork) {
				Intent intent = new Intent(activity, WebActivity.class);
				intent.putExtra("flag", 2004);
				intent.putExtra("url", url);
				intent.putExtra("titleContent", title);
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity.getApplicationContext(), "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
			}
		}
	}	
}
