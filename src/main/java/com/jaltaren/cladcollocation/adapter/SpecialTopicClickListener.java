/*
 * Handles a tap on a topic row whose status allowed opening. When NetworkUtil reports a network it
 * opens WebActivity with flag 2003, the topic's URL and title and a fixed adb label; otherwise it
 * shows a long toast and opens nothing. The topic is read from the adapter's list at tap time.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.jaltaren.cladcollocation.WebActivity;
import com.jaltaren.cladcollocation.common.NetworkUtil;

/**
 * 专题列表项的点击事件监听器类
 *
 */
class SpecialTopicClickListener implements OnClickListener {

    final SpecialTopicAdapter adapter;
    private final int position;

    SpecialTopicClickListener(SpecialTopicAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // The check runs on every tap, so a row bound while offline still opens once the network
        // is back.
        if (NetworkUtil.isNetworkAvailable(adapter.activity)) {
            Intent intent = new Intent(adapter.activity, WebActivity.class);
            intent.putExtra("flag", 2003);
            intent.putExtra("url", adapter.topics.get(position).getUrl());
            intent.putExtra("titleContent", adapter.topics.get(position).getTitle());
            intent.putExtra("adb", "\u6d3b\u52a8");
            adapter.activity.startActivity(intent);
        } else {
            Toast.makeText(adapter.activity, "\u76ee\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5...", Toast.LENGTH_LONG).show();
        }

    }
}
