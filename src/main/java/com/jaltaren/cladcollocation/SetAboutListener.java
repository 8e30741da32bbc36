/*
 * Opens AboutActivity from the settings screen, passing the event to f.b before starting it.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.umeng.a.f;

class SetAboutListener implements View.OnClickListener {

	private final SetActivity activity;

	SetAboutListener(SetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		Intent it = new Intent(activity, AboutActivity.class);
		f.b(activity, "set", "关于我们");
		activity.startActivity(it);
	}
}
