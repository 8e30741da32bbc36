/*
 * Applies the results of the activity's list loads on the UI thread. The activity's page counter
 * tells the first load from later ones. Message 101 on page 0 builds the adapter over items; on
 * later pages it appends pendingItems into that same list and refreshes the adapter. Message 1001
 * only clears the loading view and reports that no data came. page advances only when a load
 * produced a list.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.MatchSpecialAdapter;

class DarenHandler extends Handler {

	private final DarenActivity activity;

	DarenHandler(DarenActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		// Failure path: the footer and the list are left as they were.
		case 1001:
			activity.loadingLayout.setVisibility(View.GONE);
			Toast.makeText(activity.getApplicationContext(), "当前网络无数据可加载...", Toast.LENGTH_LONG).show();
			break;
		case 101:

			// On page 0 no adapter exists yet, so this branch must run before the append branch
			// below, or activity.adapter would still be null there.
			if (activity.page == 0) {
				// 初始化适配器
				if (activity.items != null) {
					activity.adapter = new MatchSpecialAdapter(activity, activity.items, activity.imageLayoutParams);
					activity.listView.setAdapter(activity.adapter);
					activity.loadingLayout.setVisibility(View.GONE);
					activity.footerView.setVisibility(View.VISIBLE);
					activity.footerProgress.setVisibility(View.GONE);
					// For example, page goes from 0 to 1 here, so the next 101 takes the append
					// path.
					activity.page += 1;
				} else {
					Toast.makeText(activity.getApplicationContext(), "当前网络无数据...", Toast.LENGTH_LONG).show();
					activity.loadingLayout.setVisibility(View.GONE);
				}
			} else {
				if (activity.pendingItems != null) {
					// Appends into activity.items, the list the adapter was built over, so
					// notifyDataSetChanged redraws with the new rows.
					activity.items.addAll(activity.pendingItems);
					activity.adapter.notifyDataSetChanged();
					activity.loadingLayout.setVisibility(View.GONE);
					activity.footerProgress.setVisibility(View.GONE);
					activity.page += 1;
				} else {
					Toast.makeText(activity.getApplicationContext(), "当前无数据可加载...", Toast.LENGTH_LONG).show();
					// A later page with no data hides the footer, so the load-more row goes away.
					activity.footerView.setVisibility(View.GONE);
					activity.loadingLayout.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
}
