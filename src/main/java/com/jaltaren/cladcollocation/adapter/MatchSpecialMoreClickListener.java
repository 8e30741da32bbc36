/*
 * Opens Match_SpecialActivity for the row's album when its see-more text is tapped, sending the
 * same title and col_album_id extras as MatchSpecialItemClickListener does for a tap on the row.
 * The item is read from the adapter's list when tapped.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;

import com.jaltaren.cladcollocation.Match_SpecialActivity;

/**
 * 查看更多跳转
 */
class MatchSpecialMoreClickListener implements View.OnClickListener {
	final MatchSpecialAdapter adapter;
	private final int position;
	
	MatchSpecialMoreClickListener(MatchSpecialAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
			
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, Match_SpecialActivity.class);
		intent.putExtra("title", adapter.items.get(position).getTitle());
		// The value is the album id of the item at the captured position, under the same key the
		// row listener uses.
		intent.putExtra("col_album_id", adapter.items.get(position).getAlbumId());
		adapter.activity.startActivity(intent);
	}

}
