/*
 * Drives the WebActivity's WebView. It shows the progress bar while a page loads; when the page
 * finishes, it hides the bar and runs the activity's jsScript in the page. Links go through
 * shouldOverrideUrlLoading, which opens non-web schemes in another app and loads http and https
 * links in the same view.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityWebClient extends WebViewClient {
    final WebActivity activity;


    public void onPageFinished(WebView paramWebView, String paramString) {
        this.activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(paramWebView, paramString);
        // This runs after every finished page, including those loaded by shouldOverrideUrlLoading
        // below. The javascript: prefix makes loadUrl execute the script text in the current page.
        this.activity.webView.loadUrl("javascript:" + this.activity.jsScript);
    }


    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }


    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        Uri localUri = Uri.parse(paramString);
        // Non-web schemes are handed to another app
        if ((!localUri.getScheme().equals("http")) && (!localUri.getScheme().equals("https"))) {
            Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
            localIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            localIntent.setComponent(null);
            try {
                this.activity.startActivity(localIntent);
                this.activity.finish();
                return true;
            } catch (Exception localException) {
                return true;
            }
        }
        // An http or https link whose text contains tel: anywhere is not loaded. Always returning
        // true keeps the WebView from loading the link itself.
        if (paramString.indexOf("tel:") < 0) {
            paramWebView.loadUrl(paramString);
        }
        return true;
    }

    WebActivityWebClient(WebActivity paramWebActivity) {
        this.activity = paramWebActivity;
    }
}
