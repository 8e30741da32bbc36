// Stand-in for the Umeng share SDK's SMS handler, obfuscated name (not served by any registry): registers nothing.
package com.umeng.socialize.sso;

public class q {

	/** Adds the handler to the share SDK. */
	public void i() {
	}
}
