/*
 * Closes the special activity when its back view is clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class SpecialBackListener implements View.OnClickListener {

	private final SpecialActivity activity;

	SpecialBackListener(SpecialActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
