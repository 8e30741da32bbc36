/*
 * Runnable that, when run, calls the activity's startRequest; it holds no state beyond the
 * activity reference.
 */
package com.jaltaren.cladcollocation;

/**
 * Runnable that starts the activity's request.
 */
class HuodongDetailsInitTask implements Runnable {

    private final HuodongDetailsActivity activity;

    HuodongDetailsInitTask(HuodongDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startRequest();
    }
}
