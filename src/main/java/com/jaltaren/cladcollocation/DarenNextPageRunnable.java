/*
 * Fetches a page of pictures from the activity's url on whichever thread runs it, stores the
 * result on the activity and reports the outcome to the activity's handler by message code.
 */
package com.jaltaren.cladcollocation;

class DarenNextPageRunnable implements Runnable {
    final DarenActivity activity;


    /**
     * Unlike the other loaders, this fills pendingItems and leaves items untouched. The handler
     * still gets 101 on success or 1001 on failure.
     */
    public void run() {
        try {
            // pendingItems is set before the message is sent, so the handler already sees the new
            // list when 101 arrives.
            this.activity.pendingItems = this.activity.dataLoader.getPicList(this.activity.getApplicationContext(), this.activity.url);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(101));
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1001));
        }
    }

    DarenNextPageRunnable(DarenActivity paramDarenActivity) {
        this.activity = paramDarenActivity;
    }
}
