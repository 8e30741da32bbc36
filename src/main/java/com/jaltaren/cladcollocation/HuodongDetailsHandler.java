/*
 * Applies results from the huodong detail background tasks to the screen. 1007 follows
 * HuodongDetailsLoadTask: the loaded info is stored through ScreenUtil, read back, and its join
 * count is shown. 1002 follows HuodongDetailsCheckTask: the action button is marked as joined in
 * both branches, but only a true joined sets buttonState to 1 and calls runDelayed(200). 1001
 * shows a network-failure toast and hides itemLayout.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.ScreenUtil;

/**
 * Handler for huodong details UI updates.
 */
class HuodongDetailsHandler extends Handler {

    private final HuodongDetailsActivity activity;

    HuodongDetailsHandler(HuodongDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1007:
                if (activity.selectedHuodong != null) {
                    ScreenUtil.setPromotionInfo(activity.selectedHuodong);
                    // The join count shown comes from the object getPromotionInfo returns, which
                    // replaces the field, not directly from the object just loaded.
                    activity.selectedHuodong = ScreenUtil.getPromotionInfo();
                    activity.participantsText.setText(activity.selectedHuodong.getJoinCount() + "人参与");
                    activity.itemLayout.setVisibility(View.GONE);
                }
                break;
            case 1002:
                if (!activity.joined) {
                    activity.itemLayout.setVisibility(View.GONE);
                    Toast.makeText(activity.getApplicationContext(), "参与抽奖失败,或该号码已经参与抽奖！", Toast.LENGTH_LONG).show();
                    activity.actionButton.setText("已参与抽奖");
                    activity.actionButton.setBackgroundResource(R.color.choujiang1);
                } else {
                    // buttonState 1 makes HuodongDetailsDrawListener answer later taps with the
                    // already-joined toast instead of calling joinDraw again.
                    activity.buttonState = 1;
                    activity.actionButton.setText("已参与抽奖");
                    activity.actionButton.setBackgroundResource(R.color.choujiang1);
                    activity.runDelayed(200);
                    Toast.makeText(activity.getApplicationContext(), "成功参与抽奖！", Toast.LENGTH_LONG).show();
                }
                break;
            case 1001:
                Toast.makeText(activity.getApplicationContext(), "抱歉！当前网络不稳定，参与抽奖失败;请重新打开软件...", Toast.LENGTH_LONG).show();
                activity.itemLayout.setVisibility(View.GONE);
                break;
        }
    }
}
