/*
 * Forwards each click on the view it is attached to into DarenActivity, holding a reference to
 * that activity for as long as the listener lives.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class DarenLoadMoreListener implements View.OnClickListener {
    final DarenActivity activity;

    DarenLoadMoreListener(DarenActivity paramDarenActivity) {
        this.activity = paramDarenActivity;
    }


    /**
     * A click loads the next page through loadNextPage rather than starting again from the first.
     */
    public void onClick(View paramView) {
        this.activity.loadNextPage();
    }
}
