/*
 * Click handler that jumps the Haitao list back to its first row, placed flush with the top edge
 * at offset 0.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class HaitaoScrollTopListener implements View.OnClickListener {

    private final HaitaoActivity activity;

    HaitaoScrollTopListener(HaitaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.setSelectionFromTop(0, 0);
    }
}
