/*
 * Shows a long toast on FindActivity when message 1001 arrives and ignores every other message
 * code.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FindActivityHandler extends Handler {
    final FindActivity activity;


    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            // Only 1001 leaves the switch and reaches the toast below, because default returns
            // first.
            case 1001:
        }
        Toast.makeText(this.activity.getApplicationContext(), "当前网络无数据可加载...", Toast.LENGTH_LONG).show();
    }

    FindActivityHandler(FindActivity activity) {
        this.activity = activity;
    }
}
