/*
 * On the UI thread, binds the top list's fetched products after TopLoader's 1002 message, and
 * reports a failed load after 1001.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.ProductAdapter;

class TopHandler extends Handler {

	private final TopActivity activity;

	TopHandler(TopActivity activity) {
		this.activity = activity;
	}

	/**
	 * 1002 with a non-null list shows it (a null list keeps loadingLayout visible); 1001 hides
	 * loadingLayout and reports the failure.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			activity.loadingLayout.setVisibility(View.GONE);
			Toast.makeText(activity.getApplicationContext(), "当前网络无数据可加载...", Toast.LENGTH_LONG).show();
			break;
		case 1002:
			if (activity.products != null) {

				// Each 1002 builds a new adapter that replaces any earlier one.
				activity.adapter = new ProductAdapter(activity, activity.products, activity.itemLayoutParams);
				activity.listView.setAdapter(activity.adapter);
				activity.loadingLayout.setVisibility(View.GONE);
				// The scroll listener is attached only once products are bound, so before a
				// successful load this class sets no scroll listener.
				activity.listView.setOnScrollListener(activity.new ScrollListener());
			}
			break;
		}
	}
}
