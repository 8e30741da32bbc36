/*
 * Fetches the headline list for the activity's url off the UI thread. It stores items and sends
 * the handler 1002, or sends 1001 if the fetch throws.
 */
package com.jaltaren.cladcollocation;

class SpecialLoader implements Runnable {

	private final SpecialActivity activity;

	SpecialLoader(SpecialActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			activity.items = activity.dataFetcher.getHeadlineList(activity, activity.url);
			activity.handler.sendMessage(activity.handler.obtainMessage(1002));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
			e.printStackTrace();
		}
	}
}
