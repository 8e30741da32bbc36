/*
 * Opens a web page whose address arrives in the "URL" extra of the launching intent. It records
 * the screen width and height in ScreenUtil before binding views. Both the on-screen back button
 * and the hardware back key leave through WelcomeActivity. When the intent has no extras, the
 * screen starts WelcomeActivity and finishes itself.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

public class UmengWebActivity extends Activity {
    private WebView webView;
    //进度条
    ProgressBar progressBar = null;
    //返回按钮
    private ImageView backView;
    //页面链接
    private String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umeng_web);

        //读取链接
        readUrl();

        // Width and height are both stored here, since this screen can open without passing
        // through the tab screen.
        setupScreenSize();

        //获取布局元素
        backView = (ImageView) findViewById(R.id.back);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (WebView) findViewById(R.id.webview);

        // JavaScript is enabled before loadUrl so the page's scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDrawingCacheEnabled(true);
        webView.canGoBackOrForward(10);
        webView.loadUrl(url);
        // The progress bar is hidden as soon as loading is requested.
        progressBar.setVisibility(View.GONE);
        // Clears the WebView's back and forward list after the load is requested.
        webView.clearHistory();
        //绑定监听器
        bindListeners();
    }

    private void setupScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //保存屏幕宽度
        ScreenUtil.setScreenWidth(dm.widthPixels);
        //保存屏幕高度
        ScreenUtil.setScreenHeight(dm.heightPixels);
    }

    private void readUrl() {
        Bundle bundle = getIntent().getExtras();
        // With extras but no "URL" key, getString returns null and url stays null.
        if (null != bundle) {
            //推送发过来的网页链接
            url = bundle.getString("URL");
        } else {
            // Redirects to WelcomeActivity and finishes this screen.
            Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        //返回按钮监听
        backView.setOnClickListener(new UmengWebJumpListener(this));
        //设置WebViewClient
        webView.setWebViewClient(new UmengWebViewClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true and always goes to WelcomeActivity; it never
        // steps back through web history. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent it = new Intent(getApplicationContext(), WelcomeActivity.class);
            startActivity(it);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page name must match the one in onPause for the visit to be recorded.
        MobclickAgent.onPageStart("Umeng_push");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Umeng_push");
        MobclickAgent.onPause(this);
    }
}
