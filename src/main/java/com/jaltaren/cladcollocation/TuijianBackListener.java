/*
 * Closes the activity when its back view is clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class TuijianBackListener implements View.OnClickListener {

	private final TuijianActivity activity;

	TuijianBackListener(TuijianActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
