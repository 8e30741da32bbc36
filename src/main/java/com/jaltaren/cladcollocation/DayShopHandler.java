package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaltaren.cladcollocation.adapter.BuyNineRankAdapter;

class DayShopHandler extends Handler {
    final Day_shopActivity activity;


    /**
     * Only 1002 is acted on; every other code, including 1001, is ignored here.
     */
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 1002:
        }
        // If the result is null, the loading layout stays visible. The adapter and scroll listener
        // are installed only once data exists.
        if (this.activity.items != null) {
            this.activity.adapter = new BuyNineRankAdapter(this.activity, this.activity.items, this.activity.imageParams);
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.listView.setOnScrollListener(this.activity.new DayShopScrollListener());
        }
    }

    DayShopHandler(Day_shopActivity paramDay_shopActivity) {
        this.activity = paramDay_shopActivity;
    }
}
