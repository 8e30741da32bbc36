/*
 * Reloads the current page of the WebActivity's WebView each time the attached view is clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class WebReloadListener implements View.OnClickListener {
    final WebActivity activity;

    WebReloadListener(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }


    public void onClick(View paramView) {
        this.activity.webView.reload();
    }
}
