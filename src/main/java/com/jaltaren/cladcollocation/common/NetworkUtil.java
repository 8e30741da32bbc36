/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, and
 * warns the user with a toast when there is none. Every check goes through getActiveNetwork. A
 * null result counts as no network, not wifi and not mobile.
 */
package com.jaltaren.cladcollocation.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isWifi(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Checks only the transport type, not whether the network is connected.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobile(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static void checkNetwork(Activity activity) {
		if (!isNetworkAvailable(activity)) {
			Toast.makeText(activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
		}
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}
}
