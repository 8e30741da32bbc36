/*
 * Handles a tap on a recommendation row in one of two ways, chosen by the item's more field. When
 * it equals "0" the item is a single product: with network available it opens WebActivity on the
 * item URL and passes a ProductBean, and otherwise it shows a long toast. Any other value, null
 * included, opens Popular_recomProductActivity with the more and type values.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.Popular_recomProductActivity;
import com.jaltaren.cladcollocation.WebActivity;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.NetworkUtil;

/**
 * 人气推荐--跳转监听：购买打开web页，否则打开更多推荐
 */
class PopularRecomClickListener implements View.OnClickListener {
	final PopularRecomAdapter adapter;
	private final int position;
	PopularRecomClickListener(PopularRecomAdapter adapter, int position) {
		this.adapter = adapter;
        this.position = position;
    }		
	
	@Override
	public void onClick(View view) {
		if ("0".equals(adapter.items.get(position).getMore())) {
			if (NetworkUtil.isNetworkAvailable(adapter.activity)) {
				Intent intent = new Intent(adapter.activity, WebActivity.class);
				intent.putExtra("flag", 2001);
				intent.putExtra("titleContent", adapter.items.get(position).getTitle());
				intent.putExtra("url", AppConfig.itemGotoUrl+adapter.items.get(position).getItemId());
				// Id, title, image, price and original price come from the tapped item, while the
				// last four constructor arguments are fixed "-1" literals.
				intent.putExtra("bean", new ProductBean(adapter.items.get(position).getItemId(), adapter.items.get(position).getTitle(), 
						adapter.items.get(position).getImageUrl(), adapter.items.get(position).getPrice(), adapter.items.get(position).getOriginalPrice(), 
						"-1", "-1", "-1", "-1"));
				adapter.activity.startActivity(intent);
			} else {
				Toast.makeText(adapter.activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
			}
		} else {
			Intent intent = new Intent(adapter.activity, Popular_recomProductActivity.class);
			// more is passed as stored, so it is whichever non-"0" value selected this branch.
			intent.putExtra("more", adapter.items.get(position).getMore());
            intent.putExtra("type", adapter.items.get(position).getType());
			adapter.activity.startActivity(intent);
		}
	}

}
