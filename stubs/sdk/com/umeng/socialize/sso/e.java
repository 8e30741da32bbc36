// Stand-in for the Umeng share SDK's QZone SSO handler, obfuscated name (not served by any registry): registers nothing.
package com.umeng.socialize.sso;

import android.content.Context;

public class e {

	public e(Context context, String appId, String appKey) {
	}

	/** Adds the handler to the share SDK. */
	public void i() {
	}
}
