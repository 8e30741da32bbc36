// Stand-in for an Umeng share SDK SSO handler, obfuscated name (not served by any registry): registers nothing.
package com.umeng.socialize.sso;

public class n {

	/** Adds the handler to the share SDK. */
	public void i() {
	}
}
