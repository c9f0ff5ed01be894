package com.bytedance.polaris.widget.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Adds no fields of its own; the constructors pass straight to WebView and skip the patch check,
 * so only the overridden methods below carry it.
 */
public class SSWebView extends WebView {
    /**
     * Static, so one value is shared by all instances and read on every call. Every isSupport and
     * accessDispatch call in this class receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean canGoBack() {
        // Patch check: the arguments array, the parameter Class array and the return type describe
        // the call, and the same constant goes to both isSupport and accessDispatch so they refer
        // to one entry. When a patch answers, its boxed Boolean is unboxed and returned, bypassing
        // the try block.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 977, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 977, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // If the platform WebView throws here, the result is false, so callers treat it as
            // having no history to return to.
            return super.canGoBack();
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        // The int is boxed into an Integer for the arguments array, while Integer.TYPE declares
        // the parameter as primitive.
        if (PatchProxy.isSupport(new Object[]{new Integer(steps)}, this, changeQuickRedirect, false, 981, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(steps)}, this, changeQuickRedirect, false, 981, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        try {
            return super.canGoBackOrForward(steps);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public boolean canGoForward() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 979, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 979, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return super.canGoForward();
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        // The boolean is passed as a Byte of 1 or 0 against a declared Boolean.TYPE; the dispatch
        // branch builds the same encoding, so a patch sees the same value. In void methods the
        // test is inverted: the local body runs only when no patch applies.
        if (!PatchProxy.isSupport(new Object[]{new Byte(includeDiskFiles ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 987, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            try {
                // Void calls have no fallback value: an exception is dropped and the caller gets
                // no signal that the cache was not cleared.
                super.clearCache(includeDiskFiles);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(includeDiskFiles ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 987, new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void clearFormData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 988, new Class[0], Void.TYPE)) {
            try {
                super.clearFormData();
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 988, new Class[0], Void.TYPE);
        }
    }

    @Override
    public void clearHistory() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 989, new Class[0], Void.TYPE)) {
            try {
                super.clearHistory();
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 989, new Class[0], Void.TYPE);
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls computeScroll while drawing, so an exception raised here is stopped
        // before it reaches the draw pass.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 994, new Class[0], Void.TYPE)) {
            try {
                super.computeScroll();
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 994, new Class[0], Void.TYPE);
        }
    }

    @Override
    public int getContentHeight() {
        // On failure the height reported is 1 rather than 0; the variable is set before the patch
        // check but read only in the catch.
        int fallback = 1;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 986, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 986, new Class[0], Integer.TYPE)).intValue();
        }
        try {
            return super.getContentHeight();
        } catch (Exception unused) {
            return fallback;
        }
    }

    @Override
    public int getProgress() {
        // A failure reports 100, so a caller polling progress sees a finished load instead of an
        // exception.
        int fallback = 100;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 985, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 985, new Class[0], Integer.TYPE)).intValue();
        }
        try {
            return super.getProgress();
        } catch (Exception unused) {
            return fallback;
        }
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 983, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 983, new Class[0], String.class);
        }
        try {
            return super.getUrl();
        } catch (Exception unused) {
            // Callers must already handle null here, because any exception from the platform call
            // also yields null.
            return null;
        }
    }

    @Override
    public void goBack() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 978, new Class[0], Void.TYPE)) {
            try {
                super.goBack();
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 978, new Class[0], Void.TYPE);
        }
    }

    @Override
    public void goBackOrForward(int steps) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(steps)}, this, changeQuickRedirect, false, 982, new Class[]{Integer.TYPE}, Void.TYPE)) {
            try {
                super.goBackOrForward(steps);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(steps)}, this, changeQuickRedirect, false, 982, new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void goForward() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 980, new Class[0], Void.TYPE)) {
            try {
                super.goForward();
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 980, new Class[0], Void.TYPE);
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Unlike loadUrl and postUrl, the data-loading methods pass their arguments unchanged,
        // with no URL filtering.
        if (!PatchProxy.isSupport(new Object[]{data, mimeType, encoding}, this, changeQuickRedirect, false, 973, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            try {
                super.loadData(data, mimeType, encoding);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{data, mimeType, encoding}, this, changeQuickRedirect, false, 973, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!PatchProxy.isSupport(new Object[]{baseUrl, data, mimeType, encoding, historyUrl}, this, changeQuickRedirect, false, 974, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            try {
                super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{baseUrl, data, mimeType, encoding, historyUrl}, this, changeQuickRedirect, false, 974, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        }
    }

    @Override
    public void loadUrl(String url) {
        // The patch branch receives the raw url; filterUrl is applied only on the local path.
        if (!PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 971, new Class[]{String.class}, Void.TYPE)) {
            try {
                // filterUrl runs inside the try, so an exception from the URL rewrite is swallowed
                // too and nothing is loaded.
                super.loadUrl(filterUrl(url));
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 971, new Class[]{String.class}, Void.TYPE);
        }
    }

    @Override
    public void reload() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 976, new Class[0], Void.TYPE)) {
            try {
                super.reload();
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 976, new Class[0], Void.TYPE);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 993, new Class[]{Integer.TYPE}, Void.TYPE)) {
            try {
                super.setBackgroundColor(color);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 993, new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        if (!PatchProxy.isSupport(new Object[]{downloadListener}, this, changeQuickRedirect, false, 991, new Class[]{DownloadListener.class}, Void.TYPE)) {
            try {
                super.setDownloadListener(downloadListener);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{downloadListener}, this, changeQuickRedirect, false, 991, new Class[]{DownloadListener.class}, Void.TYPE);
        }
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(networkUp ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 969, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            try {
                super.setNetworkAvailable(networkUp);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(networkUp ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 969, new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // As with the other setters, if the platform call throws, the client is simply not
        // installed and the caller is not told.
        if (!PatchProxy.isSupport(new Object[]{webChromeClient}, this, changeQuickRedirect, false, 992, new Class[]{WebChromeClient.class}, Void.TYPE)) {
            try {
                super.setWebChromeClient(webChromeClient);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{webChromeClient}, this, changeQuickRedirect, false, 992, new Class[]{WebChromeClient.class}, Void.TYPE);
        }
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        if (!PatchProxy.isSupport(new Object[]{webViewClient}, this, changeQuickRedirect, false, 990, new Class[]{WebViewClient.class}, Void.TYPE)) {
            try {
                super.setWebViewClient(webViewClient);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{webViewClient}, this, changeQuickRedirect, false, 990, new Class[]{WebViewClient.class}, Void.TYPE);
        }
    }

    @Override
    public void stopLoading() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 975, new Class[0], Void.TYPE)) {
            try {
                super.stopLoading();
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 975, new Class[0], Void.TYPE);
        }
    }

    /**
     * The three constructors match the WebView constructor overloads, so the view can be built in
     * code or inflated from layout XML.
     */
    public SSWebView(Context context) {
        super(context);
    }

    public SSWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SSWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public String getOriginalUrl() {
        // Same patch check as the other getters; a patch result is returned as is, without the
        // data-URL substitution below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 984, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 984, new Class[0], String.class);
        }
        try {
            String originalUrl = super.getOriginalUrl();
            if (originalUrl != null && originalUrl.startsWith("data:text/html")) {
                // super.getUrl is called directly, bypassing this class's getUrl override and its
                // patch check; an exception from it lands in the outer catch and yields null.
                String url = super.getUrl();
                if (url != null && url.startsWith("file://")) {
                    return url;
                }
            }
            return originalUrl;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void loadUrl(String url, Map<String, String> map) {
        // Only the URL is filtered; the extra-headers map goes to the platform call untouched.
        if (!PatchProxy.isSupport(new Object[]{url, map}, this, changeQuickRedirect, false, 970, new Class[]{String.class, Map.class}, Void.TYPE)) {
            try {
                super.loadUrl(filterUrl(url), map);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{url, map}, this, changeQuickRedirect, false, 970, new Class[]{String.class, Map.class}, Void.TYPE);
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (!PatchProxy.isSupport(new Object[]{url, postData}, this, changeQuickRedirect, false, 972, new Class[]{String.class, byte[].class}, Void.TYPE)) {
            try {
                // The POST body bytes are forwarded as given; only the target URL can be
                // rewritten.
                super.postUrl(filterUrl(url), postData);
            } catch (Exception unused) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{url, postData}, this, changeQuickRedirect, false, 972, new Class[]{String.class, byte[].class}, Void.TYPE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, 995, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, 995, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Catches Throwable rather than Exception, so errors thrown during touch handling are
        // stopped too; false then reports the event as not consumed.
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Throwable unused) {
            return false;
        }
    }

    // Lets the host app rewrite http(s) URLs before they are loaded.
    private String filterUrl(String url) {
        // filterUrl has its own patch entry, so a patch can replace the rewrite logic for all
        // three loading methods at once.
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 996, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 996, new Class[]{String.class}, String.class);
        }
        Context context = getContext();
        if (context == null || !UriUtils.isHttpUrl(url)) {
            return url;
        }
        // The returned string fully replaces the URL that is loaded. Any exception from this call
        // reaches the try block of the calling loadUrl or postUrl, so that load is skipped without
        // notice.
        return Polaris.getBusinessDepend().filterUrlOnUIThread(context, url);
    }
}
