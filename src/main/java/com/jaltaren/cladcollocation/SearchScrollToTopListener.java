/*
 * On click, returns the search results list to its first row, flush with the top.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class SearchScrollToTopListener implements View.OnClickListener {

	private final SearchActivity activity;

	SearchScrollToTopListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listView.setSelectionFromTop(0, 0);
	}
}
