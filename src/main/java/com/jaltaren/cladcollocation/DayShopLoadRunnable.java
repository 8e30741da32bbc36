/*
 * Fetches the deal items for the activity's url in the background and stores them on the activity.
 * It then posts 1002 on success, or 1001 if fetching throws.
 */
package com.jaltaren.cladcollocation;

class DayShopLoadRunnable implements Runnable {
    final Day_shopActivity activity;


    public void run() {
        try {
            this.activity.items = this.activity.helper.getDealItems(this.activity.url, this.activity);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1002));
            return;
        } catch (Exception localException) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1001));
            localException.printStackTrace();
        }
    }

    DayShopLoadRunnable(Day_shopActivity paramDay_shopActivity) {
        this.activity = paramDay_shopActivity;
    }
}
