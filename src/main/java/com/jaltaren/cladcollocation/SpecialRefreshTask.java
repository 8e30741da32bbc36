/*
 * Sleeps two seconds on a background thread, then, on the UI thread, calls the activity's loadData
 * and marks the list's refresh as complete.
 */
package com.jaltaren.cladcollocation;

import android.os.AsyncTask;

class SpecialRefreshTask extends AsyncTask<Void, Void, Void> {

	private final SpecialRefreshListener listener;

	SpecialRefreshTask(SpecialRefreshListener listener) {
		this.listener = listener;
	}

	protected Void sleepInBackground(Void... params) {
		// Simulates a background job.
		try {
			// Waits 2000 ms; an interrupt is only printed, and the post-execute step still runs.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onRefreshDone(Void result) {
		// onPostExecute runs this on the UI thread, so both calls may touch views.
		listener.activity.loadData();
		listener.activity.listView.onRefreshComplete();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return sleepInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onRefreshDone(result);
	}
}
