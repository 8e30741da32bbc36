/*
 * Sleeps delayMillis on its own thread, then sends 1301, which TabBarHandler turns into hiding the
 * ad layout.
 */
package com.jaltaren.cladcollocation;

class TabBarDelayTask implements Runnable {

	private final TabBarActivity activity;

	private final int delayMillis;

	TabBarDelayTask(TabBarActivity activity, int delayMillis) {
		this.activity = activity;
		this.delayMillis = delayMillis;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(1301));
		} catch (InterruptedException e) {
			// An interrupt cuts the wait short but still sends 1301, so the ad is hidden early
			// rather than left showing.
			activity.handler.sendMessage(activity.handler.obtainMessage(1301));
			e.printStackTrace();
		}
	}
}
