/*
 * Applies the results of MatchActivity's background loaders on the activity's handler, reading the
 * fields each loader has just written. Message 102 (MatchListLoader, MatchListReloader) replaces
 * the list, and 1003 appends a page; both advance pageNumber. 1005 (MatchBannerLoader) sets up
 * banners and dots, 1006 moves the pager to bannerIndex, 1007 (MatchConfigLoader) stores the
 * column flags, and 1001 reports any loader's failure.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.MatchChoiceAdapter;
import com.jaltaren.cladcollocation.common.ScreenUtil;

/**
 * Handler消息处理
 */
class MatchHandler extends Handler {
	/**
	 * 当前Activity引用
	 */
	final MatchActivity activity;
	
	MatchHandler(MatchActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 102:
			// A null list only hides the progress layout and leaves pageNumber unchanged.
			if (activity.choiceItems != null) {
				activity.matchAdapter = new MatchChoiceAdapter(activity,
						activity.choiceItems);
				activity.listView.setAdapter(activity.matchAdapter);
				activity.progressLayout.setVisibility(View.GONE);
				activity.pageNumber++; //更新页码
			} else {
				activity.progressLayout.setVisibility(View.GONE);
			}
			break;
		case 1001: //网络连接失败
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity.getApplicationContext(), "当前网络无数据可加载...", Toast.LENGTH_LONG).show();
			break;
		case 1003: //加载更多
			if(activity.moreItems != null) {
				// Appends into choiceItems and notifies matchAdapter, so an earlier 102 must have
				// built both. Each successful 102 or 1003 adds one to pageNumber, so after one
				// list and two more pages it has risen by 3.
				activity.choiceItems.addAll(activity.moreItems);
				activity.matchAdapter.notifyDataSetChanged();
				activity.pageNumber++; //更新页码
			} else {
				activity.showNoDataToast();
			}
			break;
		case 1005: //轮播广告
			if(activity.bannerItems != null) {
				activity.bannerCount = activity.bannerItems.size();
				if(activity.bannerCount > 8) { //滚动图大于8张时隐藏圆点
					activity.dotLayout.setVisibility(View.GONE);
					activity.showBanners();
					break;
				}
				// Only the first bannerCount dots are shown. Because this branch runs only for at
				// most eight banners, dotImages and dotLayouts need at least eight entries.
				for(int i=0; i<activity.bannerCount; i++) {
					activity.dotImages[i].setVisibility(View.VISIBLE);
					activity.dotLayouts[i].setVisibility(View.VISIBLE);
				}
				// Dots are indexed in reverse. With 5 banners and selectedBanner 0, dot 4 turns pink.
				activity.dotImages[activity.bannerCount-1-activity.selectedBanner].setBackgroundResource(R.drawable.lunbo_dot_pink);
				activity.showBanners();
			}
			break;
		case 1006:
			activity.bannerPager.setCurrentItem(activity.bannerIndex);
			break;
		case 1007: //保存返回的栏目信息
			// HuodongWebViewClient later reads the login and verified flags to choose between
			// reloading and the login page. A null columnInfo leaves the previous flags in place.
			if(activity.columnInfo != null) {
			ScreenUtil.setVerifiedFlag(activity.columnInfo.getVerifiedFlag());
			ScreenUtil.setLoginFlag(activity.columnInfo.getLoginFlag());
			ScreenUtil.setDrawTimeFlag(activity.columnInfo.getDrawTimeFlag());
			} else {
				Toast.makeText(activity.getApplicationContext(), "网络无数据，请查看数据链接...", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
