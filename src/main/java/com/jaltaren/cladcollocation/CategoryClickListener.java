/*
 * When clicked with the network up, switches the main tab host to the "find" tab and checks the
 * matching radio button. Without a network it shows a long toast instead.
 */
package com.jaltaren.cladcollocation;

import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.umeng.a.f;

/**
 * 分类按钮事件监听
 */
class CategoryClickListener implements View.OnClickListener {
	/**
	 * Activity引用对象
	 */
	final MatchActivity activity;
	
	/**
	 * 构造方法
	 * @param act 当前Activity
	 */
	CategoryClickListener(MatchActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		f.b(activity, "click_fenlei");
		
		// The network is checked on every click, so a connection lost after start-up is caught
		// here rather than on the next screen.
		Boolean netWork = Boolean.valueOf(NetworkUtil.isNetworkAvailable(activity));
		if (netWork) {
			ScreenUtil.getRadioGroup().check(R.id.radio_find);
			ScreenUtil.getTabHost().setCurrentTabByTag("find");
		} else {
			Toast.makeText(activity, "目前网络不稳定，请稍后再试...", Toast.LENGTH_LONG).show();
		}		
	}	
}
