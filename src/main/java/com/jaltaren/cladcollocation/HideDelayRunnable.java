/*
 * Runs on the worker thread that WebActivityHandler starts and sleeps six seconds before posting
 * message 1301 to the activity's handler. If the sleep throws, 1301 is posted at once, so the
 * message is sent either way.
 */
package com.jaltaren.cladcollocation;

class HideDelayRunnable implements Runnable {
    final WebActivityHandler handler;


    public void run() {
        try {
            Thread.sleep(6000L);
            this.handler.activity.handler.sendMessage(this.handler.activity.handler.obtainMessage(1301));
            return;
        } catch (Exception e) {
            this.handler.activity.handler.sendMessage(this.handler.activity.handler.obtainMessage(1301));
        }
    }

    HideDelayRunnable(WebActivityHandler handler) {
        this.handler = handler;
    }
}
