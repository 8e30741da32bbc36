/*
 * Opens WebActivity with flag 2003 for one RecommendItem, sending its link URL, its title twice
 * (as titleContent and as adb) and a fixed stats label. The item is fetched from the adapter's
 * list when the tap happens.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaltaren.cladcollocation.WebActivity;

/**
 * 软件推荐列表项点击监听器
 *
 */
class RecommendClickListener implements OnClickListener {

    final RecommendAdapter adapter;
    private final int position;

    RecommendClickListener(RecommendAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.activity, WebActivity.class);
        intent.putExtra("flag", 2003);
        intent.putExtra("url", adapter.items.get(position).getLinkUrl());
        intent.putExtra("titleContent", adapter.items.get(position).getTitle());
        intent.putExtra("adb", adapter.items.get(position).getTitle());
        intent.putExtra("actStats", "\u8f6f\u4ef6\u63a8\u8350");
        adapter.activity.startActivity(intent);

    }
}
