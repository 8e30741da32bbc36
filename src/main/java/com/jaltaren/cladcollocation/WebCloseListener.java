/*
 * Closes the WebActivity by calling finish on it whenever the attached view is clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class WebCloseListener implements View.OnClickListener {
    final WebActivity activity;

    WebCloseListener(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }


    public void onClick(View paramView) {
        this.activity.finish();
    }
}
