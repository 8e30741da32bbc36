/*
 * Supplies the channel name and device id that requests are tagged with.
 */
package com.jaltaren.cladcollocation.common;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ChannelUtil {

	// The channel the addresses in AppConfig carry (app_channel=baidu).
	public static String getChannel(Context context) {
		// Fixed value. The context is not read.
		return "baidu";
	}

	// app_oid is the device id, as WebActivity appends it.
	public static String getAppOid(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId may return null on devices with no telephony id.
		return telephonyManager.getDeviceId();
	}
}
