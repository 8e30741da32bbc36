/*
 * Closes the settings activity when its back view is clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class SetBackListener implements View.OnClickListener {

	private final SetActivity activity;

	SetBackListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
