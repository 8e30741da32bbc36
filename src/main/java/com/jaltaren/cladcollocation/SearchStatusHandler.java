/*
 * On the UI thread, shows or hides the register bar from showRegister after message 1002; any
 * other code, 1001 included, changes nothing.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SearchStatusHandler extends Handler {

	private final SearchActivity activity;

	SearchStatusHandler(SearchActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			if (activity.showRegister) {
				activity.registerLayout.setVisibility(View.VISIBLE);
			} else {
				activity.registerLayout.setVisibility(View.GONE);
			}
			break;
		}
	}
}
