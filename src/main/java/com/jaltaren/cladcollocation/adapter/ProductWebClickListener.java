/*
 * Opens the first product of a BuyNineRankAdapter row in WebActivity when the network is
 * available, and otherwise shows a long toast. Unlike the popular-recommendation listeners, every
 * ProductBean argument comes from the item, including discount, start discount, on-sale and like
 * count. The URL is AppConfig.itemGotoUrl with the item id appended.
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
 * 商品--web跳转监听
 */
class ProductWebClickListener implements View.OnClickListener {
	final BuyNineRankAdapter adapter;
	private final int position;
	
	ProductWebClickListener(BuyNineRankAdapter adapter, int position) {
		this.adapter = adapter;
        this.position = position;
    }
	
	@Override
	public void onClick(View view) {
		// The connectivity check comes first, so when offline the web screen does not open and the
		// toast is the only feedback.
		if (NetworkUtil.isNetworkAvailable(adapter.activity)) {
			Intent intent = new Intent(adapter.activity, WebActivity.class);
			intent.putExtra("flag", 2001);
            intent.putExtra("titleContent", adapter.items.get(position).getTitle());
            intent.putExtra("url", AppConfig.itemGotoUrl+adapter.items.get(position).getItemId());
            intent.putExtra("bean", new ProductBean(adapter.items.get(position).getItemId(), adapter.items.get(position).getTitle(), 
            		adapter.items.get(position).getImageUrl(), adapter.items.get(position).getPrice(), adapter.items.get(position).getOriginalPrice(), 
            		adapter.items.get(position).getDiscount(), adapter.items.get(position).getStartDiscount(), adapter.items.get(position).getOnSale(),
            		adapter.items.get(position).getLikeCount()));
			adapter.activity.startActivity(intent);
        } else {
			Toast.makeText(adapter.activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
        }
	}

}
