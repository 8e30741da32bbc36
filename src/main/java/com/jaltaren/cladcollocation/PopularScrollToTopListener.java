/*
 * On click, jumps the activity's list back to its first row, flush with the top.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class PopularScrollToTopListener implements View.OnClickListener {

	private final Popular_recomProductActivity activity;

	PopularScrollToTopListener(Popular_recomProductActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.listView.setSelectionFromTop(0, 0);
	}
}
