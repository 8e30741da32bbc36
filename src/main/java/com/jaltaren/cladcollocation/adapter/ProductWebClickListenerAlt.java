/*
 * Follows the same flow as ProductWebClickListener but for the second product in a
 * BuyNineRankAdapter row: every value comes from the item's getSecond accessors, so the title, the
 * URL and the ProductBean all describe the second product. Without network it shows a long toast
 * instead of opening WebActivity.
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
 * 第二个商品--web跳转监听
 */
class ProductWebClickListenerAlt implements View.OnClickListener {
	final BuyNineRankAdapter adapter;
	private final int position;
	
	ProductWebClickListenerAlt(BuyNineRankAdapter adapter, int position) {
		this.adapter = adapter;
        this.position = position;
    }
	
	@Override
	public void onClick(View view) {
		if (NetworkUtil.isNetworkAvailable(adapter.activity)) {
			Intent intent = new Intent(adapter.activity, WebActivity.class);
			intent.putExtra("flag", 2001);
            // Each field read here must use a Second accessor; mixing in a first-product getter
            // would open one product's page with another product's details.
            intent.putExtra("titleContent", adapter.items.get(position).getSecondTitle());
            intent.putExtra("url", AppConfig.itemGotoUrl+adapter.items.get(position).getSecondItemId());
            intent.putExtra("bean", new ProductBean(adapter.items.get(position).getSecondItemId(), adapter.items.get(position).getSecondTitle(), 
            		adapter.items.get(position).getSecondImageUrl(), adapter.items.get(position).getSecondPrice(), adapter.items.get(position).getSecondOriginalPrice(), 
            		adapter.items.get(position).getSecondDiscount(), adapter.items.get(position).getSecondStartDiscount(), adapter.items.get(position).getSecondOnSale(), 
            		adapter.items.get(position).getSecondLikeCount()));
			adapter.activity.startActivity(intent);
        } else {
			Toast.makeText(adapter.activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
        }
	}

}
