/*
 * Timer task that re-arms a DoubleBackExit after its delay, so the next back press counts as a
 * first press again.
 */
package com.dratalix.android.d;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	final DoubleBackExit guard;

	ResetFlagTask(DoubleBackExit guard) {
		this.guard = guard;
	}

	public void run() {
		guard.pressedOnce = false;
		guard.delayExpired = true;
	}
}
