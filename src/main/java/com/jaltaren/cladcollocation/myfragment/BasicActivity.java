package com.jaltaren.cladcollocation.myfragment;

import android.app.Activity;

import com.umeng.a.f;

public class BasicActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		f.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		f.a(this);
	}
}
