/*
 * Opens Match_Style_CatActivity for one MatchItem, passing its picture URL, content id, like count
 * and count text as intent extras.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;

import com.jaltaren.cladcollocation.Match_Style_CatActivity;

class CategoryClickListener implements View.OnClickListener {
	private final int position;
	final CategoryAdapter adapter;

	CategoryClickListener(CategoryAdapter a, int pos) {
		adapter = a;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, Match_Style_CatActivity.class);
		
		// The item is read from the adapter's list when the user taps, so the position must still
		// be valid in that list at that moment.
		intent.putExtra("pic_url", adapter.items.get(position).getPicUrl());
		intent.putExtra("content_id", adapter.items.get(position).getContentId());
		intent.putExtra("love", adapter.items.get(position).getLove());
		intent.putExtra("count", adapter.items.get(position).getCountNum());
		
		adapter.activity.startActivity(intent);
	}
}
