/*
 * Receives result codes from SpecialActivity's loader and updates that activity's views on the
 * thread the handler is bound to. The message carries only a code in what. The data itself is read
 * from activity.items, so the loader must set that field before it sends 1002. Other codes are
 * ignored.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.SpecialTopicAdapter;

class SpecialTopicHandler extends Handler {

	private final SpecialActivity activity;

	SpecialTopicHandler(SpecialActivity activity) {
		this.activity = activity;
	}

	/**
	 * Handles SpecialLoader results on the UI thread.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// On failure loadingLayout is hidden and a toast is shown.
		case 1001:
			if (activity != null) {
				activity.loadingLayout.setVisibility(View.GONE);
				Toast.makeText(activity.getApplicationContext(), "尚未加载到数据...", Toast.LENGTH_LONG).show();
			}
			break;
		case 1002: {
			// A null list hides the loading layout and shows a toast, while the list keeps its
			// previous adapter.
			if (activity.items != null) {
				// *********************适配器！！！**************
				activity.adapter = new SpecialTopicAdapter(activity, activity.items);
				// Each 1002 builds a fresh adapter over the latest items, so the list is replaced,
				// not added to.
				activity.listView.setAdapter(activity.adapter);
				activity.loadingLayout.setVisibility(View.GONE);
			} else {
				activity.loadingLayout.setVisibility(View.GONE);
				Toast.makeText(activity.getApplicationContext(), "尚未加载到数据...", Toast.LENGTH_LONG).show();
			}
		} break;
		}
	}
}
