/*
 * Closes the activity when its back view is clicked, with no other change of state.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class PopularBackListener implements View.OnClickListener {

	private final Popular_recomProductActivity activity;

	PopularBackListener(Popular_recomProductActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
