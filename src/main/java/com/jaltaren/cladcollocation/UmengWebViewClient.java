/*
 * Drives the UmengWebActivity's WebView. The progress bar is shown while a page loads and hidden
 * when it finishes. Every link goes through shouldOverrideUrlLoading, which either hands it to
 * another app or loads it in the same view.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UmengWebViewClient extends WebViewClient {
    final UmengWebActivity activity;


    public void onPageFinished(WebView view, String url) {
        this.activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }


    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }


    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Non-web schemes are handed to another app
        if ((!uri.getScheme().equals("http")) && (!uri.getScheme().equals("https"))) {
            // The browsable category and null component let the system choose any app that can
            // open the link. On success this activity closes; if no app can open it, the exception
            // is swallowed and the page stays.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            try {
                this.activity.startActivity(intent);
                this.activity.finish();
                return true;
            } catch (Exception e) {
                return true;
            }
        }
        if (url.indexOf("tel:") < 0) {
            view.loadUrl(url);
        }
        return true;
    }

    UmengWebViewClient(UmengWebActivity activity) {
        this.activity = activity;
    }
}
