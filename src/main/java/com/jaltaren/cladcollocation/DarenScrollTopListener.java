/*
 * On click, jumps the activity's list straight to its first row with no top offset and without a
 * scroll animation.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class DarenScrollTopListener implements View.OnClickListener {
    final DarenActivity activity;

    DarenScrollTopListener(DarenActivity paramDarenActivity) {
        this.activity = paramDarenActivity;
    }


    public void onClick(View paramView) {
        this.activity.listView.setSelectionFromTop(0, 0);
    }
}
