/*
 * Opens a web search for the tapped category name when the network is available, and otherwise
 * shows a long toast. The intent uses flag 2002, not the 2001 used by the product listeners, and a
 * title made of a fixed site prefix followed by the category name.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.WebActivity;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.NetworkUtil;

/**
 * 搜索推荐--web跳转监听
 */
class SearchSuggestClickListener implements View.OnClickListener {
	final SearchSuggestAdapter adapter;
	private final int position;
				
	SearchSuggestClickListener(SearchSuggestAdapter adapter, int position) {
		this.adapter = adapter;
        this.position = position;
    }		
	
	@Override
	public void onClick(View view) {
		if (NetworkUtil.isNetworkAvailable(adapter.activity)) {
			Intent intent = new Intent(adapter.activity, WebActivity.class);
			intent.putExtra("flag", 2002);
            intent.putExtra("titleContent", "淘宝网："+adapter.items.get(position).getName());
            // The category name is appended to searchTbUrl exactly as it is stored.
            intent.putExtra("url", AppConfig.searchTbUrl+adapter.items.get(position).getName());
			// The category is read at click time from the adapter's list, at the position captured
			// during binding.
			adapter.activity.startActivity(intent);
        } else {
			Toast.makeText(adapter.activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
        }
	}

}
