/*
 * Shows a splash layout, stores the screen size in ScreenUtil, and runs WelcomeNavigateRunnable
 * after a delay. Each onResume checks the network and posts the navigation, and onPause drops it.
 * Leaving the screen before the delay ends cancels it, and returning restarts the full delay.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.jaltaren.cladcollocation.common.ScreenUtil;

public class WelcomeActivity extends Activity {

	/**
	 * Milliseconds, as postDelayed expects, so navigation fires 2000 ms after each onResume.
	 */
	private final int splashDelay = 2000; // splash持续的时间

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		saveScreenSize();
	}

	private void saveScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ScreenUtil.setScreenWidth(dm.widthPixels);
		ScreenUtil.setScreenHeight(dm.heightPixels);
	}

	@Override
	public void onResume() {
		super.onResume();
		Boolean isNetworkOpen = NetworkUtil.isNetworkAvailable(getApplicationContext());
		if (isNetworkOpen.booleanValue()) {
			// Only the connected case writes this flag; without a network it is left unchanged and
			// a toast is shown.
			ScreenUtil.setNetworkSeen(true);
		} else {
			Toast.makeText(getApplicationContext(), "网络未打开！正在读取历史缓存浏览...",
					Toast.LENGTH_LONG).show();
		}
		// Runs on every resume; onPause removes the pending navigation, so one is posted at a time.
		scheduleStart();
	}

	private void scheduleStart() {
        // A new Handler is made each time, and onPause clears whatever it holds. Because onPause
        // follows an onResume, handler is set by then.
        handler = new Handler();
        handler.postDelayed(new WelcomeNavigateRunnable(WelcomeActivity.this), splashDelay);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
	}

}
