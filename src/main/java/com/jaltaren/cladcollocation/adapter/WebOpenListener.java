/*
 * Opens WebActivity for one product cell of MatchSpecialGridAdapter when a network is available,
 * and otherwise shows a long toast.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.WebActivity;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.NetworkUtil;

class WebOpenListener implements View.OnClickListener {
	private final int position;
	final MatchSpecialGridAdapter adapter;

	WebOpenListener(MatchSpecialGridAdapter a, int pos) {
		adapter = a;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		// The network is checked on each tap, so losing the network after the cell was bound leads
		// to the toast.
		if (NetworkUtil.isNetworkAvailable(adapter.activity)) {
			Intent intent = new Intent(adapter.activity, WebActivity.class);
			intent.putExtra("flag", 2001);
			intent.putExtra("titleContent", adapter.items.get(position).getTitle());
			// The page address is AppConfig.itemGotoUrl with the item id appended. The title and
			// the id come from the item at this listener's position, read when the user taps.
			intent.putExtra("url",
					AppConfig.itemGotoUrl	+ adapter.items.get(position).getItemId());
			intent.putExtra("bean", new ProductBean(adapter.items.get(position).getItemId(),
					adapter.items.get(position).getTitle(), adapter.items.get(position)
							.getImageUrl(), adapter.items.get(position).getPrice(), adapter.items
							.get(position).getPrice(), "10"));// 附加商品属性
			adapter.activity.startActivity(intent);
		} else {
			Toast.makeText(adapter.activity, "网络未打开！请检查网络连接...",
					Toast.LENGTH_LONG).show();
		}
	}
	
}
