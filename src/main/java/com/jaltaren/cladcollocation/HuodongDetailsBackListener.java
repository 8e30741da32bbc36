/*
 * Click handler that finishes the owning HuodongDetailsActivity, closing that screen, whenever the
 * attached view is tapped.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class HuodongDetailsBackListener implements View.OnClickListener {

    private final HuodongDetailsActivity activity;

    HuodongDetailsBackListener(HuodongDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
