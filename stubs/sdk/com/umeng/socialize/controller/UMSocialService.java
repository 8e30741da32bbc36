// Stand-in for the Umeng share SDK's share service (not served by any registry): shares nothing.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();

	/** Sets the share media. */
	public void a(UMediaObject media) {
	}

	/** Sets the share text. */
	public void a(String text) {
	}

	public SocializeConfig c() {
		return config;
	}

	/** Would open the share panel; shows nothing. */
	public void share(Activity activity, boolean forceLogin) {
	}
}
