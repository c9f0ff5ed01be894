/*
 * Declares a factory for WebView-based UI: full-screen and half-screen web dialogs, plus bare
 * WebViews returned as WebViewRecord handles. A WebViewRecord bundles the view with its JS bridges
 * and clients. loadUrl, invokeJsMethod, invokeJsCallback, sendEventToH5 and removeWebView all take
 * that record, so the record from createWebView must be kept for as long as the view is used. Most
 * methods are marked @UiThread and are meant for the main thread.
 */
package com.ss.android.ugc.core.depend.web;

import android.content.Context;
import android.support.annotation.UiThread;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.ies.web.jsbridge2.IesJsBridge;
import com.bytedance.ies.web.jsbridge2.SupportBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.core.dialog.BaseDialogFragment;

import java.util.Map;

import org.json.JSONObject;

public interface IWebViewFactory {
    /**
     * Public handle that groups one WebView with the bridge objects, message handler and clients
     * created alongside it.
     */
    class WebViewRecord {
        public static ChangeQuickRedirect changeQuickRedirect;
        @IgnoreStyleCheck
        public Object baseJsMessageHandler;
        @IgnoreStyleCheck
        public IesJsBridge bridge;
        @IgnoreStyleCheck
        public SupportBridge supportBridge;
        @IgnoreStyleCheck
        public WebChromeClient webChromeClient;
        @IgnoreStyleCheck
        public WebViewClient webViewClient;
        @IgnoreStyleCheck
        public WebView webView;

        /**
         * Drops the view, its two clients and the message handler so the record no longer holds
         * them; bridge and supportBridge keep their values.
         */
        public void destroy() {
            this.baseJsMessageHandler = null;
            this.webView = null;
            this.webChromeClient = null;
            this.webViewClient = null;
        }

        public WebViewRecord(WebView webView, IesJsBridge bridge, SupportBridge supportBridge, Object baseJsMessageHandler, WebChromeClient webChromeClient, WebViewClient webViewClient) {
            this.webView = webView;
            this.bridge = bridge;
            this.supportBridge = supportBridge;
            this.baseJsMessageHandler = baseJsMessageHandler;
            this.webChromeClient = webChromeClient;
            this.webViewClient = webViewClient;
        }
    }

    /**
     * Receives the view and URL when a page finishes loading in a WebView made by createWebView.
     */
    interface PageFinishedListener {
        void onPageFinished(WebView webView, String url);
    }

    BaseDialogFragment createFullScreenWebViewDialog(Context context, String url, String title, String source);

    /**
     * The overloads shed trailing layout arguments: this one takes offset and flags, the next
     * drops those, and the shortest takes only size, gravity and radius.
     */
    @UiThread
    BaseDialogFragment createHalfScreenWebViewDialog(Context context, String url, int width, int height, int gravity, int radius, int margin, int offset, int flags, String source);

    @UiThread
    BaseDialogFragment createHalfScreenWebViewDialog(Context context, String url, int width, int height, int gravity, int radius, int margin, String source);

    @UiThread
    BaseDialogFragment createHalfScreenWebViewDialog(Context context, String url, int width, int height, int gravity, int radius, String source);

    @UiThread
    BaseDialogFragment createHalfScreenWebViewDialogWithBottomClose(Context context, String url, int width, int height, int gravity, int radius, int margin, String source);

    @UiThread
    WebViewRecord createWebView(Context context, PageFinishedListener pageFinishedListener);

    @UiThread
    void invokeJsCallback(WebViewRecord webViewRecord, String callbackId, JSONObject data);

    @UiThread
    void invokeJsMethod(WebViewRecord webViewRecord, String method, String... args);

    @UiThread
    void loadUrl(WebViewRecord webViewRecord, String url, Map<String, String> headers);

    @UiThread
    void removeWebView(WebViewRecord webViewRecord);

    @UiThread
    void sendEventToH5(WebViewRecord webViewRecord, String event, JSONObject data);
}
