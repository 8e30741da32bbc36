/*
 * Fetches products from requestUrl off the UI thread and stores them before sending 1002, which
 * TopHandler binds; any exception sends 1001.
 */
package com.jaltaren.cladcollocation;

class TopLoader implements Runnable {

	private final TopActivity activity;

	TopLoader(TopActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			activity.products = activity.fetcher.getRpItems(activity.requestUrl, activity);
			activity.handler.sendMessage(activity.handler.obtainMessage(1002));

		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
			e.printStackTrace();
		}
	}
}
