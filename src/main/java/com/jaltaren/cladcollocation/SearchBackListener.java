/*
 * Closes the search activity when its back view is clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class SearchBackListener implements View.OnClickListener {

	private final SearchActivity activity;

	SearchBackListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
