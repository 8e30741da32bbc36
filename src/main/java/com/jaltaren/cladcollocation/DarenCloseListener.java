/*
 * Closes the screen when the attached view is clicked by calling finish on the DarenActivity it
 * was built with.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class DarenCloseListener implements View.OnClickListener {
    final DarenActivity activity;


    public void onClick(View paramView) {
        this.activity.finish();
    }

    DarenCloseListener(DarenActivity paramDarenActivity) {
        this.activity = paramDarenActivity;
    }
}
