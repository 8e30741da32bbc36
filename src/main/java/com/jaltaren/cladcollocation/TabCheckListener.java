/*
 * Switches the tab host to the tab that matches the checked radio button, passing a tab name to
 * f.b first. The four tags are match, buy, find and me; any other checked id changes nothing.
 */
package com.jaltaren.cladcollocation;

import android.widget.RadioGroup;

import com.umeng.a.f;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final TabBarActivity activity;

	TabCheckListener(TabBarActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// The braces only scope the case; the break after them still ends the switch.
		case R.id.radio_match: {
			f.b(activity, "tabbar", "搭配");
			activity.tabHost.setCurrentTabByTag("match");
		}
			break;
		case R.id.radio_buy:
			f.b(activity, "tabbar", "特惠");
			activity.tabHost.setCurrentTabByTag("buy");
			break;
		case R.id.radio_find: {
			f.b(activity, "tabbar", "分类");
			activity.tabHost.setCurrentTabByTag("find");
			break;
		}
		case R.id.radio_me:
			f.b(activity, "tabbar", "我的");
			activity.tabHost.setCurrentTabByTag("me");
			break;
		}
	}
}
