/*
 * Runnable that fetches the Find menu's style list for the activity's url into the activity's
 * items field, then sends message 103 to the activity's handler, or 1001 if the fetch throws.
 */
package com.jaltaren.cladcollocation;

/**
 * Background loader task for Find menu.
 */
class FindLoadTask implements Runnable {

    private final FindActivity activity;

    FindLoadTask(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Loading menu in background.
        try {
            activity.items = activity.helper.getStyleList(activity.getApplicationContext(), activity.url);
            activity.handler.sendMessage(activity.handler.obtainMessage(103));
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendMessage(activity.handler.obtainMessage(1001));
        }
    }
}
