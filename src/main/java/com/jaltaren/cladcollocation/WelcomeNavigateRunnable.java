/*
 * Leaves the welcome screen by starting TabBarActivity and then finishing WelcomeActivity, so
 * pressing back does not return to it.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;

class WelcomeNavigateRunnable implements Runnable {
    final WelcomeActivity activity;


    public void run() {
        Intent intent = new Intent();
        intent.setClass(this.activity, TabBarActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    WelcomeNavigateRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }
}
