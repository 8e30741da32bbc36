/*
 * Hides the ad layout on click, the same effect as TabBarHandler's 1301 message.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class TabBarDismissListener implements View.OnClickListener {

	private final TabBarActivity activity;

	TabBarDismissListener(TabBarActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.adLayout.setVisibility(View.GONE);
	}
}
