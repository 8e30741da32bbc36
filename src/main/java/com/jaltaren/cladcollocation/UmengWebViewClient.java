package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the activity's progress bar while a page loads and hides it again once loading finishes.
 */
class UmengWebViewClient extends WebViewClient {
    final UmengWebActivity activity;


    public void onPageFinished(WebView paramWebView, String paramString) {
        this.activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(paramWebView, paramString);
    }


    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }


    /**
     * Returns true on every path, so the WebView never navigates by itself; http and https links
     * are loaded back into the same view here.
     */
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        Uri localUri = Uri.parse(paramString);
        // Non-web schemes are handed to another app
        if ((!localUri.getScheme().equals("http")) && (!localUri.getScheme().equals("https"))) {
            Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
            localIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With no component set, the system picks which app handles the VIEW intent.
            localIntent.setComponent(null);
            try {
                this.activity.startActivity(localIntent);
                this.activity.finish();
                return true;
            } catch (Exception localException) {
                return true;
            }
        }
        // A URL containing "tel:" anywhere is not loaded.
        if (paramString.indexOf("tel:") < 0) {
            paramWebView.loadUrl(paramString);
        }
        return true;
    }

    UmengWebViewClient(UmengWebActivity paramUmengWebActivity) {
        this.activity = paramUmengWebActivity;
    }
}
