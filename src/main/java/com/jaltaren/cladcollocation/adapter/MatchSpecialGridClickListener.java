/*
 * Opens the tapped album's item in WebActivity when the network is available, and otherwise shows
 * a long toast saying the network is off. The intent carries flag 2001, the album title, a URL
 * made by appending the item id to AppConfig.itemGotoUrl, and a ProductBean assembled from the
 * album's fields.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.WebActivity;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.NetworkUtil;

/**
 * 搭配专辑--图片web跳转监听
 */
class MatchSpecialGridClickListener implements View.OnClickListener {
	final MatchSpecialGridAdapter adapter;
	private final int position;
	
	MatchSpecialGridClickListener(MatchSpecialGridAdapter adapter, int position) {
		this.adapter = adapter;
        this.position = position;
    }	
	
	
	@Override
	public void onClick(View view) {
		if (NetworkUtil.isNetworkAvailable(adapter.activity)) {
			Intent intent = new Intent(adapter.activity, WebActivity.class);
			intent.putExtra("flag", 2001);
            intent.putExtra("titleContent", adapter.items.get(position).getTitle());
            intent.putExtra("url", AppConfig.itemGotoUrl+adapter.items.get(position).getItemId());
            // The album has a single price, so getPrice fills both price arguments, and the last
            // argument is the fixed literal "10".
            intent.putExtra("bean", new ProductBean(adapter.items.get(position).getItemId(), 
            		adapter.items.get(position).getTitle(), adapter.items.get(position).getImageUrl(), 
            		adapter.items.get(position).getPrice(), adapter.items.get(position).getPrice(),
            		"10"));
			adapter.activity.startActivity(intent);
        } else {
			Toast.makeText(adapter.activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
        }
	}
}
