/*
 * Starts a new DarenRefreshTask each time the list's pull-to-refresh fires. A fresh instance is
 * needed because an AsyncTask can run only once.
 */
package com.jaltaren.cladcollocation;

import com.jaltaren.cladcollocation.myview.MyListView;

class DarenRefreshListener implements MyListView.OnRefreshListener {
    final DarenActivity activity;


    public void onRefresh() {
        new DarenRefreshTask(this).execute(new Void[]{null, null, null});
    }

    DarenRefreshListener(DarenActivity paramDarenActivity) {
        this.activity = paramDarenActivity;
    }
}
