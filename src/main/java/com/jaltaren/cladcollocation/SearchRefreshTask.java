/*
 * Waits two seconds on a background thread, then, on the UI thread, reloads the search activity's
 * initial data and ends the list's refresh state.
 */
package com.jaltaren.cladcollocation;

import android.os.AsyncTask;

class SearchRefreshTask extends AsyncTask<Void, Void, Void> {

	private final SearchRefreshListener listener;

	SearchRefreshTask(SearchRefreshListener listener) {
		this.listener = listener;
	}

	protected Void sleepInBackground(Void... params) {
		// Simulates a background job.
		try {
			// Waits 2000 ms; an interrupt is only printed, and onPostExecute still runs.
			Thread.sleep(2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onRefreshDone(Void result) {
		// onPostExecute calls this on the UI thread, so both calls may touch views.
		listener.activity.loadInitialData();
		listener.activity.listView.onRefreshComplete();
	};

	@Override
	protected Void doInBackground(Void... params) {
		return sleepInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onRefreshDone(result);
	}

}
