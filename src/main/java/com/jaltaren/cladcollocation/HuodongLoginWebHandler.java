/*
 * Handler that, on message 1002, leaves the web login screen for HuodongDetailsActivity once the
 * activity's huodong reports status "true"; other codes are ignored.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jaltaren.cladcollocation.common.ScreenUtil;

/**
 * Handler for web login activity UI/navigation.
 */
class HuodongLoginWebHandler extends Handler {

    private final HuodongLoginWebActivity activity;

    HuodongLoginWebHandler(HuodongLoginWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1002) {
            // A null huodong, or any status other than the exact string "true", leaves the login
            // screen open.
            if (activity.huodong != null && "true".equals(activity.huodong.getStatus())) {
                // ScreenUtil receives the huodong before the details screen starts, and currentUrl
                // goes along as the "Url" extra.
                ScreenUtil.setPromotionInfo(activity.huodong);
                Intent intent = new Intent(activity.getApplicationContext(), HuodongDetailsActivity.class);
                intent.putExtra("Url", activity.currentUrl);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
