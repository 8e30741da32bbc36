/*
 * Starts a SpecialRefreshTask for each pull-to-refresh on the list; the task reads the activity
 * through this listener's field.
 */
package com.jaltaren.cladcollocation;

import com.jaltaren.cladcollocation.myview.MyListView;

class SpecialRefreshListener implements MyListView.OnRefreshListener {

	final SpecialActivity activity;

	SpecialRefreshListener(SpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new SpecialRefreshTask(this).execute(null, null, null);
	}
}
