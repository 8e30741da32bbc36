/*
 * Click handler that closes the owning HaitaoActivity by calling finish on it whenever the
 * attached view is tapped.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class HaitaoBackListener implements View.OnClickListener {

    private final HaitaoActivity activity;

    HaitaoBackListener(HaitaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
