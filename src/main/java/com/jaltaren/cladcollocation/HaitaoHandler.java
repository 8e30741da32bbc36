/*
 * Handler that applies HaitaoLoadTask's result messages to the Haitao screen. On 1001, sent when
 * the load threw, it shows the empty layout. On 1002 it shows the empty layout for a missing or
 * empty list, or otherwise binds the items to a BuyNineAdapter and attaches a scroll listener.
 * Both codes hide the loading layout.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaltaren.cladcollocation.adapter.BuyNineAdapter;

class HaitaoHandler extends Handler {

    private final HaitaoActivity activity;

    HaitaoHandler(HaitaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                if (activity != null) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.loadingLayout.setVisibility(View.GONE);
                }
                break;
            case 1002:
                // A null list and an empty list both count as no results, so an adapter is only
                // built when at least one item was loaded.
                if (activity.items == null || activity.items.size() == 0) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.adapter = new BuyNineAdapter(
                            activity,
                            activity.items,
                            activity.itemParams
                    );
                    activity.listView.setAdapter(activity.adapter);
                    // HaitaoScrollListener is an inner class of HaitaoActivity, so it is created
                    // through the activity instance with activity.new.
                    activity.listView.setOnScrollListener(activity.new HaitaoScrollListener());
                }
                activity.loadingLayout.setVisibility(View.GONE);
                break;
        }
    }
}
