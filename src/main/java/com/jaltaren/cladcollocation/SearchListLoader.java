package com.jaltaren.cladcollocation;

class SearchListLoader implements Runnable {

	private final SearchActivity activity;

	SearchListLoader(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Loads products for activity.listUrl off the UI thread; loadHandler gets 1002 on success and
	 * 1001 on any exception.
	 */
	public void run() {
		try {
			activity.products = activity.loadingHelper.getHighDealItems(activity.listUrl, activity);
			activity.loadHandler.sendMessage(activity.loadHandler.obtainMessage(1002));
		} catch (Exception e) {
			activity.loadHandler.sendMessage(activity.loadHandler.obtainMessage(1001));
			e.printStackTrace();
		}
	}
}
