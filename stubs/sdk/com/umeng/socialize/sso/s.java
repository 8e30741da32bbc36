// Stand-in for the Umeng share SDK's QQ SSO handler, obfuscated name (not served by any registry): registers nothing.
package com.umeng.socialize.sso;

import android.content.Context;

public class s {

	public s(Context context, String appId, String appKey) {
	}

	/** Adds the handler to the share SDK. */
	public void i() {
	}
}
