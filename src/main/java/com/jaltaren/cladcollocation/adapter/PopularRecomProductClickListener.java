/*
 * Opens the tapped product's page in WebActivity when the network is available, and otherwise
 * shows a long toast asking the user to check the connection. The intent carries flag 2001, the
 * item title, a URL formed by appending the item id to AppConfig.itemGotoUrl, and a ProductBean
 * built from the id, title, image, price and original price, with its remaining four arguments
 * fixed at "-1".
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
 * 人气推荐商品--web跳转监听
 */
class PopularRecomProductClickListener implements View.OnClickListener {
	final PopularRecomProductAdapter adapter;
	private final int position;
	PopularRecomProductClickListener(PopularRecomProductAdapter adapter, int position) {
		this.adapter = adapter;
        this.position = position;
    }		
	
	@Override
	public void onClick(View view) {
		// The item is read from the adapter's list at click time, at the position captured when
		// the row was bound.
		if (NetworkUtil.isNetworkAvailable(adapter.activity)) {
			Intent intent = new Intent(adapter.activity, WebActivity.class);
			intent.putExtra("flag", 2001);
            intent.putExtra("titleContent", adapter.items.get(position).getTitle());
            intent.putExtra("url", AppConfig.itemGotoUrl+adapter.items.get(position).getItemId());
            intent.putExtra("bean", new ProductBean(adapter.items.get(position).getItemId(), adapter.items.get(position).getTitle(), 
            		adapter.items.get(position).getImageUrl(), adapter.items.get(position).getPrice(), adapter.items.get(position).getOriginalPrice(), 
            		"-1", "-1", "-1", "-1"));
			adapter.activity.startActivity(intent);
        } else {
			Toast.makeText(adapter.activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
        }
	}

}
