/*
 * Closes the TuijianActivity it was built with by calling finish when the attached view is
 * clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class TuijianCloseListener implements View.OnClickListener {
    final TuijianActivity activity;

    TuijianCloseListener(TuijianActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        this.activity.finish();
    }
}
