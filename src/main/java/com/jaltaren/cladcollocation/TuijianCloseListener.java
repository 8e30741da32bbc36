package com.jaltaren.cladcollocation;

import android.view.View;

/**
 * Finishes the owning TuijianActivity on any click of the view it is attached to.
 */
class TuijianCloseListener implements View.OnClickListener {
    final TuijianActivity activity;

    TuijianCloseListener(TuijianActivity paramTuijianActivity) {
        this.activity = paramTuijianActivity;
    }


    public void onClick(View paramView) {
        this.activity.finish();
    }
}
