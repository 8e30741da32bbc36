/*
 * On click, calls f.b with the key click_search, then opens SearchActivity from the owning
 * FindActivity if NetworkUtil reports a connection, or shows a long toast asking the user to retry
 * later.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.umeng.a.f;

/**
 * 发现页面的搜索按钮响应动作
 */
class FindSearchClickListener implements View.OnClickListener {

    final FindActivity activity;

    FindSearchClickListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The f.b call comes before the network check, so it runs on every click, whether or not
        // the search screen opens.
        f.b(this.activity, "click_search");
        Boolean isNetworkOpen = NetworkUtil.isNetworkAvailable(this.activity);
        if (isNetworkOpen.booleanValue()) {
            Intent i = new Intent(this.activity, SearchActivity.class);
            this.activity.startActivity(i);
        } else {
            Toast.makeText(this.activity, "目前网络不稳定，请稍后再试...", Toast.LENGTH_LONG).show();
        }
    }
}
