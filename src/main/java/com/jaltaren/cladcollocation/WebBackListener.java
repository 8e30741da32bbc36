/*
 * Steps the WebActivity's WebView back one history entry on click. When there is no earlier page,
 * it shows a short toast instead.
 */
package com.jaltaren.cladcollocation;

import android.view.View;
import android.widget.Toast;

class WebBackListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackListener(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }


    public void onClick(View paramView) {
        if (this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
            return;
        }
        Toast.makeText(this.activity, "不能再往后了！", Toast.LENGTH_SHORT).show();
    }
}
