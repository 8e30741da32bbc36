/*
 * Reloads the picture list for the activity's url and hands the outcome to the UI side through the
 * activity's handler, which reads the list from the activity itself.
 */
package com.jaltaren.cladcollocation;

class DarenRefreshRunnable implements Runnable {
    final DarenActivity activity;


    /**
     * Runs on a worker thread and replaces items as a whole. It then sends 101 so the handler
     * renders the list, or 1001 if the load fails.
     */
    public void run() {
        try {
            // items is written before 101 is sent because the message carries no data, and the
            // handler reads the field.
            this.activity.items = this.activity.dataLoader.getPicList(this.activity.getApplicationContext(), this.activity.url);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(101));
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1001));
        }
    }

    DarenRefreshRunnable(DarenActivity paramDarenActivity) {
        this.activity = paramDarenActivity;
    }
}
