// Stand-in for the Umeng share SDK's share settings (not served by any registry): keeps nothing.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.q;

public class SocializeConfig {

	/** Adds an SSO handler. */
	public void a(q handler) {
	}

	/** Sets the platforms the share panel lists. */
	public void a(SHARE_MEDIA... platforms) {
	}
}
