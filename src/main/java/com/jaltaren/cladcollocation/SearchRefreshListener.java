/*
 * Starts a SearchRefreshTask for each pull-to-refresh on the search list; the task reaches the
 * activity through this listener.
 */
package com.jaltaren.cladcollocation;

import com.jaltaren.cladcollocation.myview.MyListView;

class SearchRefreshListener implements MyListView.OnRefreshListener {

	final SearchActivity activity;

	SearchRefreshListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new SearchRefreshTask(this).execute(null, null, null);
	}
}
