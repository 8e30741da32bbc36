// Stand-in for the Umeng feedback SDK, obfuscated form (not served by any registry): opens nothing.
package com.umeng.fb;

import android.content.Context;

public class l {

	public l(Context context) {
	}

	/** Would open the feedback screen; starts nothing. */
	public void f() {
	}
}
