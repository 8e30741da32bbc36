/*
 * Runnable that fetches the country items for the activity's url into its items field, then posts
 * 1002 to the activity's handler, or 1001 when the fetch throws; HaitaoHandler handles both codes.
 */
package com.jaltaren.cladcollocation;

class HaitaoLoadTask implements Runnable {

    private final HaitaoActivity activity;

    HaitaoLoadTask(HaitaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.items = activity.helper.getCountryItems(activity.url, activity);
            activity.handler.sendMessage(activity.handler.obtainMessage(1002));
        } catch (Exception ex) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1001));
            ex.printStackTrace();
        }
    }
}
