/*
 * Opens a web page for the promotion: the activity page when both the login flag and the verified
 * flag equal "true", otherwise the login page, with the item layout hidden. JavaScript is enabled,
 * and a WebViewClient object built with this activity is attached after the first load is
 * requested. The back key, and the back button's listener object, work with the same instance.
 * startLoadThread and reloadAfterDelay let other classes start a data thread or post a delayed
 * refresh, and findTokenIndex finds "token" in a URL.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.HuodongItem;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

public class HuodongLoginWebActivity extends Activity {

	private WebView webView;
	private ProgressBar spinner;
	private ImageView backButton;
	ProgressBar progressBar = null;
	DataRepository helper = new DataRepository();
	String currentUrl = null;
	Handler handler = new HuodongLoginWebHandler(this);
	
	HuodongItem huodong;
	RelativeLayout itemLayout;
	private String savedUrl, cachedUrl, baseUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hudong_web);
		backButton = (ImageView) findViewById(R.id.back);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webView = (WebView) findViewById(R.id.webview);
		itemLayout = (RelativeLayout) findViewById(R.id.rl_item);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setDrawingCacheEnabled(true);
		webView.canGoBackOrForward(10);
		// Both flags must be exactly "true"; a null or any other value sends the user to the login
		// page.
		if ("true".equals(ScreenUtil.getLoginFlag())
				&& "true".equals(ScreenUtil.getVerifiedFlag())) {
			webView.loadUrl(AppConfig.huodongWebUrl);
		} else {
			webView.loadUrl(AppConfig.loginUrl);
			itemLayout.setVisibility(View.GONE);
		}
		progressBar.setVisibility(View.GONE);
		webView.clearHistory();
		bindListeners();
	}
	
	private void bindListeners(){
		backButton.setOnClickListener(new HuodongLoginWebBackListener(this));
		webView.setWebViewClient(new HuodongWebViewClient(this));
	}

	final void startLoadThread() {
		new Thread(new HuodongDataLoader(this)).start();
	}

	void reloadAfterDelay(int millis) {
		// new Handler() binds to the calling thread's Looper, so the caller needs a Looper, such
		// as the main thread.
		new Handler().postDelayed(new HuodongRefreshRunnable(this), millis);
	}
	
	public int findTokenIndex(String Url){
		// Returns the index of the first case-sensitive "token", or -1 if it is absent; for
		// "a?token=x" the result is 2. A null Url throws.
		return Url.indexOf("token");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the activity straight away instead of stepping back through the
		// WebView's history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
