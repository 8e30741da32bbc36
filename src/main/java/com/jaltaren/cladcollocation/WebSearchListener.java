package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.AppUtil;

class WebSearchListener implements View.OnClickListener {
    final WebActivity activity;


    /**
     * Opens a new WebActivity that searches for the current page title. The title is appended
     * URL-encoded to AppConfig.searchTbUrl, and flag 2002 is passed along.
     */
    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, WebActivity.class);
        localIntent.putExtra("flag", 2002);
        localIntent.putExtra("url", AppConfig.searchTbUrl + AppUtil.urlEncodeUtf8(this.activity.pageTitle));
        localIntent.putExtra("titleContent", "搜索：" + this.activity.pageTitle);
        this.activity.startActivity(localIntent);
    }

    WebSearchListener(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }
}
