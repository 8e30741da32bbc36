/*
 * Reports each resume and pause to MobclickAgent, always after the framework's own lifecycle call
 * has run.
 */
package com.jaltaren.cladcollocation.myfragment;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class BasicActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
