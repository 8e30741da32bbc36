/*
 * Finishes the Day_shopActivity it was constructed with whenever the attached view is clicked,
 * which closes that screen.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class DayShopCloseListener implements View.OnClickListener {
    final Day_shopActivity activity;

    DayShopCloseListener(Day_shopActivity paramDay_shopActivity) {
        this.activity = paramDay_shopActivity;
    }


    public void onClick(View paramView) {
        this.activity.finish();
    }
}
