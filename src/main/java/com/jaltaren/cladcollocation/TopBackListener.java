/*
 * Closes the top activity when its back view is clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class TopBackListener implements View.OnClickListener {

	private final TopActivity activity;

	TopBackListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
