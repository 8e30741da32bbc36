/*
 * A WebView that sets itself up the same way in every constructor. It fills its parent with
 * LinearLayout params, enables JavaScript, DOM storage, app cache and geolocation, and fits wide
 * pages to the screen. It also requests focus whenever it is touched down or up without already
 * having it. Only the three-argument constructor asks for focus right away.
 */
package com.jaltaren.cladcollocation.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class MyWebView extends WebView {
	public MyWebView(Context context) {
		super(context);
		init();
	}

	public MyWebView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		init();
		// Focus is requested at construction only in this constructor.
		requestFocus(android.view.View.FOCUS_DOWN);
	}

	public MyWebView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint({ "SdCardPath", "SetJavaScriptEnabled" })
	private void init() {

		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		setScrollbarFadingEnabled(true);

		final WebSettings webSetting = this.getSettings();

		webSetting.setSupportZoom(false);
		webSetting.setGeolocationEnabled(true);
		webSetting.setGeolocationDatabasePath("/data/data/hz/databases/");
		webSetting.setJavaScriptEnabled(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// Together these lay the page out at its own viewport width, then zoom out so the whole
		// width fits the screen.
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setDomStorageEnabled(true);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			// DOWN and UP both fall through to this check. Every event is still passed to
			// WebView's own handling.
			if (!this.hasFocus()) {
				this.requestFocus();
			}
		}
		return super.onTouchEvent(motionevent);
	}
}
