/*
 * Returns an InputStream for a URL, backed by a file in DataFileCache. openStream serves the
 * cached file while it is fresh enough for the current connection type, and otherwise downloads
 * into that file and reads it back. openStream must run before download, because download writes
 * to the cacheFile field that openStream sets. openNetworkStream reads straight from HTTP without
 * using the cache.
 */
package com.jaltaren.cladcollocation.data;

import android.content.Context;

import com.jaltaren.cladcollocation.cache.DataFileCache;
import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.jaltaren.cladcollocation.common.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
	private Context context = null;
	private File cacheFile = null;
	private DataFileCache cache = null;
	/**
	 * Maximum ages in milliseconds: 60000 (one minute) applies on mobile and 18000 (18 s) on
	 * Wi-Fi.
	 */
	public static final int REFRESH_INTERVAL_LONG = 1 * 60 * 1000;
	public static final int REFRESH_INTERVAL_SHORT = 18000;

	public Downloader(Context context) {
		this.context = context;
		this.cache = new DataFileCache(context);
	}

	public InputStream openStream(String strUrl) throws Exception {
		InputStream stmReturn = null;
		if (strUrl != null) {
			cacheFile = cache.getFile(strUrl);			
			if (NetworkUtil.isNetworkAvailable(context)) {
				if (cacheFile.exists()	&& cacheFile.isFile()) {
					// Age of the cached copy. A 30 s old file is fetched again on Wi-Fi (30000 >
					// 18000) but is served from cache on mobile (30000 < 60000). A connection that
					// is neither Wi-Fi nor mobile uses the cache. A negative age leaves the result
					// null.
					long lastUpdateMillis = System.currentTimeMillis()
							- cacheFile.lastModified();
					if (lastUpdateMillis >= 0) {
						if ((NetworkUtil.isWifi(context))
								&& (lastUpdateMillis > REFRESH_INTERVAL_SHORT)) {
							stmReturn = download(strUrl);
						} else if ((NetworkUtil.isMobile(context))
								&& (lastUpdateMillis > REFRESH_INTERVAL_LONG)) {
							stmReturn = download(strUrl);
						} else {
							stmReturn = new FileInputStream(cacheFile);
						}
					}
				} else {
					stmReturn = download(strUrl);
				}
			} else if (cacheFile.exists() && cacheFile.isFile()) {
				stmReturn = new FileInputStream(cacheFile);
			}
		}
		return stmReturn;
	}

	public InputStream download(String strUrl) throws Exception {
		URL url = new URL(strUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(6000);
		InputStream is = conn.getInputStream();
		StreamUtils.copyToFile(is, cacheFile);
		return new FileInputStream(cacheFile);
	}

	public InputStream openNetworkStream(String strUrl) throws Exception {
		InputStream stmReturn = null;
		if ((strUrl != null) && (NetworkUtil.isNetworkAvailable(context))) {
			URL url = new URL(strUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(6000);
			// Returns the raw connection stream. The result is null when the URL is null or no
			// network is available.
			stmReturn = conn.getInputStream();
		}
		return stmReturn;
	}

}
