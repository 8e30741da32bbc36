/*
 * Click handler that acts on the activity's buttonState, but only while NetworkUtil reports a
 * network. State 0 calls joinDraw. State 1 shows a long toast saying the user has already joined
 * the draw, and state 2 says the draw period has not begun.
 */
package com.jaltaren.cladcollocation;

import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.NetworkUtil;

class HuodongDetailsDrawListener implements View.OnClickListener {

    private final HuodongDetailsActivity activity;

    HuodongDetailsDrawListener(HuodongDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no network the tap does nothing and shows no message; buttonState values other than
        // 0, 1 or 2 are also ignored.
        if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
            switch (activity.buttonState) {
                case 0:
                    activity.joinDraw();
                    break;
                case 1:
                    Toast.makeText(activity.getApplicationContext(), "您已参与抽奖", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(activity.getApplicationContext(), "未至抽奖时间段", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
