/*
 * Jumps the Day_shopActivity list back to its first row, aligned to the top edge, each time the
 * attached view is clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class DayShopScrollTopListener implements View.OnClickListener {
    final Day_shopActivity activity;


    public void onClick(View paramView) {
        this.activity.listView.setSelectionFromTop(0, 0);
    }

    DayShopScrollTopListener(Day_shopActivity paramDay_shopActivity) {
        this.activity = paramDay_shopActivity;
    }
}
