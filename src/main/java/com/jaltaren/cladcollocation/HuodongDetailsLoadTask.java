/*
 * Runnable that loads join info for the activity's urlExtra into selectedHuodong, then posts 1007
 * to the handler, or 1001 when getJoinInfo throws, which leaves selectedHuodong as it was.
 */
package com.jaltaren.cladcollocation;

/**
 * Background loader for huodong info.
 */
class HuodongDetailsLoadTask implements Runnable {

    private final HuodongDetailsActivity activity;

    HuodongDetailsLoadTask(HuodongDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.selectedHuodong = activity.helper.getJoinInfo(activity, activity.urlExtra);
            activity.handler.sendMessage(activity.handler.obtainMessage(1007));
        } catch (Exception ex) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1001));
            ex.printStackTrace();
        }
    }
}
