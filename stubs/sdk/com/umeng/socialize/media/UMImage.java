// Stand-in for the Umeng share SDK's share image (not served by any registry): loads nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

	public UMImage(Context context, int resId) {
	}

	public UMImage(Context context, String url) {
	}
}
