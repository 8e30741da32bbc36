/*
 * Fetches the ad for this app's id off the UI thread into adInfo and sends 1002, or sends 1001
 * when the fetch throws.
 */
package com.jaltaren.cladcollocation;

import com.jaltaren.cladcollocation.data.DataRepository;

class TabBarLoader implements Runnable {

	private final TabBarActivity activity;

	TabBarLoader(TabBarActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			DataRepository dataRepository = new DataRepository();
			activity.adInfo = dataRepository.getAdvertisement(activity, activity.getResources().getString(R.string.app_id));
			// After 1002, TabBarHandler treats a null adInfo as no ad and hides the layout.
			activity.handler.sendMessage(activity.handler.obtainMessage(1002));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}
}
