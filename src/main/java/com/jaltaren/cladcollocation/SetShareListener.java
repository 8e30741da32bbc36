/*
 * A click passes the event to f.b and shows a toast saying the share feature is not yet available.
 */
package com.jaltaren.cladcollocation;

import android.view.View;
import android.widget.Toast;

import com.umeng.a.f;

class SetShareListener implements View.OnClickListener {

	private final SetActivity activity;

	SetShareListener(SetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		f.b(activity, "set", "好友分享");
		Toast.makeText(activity, "亲！目前为第一版，功能尚未完善；抱歉给您带来不便...", Toast.LENGTH_SHORT).show();
	}
}
