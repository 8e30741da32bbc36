/*
 * Clears the image cache and then the data cache in the click handler, between a start toast and a
 * done toast.
 */
package com.jaltaren.cladcollocation;

import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.cache.DataFileCache;
import com.jaltaren.cladcollocation.cache.ImageFileCache;
import com.umeng.a.f;

class SetClearCacheListener implements View.OnClickListener {

	private final SetActivity activity;

	SetClearCacheListener(SetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		f.b(activity, "set", "清楚缓存");
		Toast.makeText(activity, "正在清除缓存……", Toast.LENGTH_SHORT).show();
		// Each click builds new cache objects over the activity. Both clear() calls return before
		// the done toast is queued.
		ImageFileCache fileCache = new ImageFileCache(activity);
		fileCache.clear();
		DataFileCache dataCache = new DataFileCache(activity);
		dataCache.clear();
		Toast.makeText(activity, "缓存已清除！", Toast.LENGTH_SHORT).show();
	}
}
