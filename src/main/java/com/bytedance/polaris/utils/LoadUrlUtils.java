/*
 * Loads a URL or runs a script in a WebView, using an implementation that the static initializer
 * picks once by API level. On KitKat and later, javascript: URLs go through evaluateJavascript and
 * fall back to loadUrl; below KitKat every URL goes to loadUrl. A null WebView is ignored, and
 * errors from the WebView calls are swallowed, so callers get no signal of failure.
 */
package com.bytedance.polaris.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadUrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in the static block when the class loads, so it is set before loadUrl can run.
     */
    static BaseImpl impl;

    public static void loadUrl(WebView webView, String url) {
        if (PatchProxy.isSupport(new Object[]{webView, url}, null, changeQuickRedirect, true, 855, new Class[]{WebView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webView, url}, null, changeQuickRedirect, true, 855, new Class[]{WebView.class, String.class}, Void.TYPE);
        } else {
            // Dispatches through impl, so the behavior depends on the API level seen when the
            // class loaded.
            impl.loadUrl(webView, url);
        }
    }

    private static class BaseImpl {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Sends every URL, scripts included, to loadUrl; this is used directly below KitKat.
         */
        public void loadUrl(WebView webView, String url) {
            if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 856, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 856, new Class[]{WebView.class, String.class}, Void.TYPE);
            } else if (webView != null) {
                try {
                    webView.loadUrl(url);
                } catch (Throwable unused) {
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static class KitKatImpl extends BaseImpl {
        public static ChangeQuickRedirect changeQuickRedirect;

        private KitKatImpl() {
            super();
        }

        @Override
        public void loadUrl(WebView webView, String url) {
            if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 857, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 857, new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            // Stays false when the url is not a script or when evaluateJavascript throws, and in
            // both cases the loadUrl below runs instead.
            boolean evaluated = false;
            if (webView != null) {
                // JavaScript URLs are evaluated directly; fall back to loadUrl if that fails
                if (url != null && url.startsWith("javascript:")) {
                    try {
                        // The null callback means the script's result is discarded.
                        webView.evaluateJavascript(url, null);
                        evaluated = true;
                    } catch (Throwable th) {
                        if (th instanceof IllegalStateException) {
                        }
                    }
                }
                if (!evaluated) {
                    try {
                        // Also used for ordinary URLs and for a null url, and any error is dropped
                        // here as well.
                        webView.loadUrl(url);
                    } catch (Throwable unused) {
                    }
                }
            }
        }
    }

    static {
        // KitKat is the first release that has evaluateJavascript.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new KitKatImpl();
        } else {
            impl = new BaseImpl();
        }
    }
}
