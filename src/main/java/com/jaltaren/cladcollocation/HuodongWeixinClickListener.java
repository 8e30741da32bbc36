/*
 * Launches another installed app when its view is clicked, using the activity's package manager to
 * build the launch intent.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

class HuodongWeixinClickListener implements View.OnClickListener {

    private final HuodongDetailsActivity activity;

    HuodongWeixinClickListener(HuodongDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens WeChat; where it is not installed nothing opens.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // getLaunchIntentForPackage also returns null when the package exists but has no launcher
        // activity.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
