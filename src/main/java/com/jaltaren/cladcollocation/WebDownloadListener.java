/*
 * Turns each download the WebView starts into a request to DownloadApkService. Only the URL is
 * passed on, while the user agent, content disposition, MIME type and length are dropped.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.webkit.DownloadListener;

import com.jaltaren.cladcollocation.myservice.DownloadApkService;

class WebDownloadListener implements DownloadListener {
	final WebActivity activity;

	WebDownloadListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(activity, DownloadApkService.class);
		intent.putExtra("url", url);
		// startService returns at once, and the service does the download.
		activity.startService(intent);
	}
}
