/*
 * Moves the WebActivity's WebView forward one history entry on click. If there is no later page,
 * it shows a short toast and does nothing else.
 */
package com.jaltaren.cladcollocation;

import android.view.View;
import android.widget.Toast;

class WebForwardListener implements View.OnClickListener {
    final WebActivity activity;

    WebForwardListener(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }


    public void onClick(View paramView) {
        if (this.activity.webView.canGoForward()) {
            this.activity.webView.goForward();
            return;
        }
        Toast.makeText(this.activity, "不能再往前了！", Toast.LENGTH_SHORT).show();
    }
}
