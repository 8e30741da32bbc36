/*
 * Opens Match_ChoiceActivity for one MatchChoiceAdapter row, copying that item's picture URL, love
 * text, content id and count into intent extras. The item is looked up in the adapter's list when
 * the click happens, not when the listener is built.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaltaren.cladcollocation.Match_ChoiceActivity;

/**
 * 搭配推荐适配器内图片点击事件监听器
 *
 */
class MatchChoiceClickListener implements OnClickListener {

	final MatchChoiceAdapter adapter;
	private final int position;

	MatchChoiceClickListener(MatchChoiceAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, Match_ChoiceActivity.class);
		intent.putExtra("pic_url", adapter.items.get(position).getPicUrl());
		intent.putExtra("love", adapter.items.get(position).getLove());
		intent.putExtra("content_id", adapter.items.get(position)
				.getContentId());
		intent.putExtra("count_num", adapter.items.get(position)
				.getCountNum());
		adapter.activity.startActivity(intent);
	}
}
