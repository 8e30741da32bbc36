/*
 * On click, returns the top list to its first row, flush with the top.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class TopScrollToTopListener implements View.OnClickListener {

	private final TopActivity activity;

	TopScrollToTopListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listView.setSelectionFromTop(0, 0);
	}
}
