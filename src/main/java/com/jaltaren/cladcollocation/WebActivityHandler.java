/*
 * Controls the WebActivity's title tip. On 1302 it shows pageTitle in popLayout, unless the title
 * is empty, the text null or one fixed string. In both cases it starts a HideDelayRunnable, whose
 * later 1301 hides the tip.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WebActivityHandler extends Handler {
    final WebActivity activity;


    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 1301:
                this.activity.popLayout.setVisibility(View.GONE);
                break;
            case 1302:
                // Any of these three values hides the tip instead of displaying it.
                if ((("".equals(this.activity.pageTitle)) || ("null".equals(this.activity.pageTitle)) || ("未找到 未找到 未找到".equals(this.activity.pageTitle)))) {
                    this.activity.popLayout.setVisibility(View.GONE);
                } else {
                    this.activity.popLayout.setVisibility(View.VISIBLE);
                    this.activity.popTextView.setText(this.activity.pageTitle);
                }
                // Hides the tip again after a delay
                new Thread(new HideDelayRunnable(this)).start();
                break;
            default:
                break;
        }
    }

    WebActivityHandler(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }
}
