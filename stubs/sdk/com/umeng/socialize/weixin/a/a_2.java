// Stand-in for the Umeng share SDK's WeChat handler, obfuscated name (not served by any registry): registers nothing.
package com.umeng.socialize.weixin.a;

import android.content.Context;

public class a_2 {

	public a_2(Context context, String appId, String appSecret) {
	}

	/** Sets whether it shares to the WeChat moments circle. */
	public void d(boolean toCircle) {
	}

	/** Adds the handler to the share SDK. */
	public void i() {
	}
}
