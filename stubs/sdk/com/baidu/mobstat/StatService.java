// Stand-in for the Baidu mobile statistics SDK (not served by any registry): records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void setAppChannel(Context context, String channel, boolean saveChannel) {
	}

	/**
	 * exceptionLog is ignored here, while the Baidu SDK uses it to turn on its exception logging.
	 */
	public static void setOn(Context context, int exceptionLog) {
	}

	public static void setDebugOn(boolean debug) {
	}
}
