/*
 * Click handler that finishes the owning HuodongLoginWebActivity, closing that screen, whenever
 * the attached view is tapped.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class HuodongLoginWebBackListener implements View.OnClickListener {

    private final HuodongLoginWebActivity activity;

    HuodongLoginWebBackListener(HuodongLoginWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
