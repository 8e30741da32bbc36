/*
 * Fetches the activity's product list for its moreType off the UI thread, then signals the
 * handler: 1002 when the fetch returns and 1001 when it throws.
 */
package com.jaltaren.cladcollocation;

import com.jaltaren.cladcollocation.common.AppConfig;

class PopularLoader implements Runnable {

	private final Popular_recomProductActivity activity;

	PopularLoader(Popular_recomProductActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// The handler reads products after 1002, so this field must be set before the message
			// is sent.
			activity.products = activity.loadingHelper.getSoldItems(activity, AppConfig.zhidemaiUrl + "?type=" + activity.moreType);
			activity.handler.sendMessage(activity.handler.obtainMessage(1002));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
			e.printStackTrace();
		}
	}
}
