package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaltaren.cladcollocation.common.AppUtil;
import com.jaltaren.cladcollocation.data.ImageLoader;

class TabBarHandler extends Handler {

	private final TabBarActivity activity;

	TabBarHandler(TabBarActivity activity) {
		this.activity = activity;
	}

	/**
	 * 1001 from TabBarLoader is not handled, so the ad layout keeps its current state.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Sent by TabBarDelayTask once its delay ends or is interrupted; hides the ad.
		case 1301:
			activity.adLayout.setVisibility(View.GONE);
			break;
		case 1002: {

			// The ad is hidden when there is no ad info or the advertised package is installed;
			// otherwise its image loads into adImage with kaiji_img as a placeholder.
			if (activity.adInfo != null) {
				if (AppUtil.isPackageInstalled(activity, activity.adInfo.getFilterKey())) {
					activity.adLayout.setVisibility(View.GONE);
				} else {
					// 显示广告
					new ImageLoader(activity).displayImageWithStub(activity.adInfo.getImageUrl(), activity, activity.adImage, 1000, R.drawable.kaiji_img);
				}
			} else {
				activity.adLayout.setVisibility(View.GONE);
			}
		}
			break;
		}
	}
}
