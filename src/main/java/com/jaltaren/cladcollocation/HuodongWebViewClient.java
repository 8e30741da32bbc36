/*
 * Shows the activity's progress bar while a page loads and hides it when the page finishes. Every
 * intercepted URL gains an app_id parameter and becomes currentUrl. If it carries a token, the
 * login and verified flags that MatchHandler stores in ScreenUtil decide between a delayed reload
 * and a redirect to the login page.
 */
package com.jaltaren.cladcollocation;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;

/**
 * 内部WebViewClient
 */
class HuodongWebViewClient extends WebViewClient {

	final HuodongLoginWebActivity activity;
	
	HuodongWebViewClient(HuodongLoginWebActivity act) {
		this.activity = act;
	}
	
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Appends with "&", so "page?id=7" becomes "page?id=7&app_id=" plus the app id; currentUrl
		// changes even for links the WebView then loads itself.
		activity.currentUrl = url + "&app_id=" + AppConfig.appId;
		// The token is searched in the extended URL, and a result of 0 or below counts as no
		// token.
		if (activity.findTokenIndex(activity.currentUrl) > 0) {
			activity.itemLayout.setVisibility(View.VISIBLE);
			// Both flags must be the exact string "true"; a null flag takes the login branch.
			if ("true".equals(ScreenUtil.getLoginFlag())
					&& "true".equals(ScreenUtil.getVerifiedFlag())) {
				activity.reloadAfterDelay(500);
			} else {
				view.loadUrl(AppConfig.loginUrl);
				activity.itemLayout.setVisibility(View.GONE);
			}
		}
		// A URL with a token is handled above; the WebView loads any other URL itself.
		return activity.findTokenIndex(activity.currentUrl) > 0;
	}
}
