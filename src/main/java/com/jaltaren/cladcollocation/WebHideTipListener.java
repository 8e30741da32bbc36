/*
 * Hides the WebActivity's title tip layout at once when clicked, without waiting for the delayed
 * 1301 message.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class WebHideTipListener implements View.OnClickListener {
    final WebActivity activity;


    public void onClick(View paramView) {
        this.activity.popLayout.setVisibility(View.GONE);
    }

    WebHideTipListener(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }
}
