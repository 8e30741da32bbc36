/*
 * On click, returns the special activity's list to its first row, flush with the top.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class SpecialScrollToTopListener implements View.OnClickListener {

	private final SpecialActivity activity;

	SpecialScrollToTopListener(SpecialActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.listView.setSelectionFromTop(0, 0);
	}
}
