// Stand-in for the Umeng analytics SDK, obfuscated form (not served by any registry): records nothing.
package com.umeng.a;

import android.content.Context;

public class f {

	public static void b(Context context, String eventId) {
	}

	public static void b(Context context, String eventId, String label) {
	}

	public static void d(boolean debug) {
	}

	public static void d(Context context) {
	}

	/** Online parameter read: there is none, so the caller's own fallback runs. */
	public static String e(Context context, String key) {
		return null;
	}
}
