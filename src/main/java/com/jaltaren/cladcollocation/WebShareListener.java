/*
 * Connects a share button in WebActivity to that activity's shareController. The field is read at
 * click time, so a replaced controller is used.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class WebShareListener implements View.OnClickListener {
    final WebActivity activity;

    WebShareListener(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }


    /**
     * Hands sharing to the activity's shareController, with this activity as the context.
     */
    public void onClick(View paramView) {
        this.activity.shareController.share(this.activity, false);
    }
}
