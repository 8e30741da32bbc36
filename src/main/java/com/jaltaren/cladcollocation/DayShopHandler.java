/*
 * Turns the 1001 and 1002 codes that DayShopLoadRunnable posts into changes on Day_shopActivity.
 * On 1002 it builds a BuyNineRankAdapter from the loaded items and image parameters, attaches it
 * and a scroll listener to the list, and hides the loading layout.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.BuyNineRankAdapter;

class DayShopHandler extends Handler {
    final Day_shopActivity activity;


    /**
     * 1002 shows the loaded list; 1001 hides the loading layout and reports the failure.
     */
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 1001:
                this.activity.loadingLayout.setVisibility(View.GONE);
                Toast.makeText(this.activity.getApplicationContext(), "当前网络无数据可加载...", Toast.LENGTH_LONG).show();
                return;
            case 1002:
        }
        // Case 1002 falls out of the switch to here. If items is still null, nothing changes and
        // the loading layout stays visible.
        if (this.activity.items != null) {
            this.activity.adapter = new BuyNineRankAdapter(this.activity, this.activity.items, this.activity.imageParams);
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.loadingLayout.setVisibility(View.GONE);
            // The scroll listener is attached only after the adapter is set.
            this.activity.listView.setOnScrollListener(this.activity.new DayShopScrollListener());
        }
    }

    DayShopHandler(Day_shopActivity paramDay_shopActivity) {
        this.activity = paramDay_shopActivity;
    }
}
