package com.jaltaren.cladcollocation;

class SearchStateLoader implements Runnable {

	private final SearchActivity activity;

	SearchStateLoader(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reads the register bar's state off the UI thread; searchHandler gets 1002 with it, or 1001 on
	 * failure.
	 */
	public void run() {
		try {
			activity.showRegister = activity.loadingHelper.getState(activity);
			activity.searchHandler.sendMessage(activity.searchHandler.obtainMessage(1002));
		} catch (Exception e) {
			activity.searchHandler.sendMessage(activity.searchHandler.obtainMessage(1001));
			e.printStackTrace();
		}
	}
}
