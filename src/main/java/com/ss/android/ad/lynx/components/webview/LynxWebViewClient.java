/*
 * Handles page events for LynxWebView. It keeps a script string and, after each page with a
 * non-empty URL other than about:blank finishes loading, loads that script into the view through
 * WebViewUtils. It sends links whose scheme is not http or https to an external activity instead
 * of letting the view navigate. Both shouldOverrideUrlLoading versions apply the same test, one
 * for the request-based callback and one for the string-based callback.
 */
package com.ss.android.ad.lynx.components.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.android.ad.utils.WebViewUtils;

public class LynxWebViewClient extends WebViewClient {
    private String mJsScript;

    public void setInjectJsScrpit(String js) {
        mJsScript = js;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity; if no app
     * handles the URL, the exception is swallowed and nothing happens.
     */
    private void launchIntent(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Skips about:blank, which is the page the component loads when no URL is set, so the
        // script does not run on that empty page.
        if (!TextUtils.isEmpty(mJsScript) && !TextUtils.isEmpty(url) && !TextUtils.equals(url, "about:blank")) {
            WebViewUtils.loadUrl(webView, mJsScript);
        }
    }

    // Non-http(s) links are handed to an external app instead of being loaded in the view
    @Override
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String url = request.getUrl().toString();
        // Example: about:blank and https pages return false and load in place, while a tel: or
        // custom-scheme link goes to launchIntent and returns true; a URL with no scheme also
        // fails both checks and is launched.
        if (!TextUtils.equals(url, "about:blank") && !TextUtils.equals(uri.getScheme(), "http") && !TextUtils.equals(uri.getScheme(), "https")) {
            launchIntent(view.getContext(), url);
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        if (!TextUtils.equals(url, "about:blank") && !TextUtils.equals(uri.getScheme(), "http") && !TextUtils.equals(uri.getScheme(), "https")) {
            launchIntent(webView.getContext(), url);
            return true;
        }
        return false;
    }
}
