package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaltaren.cladcollocation.adapter.ProductAdapter;

class TopHandler extends Handler {

	private final TopActivity activity;

	TopHandler(TopActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only 1002 with a non-null list is handled; on 1001 or a null list, loadingLayout stays
	 * visible.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			if (activity.products != null) {

				activity.adapter = new ProductAdapter(activity, activity.products, activity.itemLayoutParams);
				activity.listView.setAdapter(activity.adapter);
				activity.loadingLayout.setVisibility(View.GONE);
				// The scroll listener is attached only after the adapter is set.
				activity.listView.setOnScrollListener(activity.new ScrollListener());
			}
			break;
		}
	}
}
