/*
 * Looks up keywords for the current goods item id through a new DataRepository on a background
 * thread, stores them as the activity's pageTitle and posts 1302. If the lookup throws, it posts
 * 1001 instead.
 */
package com.jaltaren.cladcollocation;

import com.jaltaren.cladcollocation.data.DataRepository;

class WebLoadRunnable implements Runnable {
    final WebActivity activity;


    public void run() {
        try {
            this.activity.pageTitle = new DataRepository().getItemKeywords(this.activity, this.activity.goodsBean.getItemId());
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1302));
            return;
        } catch (Exception localException) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1001));
        }
    }

    WebLoadRunnable(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }
}
