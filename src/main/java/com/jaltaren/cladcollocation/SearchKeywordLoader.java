package com.jaltaren.cladcollocation;

class SearchKeywordLoader implements Runnable {

	private final SearchActivity activity;

	private final String keyword;

	SearchKeywordLoader(SearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	/**
	 * Fetches suggestions for keyword off the UI thread; loadHandler gets 1101 on success. A failure
	 * sends nothing, so the suggestions and the product list stay as they are.
	 */
	public void run() {
		try {
			activity.keywords = activity.loadingHelper.getResultClassList(activity, keyword);
			activity.loadHandler.sendMessage(activity.loadHandler.obtainMessage(1101));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
