/*
 * Runnable that calls helper.hasJoin with the activity's joinUrl and stores the answer in the
 * boolean joined field. It then posts 1002 to the activity's handler, or 1001 if the call throws,
 * leaving joined unchanged.
 */
package com.jaltaren.cladcollocation;

/**
 * Background request to join the draw.
 */
class HuodongDetailsCheckTask implements Runnable {

    private final HuodongDetailsActivity activity;

    HuodongDetailsCheckTask(HuodongDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.joined = activity.helper.hasJoin(activity.getApplicationContext(), activity.joinUrl);
            activity.handler.sendMessage(activity.handler.obtainMessage(1002));
        } catch (Exception ex) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1001));
            ex.printStackTrace();
        }
    }
}
