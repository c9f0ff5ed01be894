/*
 * Shows one web page in a fragment: onCreateView builds a frame holding the web view and a thin
 * progress bar, then onViewCreated reads the arguments, sets up the web view and its clients,
 * builds the JS bridge and loads the page, in that order. The inner PageClient and ChromeClient
 * drive the progress bar, the screen title and the page-load listener, and a download is handed to
 * another app. The web view and bridges are shared by the methods and set to null in
 * onDestroyView, where the public methods that use them check for null. Subclasses may supply
 * their own web view and bridge methods.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bytedance.ies.web.jsbridge2.IesJsBridge;
import com.bytedance.ies.web.jsbridge2.SupportBridge;
import com.ss.android.ugc.browser.live.BrowserSettingKeys;
import com.ss.android.ugc.browser.live.view.RoundRectWebView;
import com.ss.android.ugc.core.ui.BaseFragment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A fragment showing one web page: it reads the page and its options from its arguments ("url",
 * "referer", "wap_headers", "bundle_user_webview_title", "container_bgcolor",
 * "bundle_load_no_cache", ...), joins the page to the app through the JS bridge and tells its host
 * how loading goes.
 */
public abstract class AbsBrowserFragment extends BaseFragment {
    /**
     * The page-load steps, as the hosts of a browser fragment name them.
     */
    public interface OnPageLoadListener extends com.ss.android.ugc.browser.live.OnPageLoadListener {
    }

    /**
     * A host that also registers its own bridge methods once the page's bridge exists, and may
     * turn off the swipe-back of its screen.
     */
    public interface JsBridgeListener extends com.ss.android.ugc.browser.live.OnPageLoadListener {
        /**
         * Called after the fragment's own onJsBridgeCreated and before the support bridge is
         * enabled, so methods registered here are in place when it starts.
         */
        default void onJsBridgeCreated(IesJsBridge bridge, SupportBridge registry) {
        }

        default void disableSwipeBack() {
        }
    }

    protected WebView webView;
    protected ProgressBar progressBar;
    protected IesJsBridge jsBridge;
    protected SupportBridge supportBridge;
    protected String url;
    /**
     * Told of each page start, finish and error by PageClient.
     */
    private com.ss.android.ugc.browser.live.OnPageLoadListener pageLoadListener;
    /**
     * Only gets onJsBridgeCreated; its page-load steps run only if the same object is also set as
     * the page load listener.
     */
    private JsBridgeListener jsBridgeListener;
    private boolean useProgressBar = true;
    private boolean useTransparentBackground;
    private boolean finishOnDownload;
    private boolean useWebViewTitle;

    public void setOnPageLoadListener(com.ss.android.ugc.browser.live.OnPageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    public void setJsBridgeListener(JsBridgeListener listener) {
        this.jsBridgeListener = listener;
    }

    public void setUseProgressBar(boolean useProgressBar) {
        this.useProgressBar = useProgressBar;
        // Turning the bar off hides it at once, but turning it back on shows it only at the next
        // page start.
        if (progressBar != null && !useProgressBar) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setUseTransparentBackground(boolean transparent) {
        this.useTransparentBackground = transparent;
        // Passing false after the view exists does not restore the earlier background.
        if (webView != null && transparent) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * When set, a page that starts a download and has no history of its own closes the screen
     * once the download is handed over.
     */
    public void setFinishOnDownload(boolean finishOnDownload) {
        this.finishOnDownload = finishOnDownload;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Creates the web view; a subclass may give one of its own kind.
     */
    protected WebView createWebView() {
        // A RoundRectWebView is what onWebViewRadius needs; with another kind of view, rounding
        // does nothing.
        return new RoundRectWebView(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = createWebView();
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(useProgressBar ? View.VISIBLE : View.GONE);
        // The bar is 3 dp high in pixels, cut to a whole number: density 2.0 gives 6 px and 1.5
        // gives 4 px (4.5 truncated).
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * inflater.getContext().getResources().getDisplayMetrics().density)));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments act as an empty bundle, so url is null and no page loads.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        url = args.getString("url");
        useWebViewTitle = args.getBoolean("bundle_user_webview_title", false);
        setupWebView(args);
        setupJsBridge();
        // The bridge is built before loading so it is in place when the page begins to load.
        loadUrl(url, args);
    }

    private void setupWebView(Bundle args) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // "bundle_load_no_cache" makes every load skip the cache.
        settings.setCacheMode(args.getBoolean("bundle_load_no_cache", false) ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        if (args.getBoolean("bundle_no_hw_acceleration", false)) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        String bgColor = args.getString("container_bgcolor");
        // Transparency wins over "container_bgcolor".
        if (useTransparentBackground) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        } else if (!TextUtils.isEmpty(bgColor)) {
            try {
                // A missing "#" is added, so "ff0000" becomes "#ff0000"; a value parseColor cannot
                // read throws and the default stays.
                webView.setBackgroundColor(Color.parseColor(bgColor.startsWith("#") ? bgColor : "#" + bgColor));
            } catch (IllegalArgumentException ignored) {
                // a colour the page cannot be drawn on is left at the default
            }
        }
        // These clients drive the progress bar, title and listener; setting other clients on the
        // view later cuts those off.
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        // Only the download URL is used; user agent, disposition, type and length are dropped.
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadStart(downloadUrl));
    }

    private void setupJsBridge() {
        // The page reaches the app through the "ToutiaoJSBridge" object.
        jsBridge = IesJsBridge.createWith(webView).setJsObjectName("ToutiaoJSBridge").setContext(getContext()).build();
        supportBridge = SupportBridge.from(webView, jsBridge);
        // Only the hosts the settings list may call the app: the page's address may come from a
        // link from outside the app.
        supportBridge.setSafeHost(BrowserSettingKeys.JSB_SAFE_HOST.getValue());
        // The fragment's own methods go first, then the host's.
        onJsBridgeCreated(jsBridge, supportBridge);
        if (jsBridgeListener != null) {
            jsBridgeListener.onJsBridgeCreated(jsBridge, supportBridge);
        }
        jsBridge.enableSupportBridge(supportBridge);
    }

    /**
     * The fragment's own bridge methods; none here.
     */
    protected void onJsBridgeCreated(IesJsBridge bridge, SupportBridge registry) {
    }

    private void loadUrl(String pageUrl, Bundle args) {
        // An empty url leaves the view blank, and refreshWeb then only reloads the empty view.
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        String referer = args.getString("referer");
        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        String wapHeaders = args.getString("wap_headers");
        if (!TextUtils.isEmpty(wapHeaders)) {
            try {
                JSONObject json = new JSONObject(wapHeaders);
                // Keys from "wap_headers" are put after Referer, so a "Referer" key there replaces
                // it; {"X-A":"1"} adds X-A: 1, and non-string values are sent as their string
                // form.
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    headers.put(key, json.optString(key));
                }
            } catch (Exception ignored) {
                // headers that are not a JSON object are not sent
            }
        }
        // With no headers the plain load is used.
        if (headers.isEmpty()) {
            webView.loadUrl(pageUrl);
        } else {
            webView.loadUrl(pageUrl, headers);
        }
    }

    public void refreshWeb() {
        if (webView == null) {
            return;
        }
        // When nothing has loaded yet, the original url is loaded again; otherwise the current
        // page is reloaded.
        if (TextUtils.isEmpty(webView.getUrl()) && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.reload();
        }
    }

    /**
     * The host is being left through its back or close button: the page stops loading.
     */
    public void onBackBtnClick() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /**
     * Sends an event to the page through the bridge; dropped when the page is gone.
     */
    public void sendEventMsg(String event, JSONObject msg) {
        // Events with an empty name are dropped too.
        if (jsBridge != null && !TextUtils.isEmpty(event)) {
            jsBridge.sendJsEvent(event, msg);
        }
    }

    /**
     * Rounds the two top corners of the page, in pixels.
     */
    public void onWebViewRadius(int leftTop, int rightTop) {
        // The bottom corners stay square (0).
        if (webView instanceof RoundRectWebView) {
            ((RoundRectWebView) webView).setRadius(leftTop, rightTop, 0, 0);
        }
    }

    protected void onDownloadStart(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl) || getActivity() == null) {
            return;
        }
        try {
            // The file URL is opened with ACTION_VIEW, so another app on the device does the
            // download.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            startActivity(intent);
        } catch (Exception ignored) {
            // nothing on the device takes the file
            return;
        }
        // Finishes only after the hand-over worked and the page has no back history, such as a
        // link that went straight to a file.
        if (finishOnDownload && webView != null && !webView.canGoBack() && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // The page resumes and pauses along with the fragment.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Taken out of its parent before destroy so the layout no longer holds a destroyed
            // view.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        // Cleared so sendEventMsg drops events once the view is gone.
        jsBridge = null;
        supportBridge = null;
        super.onDestroyView();
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            super.onPageStarted(view, pageUrl, favicon);
            // Shown only while the progress bar is in use.
            if (progressBar != null && useProgressBar) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (pageLoadListener != null) {
                pageLoadListener.onPageStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            super.onPageFinished(view, pageUrl);
            // Hidden on every finish, whether or not the bar is in use.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (pageLoadListener != null) {
                pageLoadListener.onPageFinished();
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only this older callback is handled; errorCode is one of WebViewClient's negative
            // ERROR_ constants.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (pageLoadListener != null) {
                pageLoadListener.onPageReceivedError(errorCode);
            }
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // Progress runs 0 to 100, matching the bar's max.
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The screen title follows the page only when "bundle_user_webview_title" was set and
            // the title is not empty.
            if (useWebViewTitle && getActivity() != null && !TextUtils.isEmpty(title)) {
                getActivity().setTitle(title);
            }
        }
    }
}
