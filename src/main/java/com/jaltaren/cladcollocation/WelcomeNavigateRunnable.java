package com.jaltaren.cladcollocation;

import android.content.Intent;

class WelcomeNavigateRunnable implements Runnable {
    final WelcomeActivity activity;


    /**
     * Moves to TabBarActivity and finishes the welcome screen, so Back does not return to it.
     */
    public void run() {
        Intent localIntent = new Intent();
        localIntent.setClass(this.activity, TabBarActivity.class);
        this.activity.startActivity(localIntent);
        this.activity.finish();
    }

    WelcomeNavigateRunnable(WelcomeActivity paramWelcomeActivity) {
        this.activity = paramWelcomeActivity;
    }
}
