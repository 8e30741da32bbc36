/*
 * Shows a long toast with a fixed message; ActivityUtils.showLongToast posts it with runOnUiThread
 * so the toast is created on the UI thread.
 */
package com.dratalix.android.d;

import android.app.Activity;
import android.widget.Toast;

class LongToastRunnable implements Runnable {
    private final Activity activity;
    private final String message;

    LongToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
