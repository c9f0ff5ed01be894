/*
 * Shows an ad's landing page in a WebView inside a view-model block and reports how that page
 * loads and how long it is viewed. A FeedItem arriving on the block's data stream starts
 * everything: a non-custom ad finishes the activity, and otherwise setupWebView wires settings, an
 * optional offline cache, the JS bridge and the two inner clients, then loads the ad's web URL.
 * LandingWebViewClient and LandingChromeClient write page start, finish, error and progress into
 * shared fields (load flag and timestamps). The stat methods turn those fields into "ad_wap_stat"
 * events timed from the click timestamp. Visibility changes pause or resume the WebView, send stay
 * statistics and H5 visibility events, and may schedule blocking of network loads for a page left
 * in the background.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.android.monitor.webview.WebViewMonitorHelper;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.webview.WebViewStateUtils;
import com.bytedance.ies.offline.OfflineCache;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.ies.web.jsbridge2.DataConverter;
import com.bytedance.ies.web.jsbridge2.IesJsBridge;
import com.bytedance.ies.web.jsbridge2.SupportBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.addownload.api.AdWebViewDownloadManager;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadEvent;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.browser.live.BrowserSettingKeys;
import com.ss.android.ugc.browser.live.WapStatHelper;
import com.ss.android.ugc.browser.live.WebViewLifecycleHelper;
import com.ss.android.ugc.browser.live.bridge.factory.BaseJsMessageHandlerFactory;
import com.ss.android.ugc.browser.live.client.BaseWebChromeClient;
import com.ss.android.ugc.browser.live.client.BaseWebViewClient;
import com.ss.android.ugc.browser.live.config.offline.BrowserConfig;
import com.ss.android.ugc.browser.live.config.offline.OfflineSourceCheck;
import com.ss.android.ugc.browser.live.download.WebDownloadHelper;
import com.ss.android.ugc.browser.live.jsmessage.DialogLayoutRunnable;
import com.ss.android.ugc.browser.live.stat.WapStatInfo;
import com.ss.android.ugc.browser.live.util.ResourceChecker;
import com.ss.android.ugc.browser.live.util.WebViewUtils;
import com.ss.android.ugc.browser.live.view.BrowserWebView;
import com.ss.android.ugc.browser.live.view.WebViewHelper;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.log.AdMonitorHelper;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.schema.SchemaUtils;
import com.ss.android.ugc.core.utils.AppUtil;
import com.ss.android.ugc.core.web.IOfflineBundleConfig;
import com.ss.android.ugc.live.ad.download.AdDownloadListener;
import com.ss.android.ugc.live.ad.download.AdDownloadModels;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WeakHandler.IHandler so the WeakHandler built in setupWebView delivers its messages
 * to handleMsg: what 1 hides the progress bar, and what 10011 blocks network loads.
 */
public class AdLandingPageBlock extends ViewModelBlock implements WeakHandler.IHandler {
    /**
     * Consulted by PatchProxy.isSupport at the top of each method; when that reports support, the
     * call is handed to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Obtained from TTDownloader in setupWebView and null before that; startDownload checks it,
     * but the market branch of shouldOverrideUrlLoading uses it directly.
     */
    public AdWebViewDownloadManager mAdWebViewDownloadManager;
    BrowserConfig mBrowserConfig;
    BaseJsMessageHandlerFactory mBaseJsMessageHandlerFactory;
    private LandingChromeClient mWebChromeClient;
    private LandingWebViewClient mWebViewClient;
    @BindView(2131492937)
    ProgressBar mLoadingProgress;
    private IesJsBridge mIesJsBridge;
    private SupportBridge mJsBridgeSupport;
    public DialogLayoutRunnable mBaseJsMessageHandler;
    private String mLastDownloadTag;
    /**
     * Created in setupWebView. hideDelayed uses it without a null check, so progress and error
     * callbacks must only come after setup; handleVisibility does check it.
     */
    private Handler mHandler;
    private com.ss.android.download.api.callback.DownloadListener mDownloadListener;
    /**
     * Stays null unless the offline config enables bundles, in which case shouldInterceptRequest
     * hands every request straight to the base client.
     */
    public OfflineCache mOfflineCache;

    public WapStatHelper mWapStatHelper;
    @BindView(2131492938)
    BrowserWebView mWebView;

    /**
     * Reset to false in onPageStarted and set to true on finish or error; reportLoadStat reports a
     * "load" stat only while it is still false.
     */
    public boolean mIsPageLoadFinish;
    public String mUrl;
    /**
     * Counts requests answered from the offline cache in shouldInterceptRequest.
     */
    public int mResourceLoadCount;
    public SSAd mAdItem;
    /**
     * A value of -1 means no click time was handed over, and sendWapStat then sends nothing at
     * all.
     */
    private long mClickTimestamp = -1;
    private long mNavigationStartTime = -1;
    private long mRedirectTime = -1;
    private long mLoadUrlStartTime = -1;
    private long mLoadUrlEndTime = -1;
    private int mWebViewInitTime;
    /**
     * Taken from the "gd_label" query parameter of mUrl; stay and exit stats in handleVisibility
     * are sent only when it is non-empty.
     */
    private String mGdLabel;
    /**
     * Raw JSON text from the "gd_ext_json" query parameter, parsed anew each time the page becomes
     * invisible.
     */
    private String mGdExtJson;
    /**
     * Reset each time the page becomes visible, so a stay time covers one visible stretch only.
     */
    private long mStayStartTime;
    /**
     * mPageLoadStartTime and mPageLoadEndTime are set by the web client's page callbacks and give
     * the durations passed to logWapStat.
     */
    public long mPageLoadStartTime;
    public long mPageLoadEndTime;
    private boolean mProgressStarted;


    @Override
    public void onViewCreated() {
        // Each method below starts with this PatchProxy check; when it reports support, the
        // dispatched call replaces the rest of the body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5545, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5545, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        // Views must be bound before the subscriptions below, because a FeedItem emission runs
        // setupWebView, which uses mWebView.
        ButterKnife.bind(this, this.mView);
        // The FeedItem emission drives the whole page setup; errors on any of these streams are
        // dropped without further handling.
        register(getObservable(FeedItem.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onFeedItemLoaded, throwable -> { }));
        register(getObservable("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::setPageVisible, throwable -> { }));
        // Unlike the two subscriptions above, this one is not moved to the main thread, so
        // reportLoadStat runs on whatever thread emits the value.
        register(getObservable("landing_event_finish", Boolean.class).subscribe(this::onVisibleHint, throwable -> { }));
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5546, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5546, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Statistics are attempted when either an ad item is present or the page URL carried a
        // gd_label.
        boolean isTrySendStat = mAdItem != null || !TextUtils.isEmpty(this.mGdLabel);

        if (mWapStatHelper != null && isTrySendStat) {
            this.mWapStatHelper.trySendAdClickStat(getActivity(), mAdItem.getId());
        }

        if (mWapStatHelper != null && mAdItem != null) {
            this.mWapStatHelper.trySendTrackUrls(getActivity(), mAdItem.getId(), getLogExtra());
        }

        if (mBaseJsMessageHandler != null) {
            mBaseJsMessageHandler.onDestroy();
        }

        // The WebView is cleared only after the stat calls above, which still use the activity and
        // the ad id.
        WebViewLifecycleHelper.clearWebviewOnDestroy(this.mWebView);
    }

    private void setupWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5549, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5549, new Class[0], Void.TYPE);
            return;
        }

        // The handler is created here, not in onViewCreated, so messages exist only once a custom
        // ad has arrived.
        mHandler = new WeakHandler(this);
        mUrl = mAdItem.getWebUrl();
        // The click time is read and then reset to -1 in the service, so a later landing page
        // without its own click does not reuse this value.
        mClickTimestamp = Graph.combinationGraph().provideIAdOutService().getClickTimestamp();
        Graph.combinationGraph().provideIAdOutService().setClickTimestamp(-1);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The message handler is created first because the bridge setup below needs its public
        // functions, safe host and bridge scheme.
        mBaseJsMessageHandler = mBaseJsMessageHandlerFactory.create(getActivity());
        CookieManager.getInstance().setAcceptCookie(true);
        mWebView.setVerticalScrollBarEnabled(false);
        // Downloads started by the page go through downloadFile, which derives a file name before
        // startDownload.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> downloadFile(url, userAgent, contentDisposition, mimeType, contentLength));
        WebViewHelper.with(getActivity()).enableHardwareAcceleration(!this.mBrowserConfig.getForceNoHwAcceleration()).apply(mWebView);
        mBrowserConfig.setCustomUserAgent(mWebView);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebChromeClient = new LandingChromeClient();
        // The landing client wraps no further client; the null is passed to the BaseWebViewClient
        // constructor.
        mWebViewClient = new LandingWebViewClient(null);
        IOfflineBundleConfig offlineConfig = mBrowserConfig.getOfflineConfig();

        if (offlineConfig != null && offlineConfig.isEnableOfflineBundle()) {
            mOfflineCache = OfflineCache.create(offlineConfig.offlineRootDir())
                    .setCachePrefix(offlineConfig.offlineHostPrefix());
            mOfflineCache.setOfflineSourceCheck(new OfflineSourceCheck());

            // The preference defaults to true, so the offline cache is enabled unless
            // "debug_use_web_offline" was stored as false.
            if (!SharedPrefHelper.from(getContext()).getBoolean("debug_use_web_offline", true)) {
                mOfflineCache.setEnable(false);
            } else {
                mOfflineCache.setEnable(true);
            }
        }

        List<String> publicFuncs = mBaseJsMessageHandler.addPublicFunc();
        // The bridge exposes "ToutiaoJSBridge", turns on debug only for the "local_test" channel,
        // flattens data, and converts payloads both ways with the app's Gson instance.
        mIesJsBridge = IesJsBridge.createWith(mWebView).setJsObjectName("ToutiaoJSBridge").addSafeHost(mBaseJsMessageHandler.getSafeHost()).addPublicFunc(publicFuncs).setDebug("local_test".equals(Graph.combinationGraph().appContext().getChannel())).setShouldFlattenData(true).setDataConverter(new DataConverter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @NonNull
            public <T> String toRawData(@NonNull T origin) {
                return PatchProxy.isSupport(new Object[]{origin}, this, changeQuickRedirect, false, 5571, new Class[]{Object.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{origin}, this, changeQuickRedirect, false, 5571, new Class[]{Object.class}, String.class) : Graph.combinationGraph().gson().toJson(origin);
            }

            @NonNull
            public <T> T fromRawData(@NonNull String raw, @NonNull Type type) {
                return PatchProxy.isSupport(new Object[]{raw, type}, this, changeQuickRedirect, false, 5570, new Class[]{String.class, Type.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{raw, type}, this, changeQuickRedirect, false, 5570, new Class[]{String.class, Type.class}, Object.class) : Graph.combinationGraph().gson().fromJson(raw, type);
            }
        }).setContext(getContext()).build();
        // The support bridge receives both clients and the handler's protected-function policy, so
        // the clients must already exist at this point.
        mJsBridgeSupport = SupportBridge.from(mWebView, mIesJsBridge).setBridgeScheme(mBaseJsMessageHandler.getBridgeScheme()).setWebViewClient(mWebViewClient).setWebChromeClient(mWebChromeClient).setProtectedFuncHandler(mBaseJsMessageHandler).setSafeHost(mBaseJsMessageHandler.getSafeHost()).setPublicFunc(publicFuncs);
        mIesJsBridge.enableSupportBridge(mJsBridgeSupport);

        mBaseJsMessageHandler.setIesJsBridge(mIesJsBridge, mJsBridgeSupport);
        // The package name and download URL are passed only for app ads; for other ads both are
        // empty strings.
        mBaseJsMessageHandler.setAdInfo(mAdItem.getId(), getLogExtra(), mAdItem != null && mAdItem.isAppAd() ? mAdItem.getPackageName() : "", mAdItem != null && mAdItem.isAppAd() ? mAdItem.getDownloadUrl() : "");

        // The stat helper is created before the URL is loaded, so page callbacks triggered by the
        // load already see it.
        mWapStatHelper = new WapStatHelper();
        // A track key is stored only when the landing URL yields a non-empty one.
        String token = WapStatHelper.extraTrackKey(mUrl);

        if (!TextUtils.isEmpty(token)) {
            mWapStatHelper.setWebViewTrackKey(token);
        }

        if (!TextUtils.isEmpty(mUrl)) {
            Uri parse = Uri.parse(mUrl);

            // For example, a URL ending in "?gd_label=a&gd_ext_json={}" gives mGdLabel "a" and
            // mGdExtJson "{}"; a URL without them leaves both null.
            this.mGdLabel = parse.getQueryParameter("gd_label");
            this.mGdExtJson = parse.getQueryParameter("gd_ext_json");
        }

        mAdWebViewDownloadManager = TTDownloader.inst(getContext().getApplicationContext()).getAdWebViewDownloadManager();
        // The start and end timestamps bracket only the load call and monitor notification, and
        // reportWebViewTimes receives them together with the fields still at -1.
        this.mLoadUrlStartTime = System.currentTimeMillis();
        WebViewUtils.loadWebViewUrl(mUrl, mWebView, "", true);
        WebViewMonitorHelper.getInstance().onLoadUrl(this.mWebView);
        this.mLoadUrlEndTime = System.currentTimeMillis();
        WebViewUtils.reportWebViewTimes(mWebView, mBaseJsMessageHandler, mNavigationStartTime, mRedirectTime, mLoadUrlStartTime, mLoadUrlEndTime, mWebViewInitTime);
        // Logs the "detail_show" event once per setup, with common params built for scene 8 and
        // "landing_page".
        AdEventLogger.onEvent(getContext(), "landing_ad", "detail_show", mAdItem.getId(), 0L, mAdItem.buildEventCommonParams(8, "landing_page"));
    }

    /**
     * Only a true value reports; false emissions are ignored.
     */
    final void onVisibleHint(Boolean visible) throws Exception {
        if (visible) {
            reportLoadStat();
        }

    }

    /**
     * Non-custom ads close the whole activity. mAdItem must be assigned before setupWebView, which
     * reads it without a null check.
     */
    final void onFeedItemLoaded(FeedItem feedItem) throws Exception {
        if (!FeedAdConverter.isCustomAd(feedItem)) {
            getActivity().finish();
        } else {
            this.mAdItem = FeedAdConverter.fromFeed(feedItem);
            setupWebView();
        }

    }


    /**
     * The back key is consumed only when the WebView has history to go back to; otherwise false
     * lets the host handle it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 5547, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE) ? (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 5547, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE) : keyCode == KeyEvent.KEYCODE_BACK && goBackIfPossible();
    }

    private boolean goBackIfPossible() {
        boolean handled;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5552, new Class[0], Boolean.TYPE)) {
            handled = (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5552, new Class[0], Boolean.TYPE);
        } else if (this.mWebView != null && this.mWebView.canGoBack()) {
            this.mWebView.goBack();
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Returns "" when there is no ad; otherwise the ad's log extra for the int stored under
     * "ad_position".
     */
    private String getLogExtra() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5553, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5553, new Class[0], String.class) : this.mAdItem == null ? "" : this.mAdItem.getLogExtraByShowPosition(this.getInt("ad_position"));
    }

    /**
     * Tells the page it became visible with the payload {"code":1}; before the bridge exists
     * sendJsEvent does nothing.
     */
    private void sendVisibleEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5555, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5555, new Class[0], Void.TYPE);
            return;
        }

        JSONObject params = new JSONObject();

        try {
            params.put("code", 1);
            this.sendJsEvent("H5_visible", params);
        } catch (JSONException ignored) {
            ;
        }

    }

    /**
     * Same payload as the visible event, sent under "H5_invisible".
     */
    private void sendInvisibleEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5556, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5556, new Class[0], Void.TYPE);
            return;
        }

        JSONObject params = new JSONObject();

        try {
            params.put("code", 1);
            this.sendJsEvent("H5_invisible", params);
        } catch (JSONException ignored) {
            ;
        }

    }

    /**
     * Hides the bar only if it is currently visible; a missing bar is tolerated.
     */
    private void hideLoadingProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5562, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5562, new Class[0], Void.TYPE);
            return;
        }
        if (this.mLoadingProgress != null && this.mLoadingProgress.getVisibility() == View.VISIBLE) {
            this.mLoadingProgress.setVisibility(View.GONE);
        }
    }


    /**
     * Removing pending message 1 before posting makes repeated calls restart the 500 ms delay;
     * progress 100 at t=0 and an error at t=300 hide the bar at t=800.
     */
    public void hideDelayed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5563, new Class[0], Void.TYPE);
            return;
        }
        this.mHandler.removeMessages(1);
        this.mHandler.sendEmptyMessageDelayed(1, 500L);
    }

    private void reportLoadStat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5557, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5557, new Class[0], Void.TYPE);
            return;
        }

        // Reports only if the page has not finished loading. Example: click at 10000, page start
        // at 10400, call at 12000 gives a "load" duration of 2000 from the click and 1600 from the
        // page start.
        if (mAdItem != null && !mIsPageLoadFinish) {
            long currentTime = System.currentTimeMillis();
            sendWapStat(mAdItem.getId(), 0L, currentTime - mClickTimestamp, "load", this.getLogExtra());
            logWapStat(mAdItem.getId(), 0L, currentTime - mPageLoadStartTime, "load", this.getLogExtra());
        }

    }

    @NonNull
    private com.ss.android.download.api.callback.DownloadListener getDownloadListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5564, new Class[0], com.ss.android.download.api.callback.DownloadListener.class)) {
            return (com.ss.android.download.api.callback.DownloadListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5564, new Class[0], com.ss.android.download.api.callback.DownloadListener.class);
        }

        // A single listener is created lazily and reused, and its id is reset to the current ad's
        // id on every call so it always follows mAdItem.
        if (this.mDownloadListener == null) {
            this.mDownloadListener = new AdDownloadListener(mAdItem.getId(), this::handleDownloadEvent);
        }

        ((AdDownloadListener) this.mDownloadListener).setId(mAdItem.getId());
        return this.mDownloadListener;
    }

    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 5548, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 5548, new Class[]{Message.class}, Void.TYPE);
            return;
        }

        // Any other message code is ignored.
        switch (msg.what) {
            case 1:
                this.hideLoadingProgress();
                break;
            case 10011:
                // Stops network loads of a page that stayed in the background too long
                if (this.getBoolean("FRAGMENT_USE_VISIBLE_HINT") && this.mWebView != null) {
                    try {
                        this.mWebView.getSettings().setBlockNetworkLoads(true);
                    } catch (Exception ignored) {
                        ;
                    }
                }
        }

    }

    /**
     * Each progress callback sets the bar's value and makes it visible; hiding happens later
     * through hideDelayed.
     */
    public void updateProgress(int progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, 5561, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, false, 5561, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        this.mProgressStarted = true;
        this.mLoadingProgress.setProgress(progress);
        if (this.mLoadingProgress.getVisibility() != View.VISIBLE) {
            this.mLoadingProgress.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Becoming visible undoes any background network block and resumes the WebView; becoming
     * invisible sends stay stats, pauses the WebView and may schedule a block.
     */
    private void handleVisibility(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{(byte) (isVisible ? 1 : 0)}, this, changeQuickRedirect, false, 5550, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (isVisible ? 1 : 0)}, this, changeQuickRedirect, false, 5550, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        if (isVisible) {
            // Cancels a network block that was scheduled while the page was hidden.
            if (mHandler != null) {
                mHandler.removeMessages(10011);
            }

            if (mWebView != null) {
                // Lifts a block that already fired while the page was in the background.
                mWebView.getSettings().setBlockNetworkLoads(false);
            }

            this.mStayStartTime = System.currentTimeMillis();
            WebViewStateUtils.resumeWebView(this.mWebView);
            if (mBaseJsMessageHandler != null) {
                mBaseJsMessageHandler.onResume();
            }

            this.sendVisibleEvent();
        } else {
            Activity activity = this.getActivity();
            // Stay and exit stats need an activity, the stat helper and a non-empty gd_label;
            // mAdItem is read inside without a check.
            if (activity != null && mWapStatHelper != null && !TextUtils.isEmpty(mGdLabel)) {
                JSONObject extJson = new JSONObject();

                long stayTime;
                try {
                    // If mGdExtJson is missing or parsing throws, the empty object created above
                    // is sent instead.
                    extJson = new JSONObject(mGdExtJson);
                } catch (Exception ignored) {
                    ;
                }

                stayTime = System.currentTimeMillis() - this.mStayStartTime;
                // Only stays longer than 3000 ms are reported: 4200 ms is sent, 2500 ms is not.
                if (stayTime > 3000L) {
                    this.mWapStatHelper.trySendStayStat(activity, stayTime, mAdItem.getId(), mGdLabel, extJson);
                }

                // An exit stat with a zero WapStatInfo is sent only when the activity is
                // finishing.
                if (activity.isFinishing()) {
                    this.mWapStatHelper.trySendStat(this.mWebView, new WapStatInfo(0L), mAdItem.getId(), mGdLabel, extJson);
                }
            }

            WebViewStateUtils.pauseWebView(this.mWebView);
            // Applies the extra pause handling the browser config asks for when the activity is
            // finishing.
            WebViewLifecycleHelper.tweakPauseIfFinishing(this.getActivity(), this.mBrowserConfig, this.mWebView);
            // Schedules message 10011 after 120000 ms (two minutes) only while the activity stays
            // alive and the landing URL is not a safe domain; becoming visible again cancels it.
            if (mHandler != null && activity != null && !activity.isFinishing() && mBaseJsMessageHandler != null && !mBaseJsMessageHandler.isSafeDomain(mUrl)) {
                mHandler.sendEmptyMessageDelayed(10011, 120000L);
            }

            if (mBaseJsMessageHandler != null) {
                mBaseJsMessageHandler.onPause();
            }

            this.sendInvisibleEvent();
        }

    }

    /**
     * Without a bridge (before setup) the event is silently dropped.
     */
    private void sendJsEvent(String event, JSONObject param) {
        if (PatchProxy.isSupport(new Object[]{event, param}, this, changeQuickRedirect, false, 5554, new Class[]{String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, param}, this, changeQuickRedirect, false, 5554, new Class[]{String.class, JSONObject.class}, Void.TYPE);
            return;
        }

        if (this.mIesJsBridge != null) {
            this.mIesJsBridge.sendJsEvent(event, param);
        }

    }

    /**
     * Inflates the landing layout without attaching it; the block attaches the returned view
     * itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5544, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5544, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.block_ad_landing_page, container, false);
    }

    /**
     * Runs from onPageFinished after mPageLoadEndTime is set, which the durations below rely on.
     */
    public void onWebPageFinish(WebView view, String url) {
        if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 5558, new Class[]{WebView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 5558, new Class[]{WebView.class, String.class}, Void.TYPE);
            return;
        }

        if (mAdItem != null && view != null) {
            // The ad JS command is built from the configured script URL and the ad id, and is
            // loaded into the page only when non-empty.
            String adJsCommand = WebViewHelper.getAdJsCommand(BrowserSettingKeys.WEB_VIEW_JS_URL.getValue(), mAdItem.getId());
            if (!TextUtils.isEmpty(adJsCommand)) {
                view.loadUrl(adJsCommand);
            }

            // "about:blank" finishes and the case with no FeedItem do not count as a successful
            // landing load.
            if (!TextUtils.equals(url, "about:blank") && getData(FeedItem.class) != null) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    String resId = getData(FeedItem.class).resId;
                    // Example: click at 10000, page start at 10400, page end at 11500 gives
                    // load_finish durations of 1500 from the click and 1100 from the page start.
                    this.sendWapStat(mAdItem.getId(), 0L, mPageLoadEndTime - mClickTimestamp, "load_finish", this.getLogExtra());
                    this.logWapStat(mAdItem.getId(), 0L, mPageLoadEndTime - mPageLoadStartTime, "load_finish", this.getLogExtra());
                    AdMonitorHelper.monitorAdWebviewOpenRate(true, mAdItem.getId(), resId, url, this.getLogExtra(), 0, "");
                }
            }
        }

    }

    private void onDownloadEvent(long id, DownloadEvent event, int retryCount) {
    }

    /**
     * Called from onReceivedError once the load flag and end time are set; resId falls back to ""
     * when no FeedItem is present.
     */
    public void onWebPageFailed(int errorCode, String description, String failingUrl) {
        if (PatchProxy.isSupport(new Object[]{errorCode, description, failingUrl}, this, changeQuickRedirect, false, 5559, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, description, failingUrl}, this, changeQuickRedirect, false, 5559, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }

        if (mAdItem != null) {
            FeedItem feedItem = getData(FeedItem.class);
            String resId = feedItem == null ? "" : feedItem.resId;
            // The error code is passed as failReason; WebViewClient's ERROR_ codes are negative,
            // so for those sendWapStat leaves out "fail_reason".
            this.sendWapStat(mAdItem.getId(), errorCode, mPageLoadEndTime - mClickTimestamp, "load_fail", this.getLogExtra());
            this.logWapStat(mAdItem.getId(), errorCode, mPageLoadEndTime - mPageLoadStartTime, "load_fail", this.getLogExtra());
            AdMonitorHelper.monitorAdWebviewOpenRate(false, mAdItem.getId(), resId, failingUrl, this.getLogExtra(), errorCode, description);
        }

    }

    private void logWapStat(long id, long failReason, long duration, String type, String logExtra) {
    }

    /**
     * Builds the extra JSON with is_ad_event, log_extra and duration, and logs an "ad_wap_stat"
     * event under the given type.
     */
    private void sendWapStat(long id, long failReason, long duration, String type, String logExtra) {
        if (PatchProxy.isSupport(new Object[]{id, failReason, duration, type, logExtra}, this, changeQuickRedirect, false, 5560, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, failReason, duration, type, logExtra}, this, changeQuickRedirect, false, 5560, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }

        // With no click timestamp (-1) every duration would be meaningless, so nothing is sent.
        if (this.mClickTimestamp != -1) {
            JSONObject extra = new JSONObject();

            try {
                extra.put("is_ad_event", 1);
                extra.put("log_extra", logExtra);
                extra.put("duration", duration);
                // "fail_reason" is added only for positive values; 0 on success and negative codes
                // are omitted.
                if (failReason > 0L) {
                    extra.put("fail_reason", failReason);
                }
            } catch (Exception ignored) {
                ;
            }

            AdEventLogger.onEvent(getContext(), "ad_wap_stat", type, id, 0, extra);
        }

    }

    /**
     * Needs both an activity and an ad. App ads are handed off as a conversion click; other ads
     * start a web download.
     */
    private void startDownload(String fileName, String url, String userAgent, String mimeType, long contentLength) {
        if (PatchProxy.isSupport(new Object[]{fileName, url, userAgent, mimeType, new Long(contentLength)}, this, changeQuickRedirect, false, 5551, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fileName, url, userAgent, mimeType, new Long(contentLength)}, this, changeQuickRedirect, false, 5551, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }

        if (this.getActivity() != null && mAdItem != null) {
            String webUrl = null;
            if (this.mWebView != null) {
                webUrl = this.mWebView.getUrl();
            }

            if (mAdItem == null && !TextUtils.isEmpty(webUrl) && !this.mBrowserConfig.allowToDownloadFile(webUrl)) {
                WebDownloadHelper.sendForbidEvent(this.getActivity(), fileName, webUrl);
            } else {
                // Remembers the file name of the most recent download started from this page.
                mLastDownloadTag = fileName;
                if (mAdItem.isAppAd()) {
                    HashMap params = new HashMap();
                    params.put("download_scene", "1");
                    // Publishes the ad id with {"download_scene":"1"} under "action_convert_click"
                    // for whatever observes that key in the block's data.
                    this.putData("action_convert_click", new Pair(mAdItem.getId(), params));
                } else {
                    // The event data and model carry both the page currently shown (webUrl) and
                    // the original landing URL.
                    JSONObject downloadEventData = WebDownloadHelper.generateWebViewDownloadEventData(this.getContext(), mAdItem.getId(), this.getLogExtra(), fileName, webUrl, this.mUrl);
                    DownloadModel downloadModel = AdDownloadModels.createWebViewDownloadModel(mAdItem.getId(), this.getLogExtra(), mAdItem.getWebTitle(), fileName, url, mimeType, downloadEventData, mAdItem.getWebUrl());
                    if (this.mAdWebViewDownloadManager != null) {
                        // The download is keyed by the WebView's hash code and reports through the
                        // shared listener from getDownloadListener.
                        this.mAdWebViewDownloadManager.tryStartDownload(this.getContext(), url, false, downloadModel, this.getDownloadListener(), this.mWebView.hashCode());
                    }
                }
            }
        }

    }

    final void handleDownloadEvent(long id, DownloadEvent event, int num_of_retry) {
        this.onDownloadEvent(id, event, num_of_retry);
    }


    final void downloadFile(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.startDownload(URLUtil.guessFileName(url, contentDisposition, mimeType), url, userAgent, mimeType, contentLength);
    }

    /**
     * Receives the FRAGMENT_USE_VISIBLE_HINT values on the main thread.
     */
    final void setPageVisible(boolean isVisible) {
        this.handleVisibility(isVisible);
    }

    static final void cancelSslError(SslErrorHandler sslErrorHandler, DialogInterface dialogInterface, int index) {
        sslErrorHandler.cancel();
    }

    static final void proceedSslError(SslErrorHandler sslErrorHandler, DialogInterface dialogInterface, int which) {
        SslErrorHandlerHelper.proceed(sslErrorHandler);
    }

    /**
     * Forwards page progress to the block's bar and the WebView monitor, and delegates console and
     * geolocation callbacks to the JS message handler.
     */
    private class LandingChromeClient extends BaseWebChromeClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        LandingChromeClient() {
            super(AdLandingPageBlock.this.getActivity());
        }

        public void onProgressChanged(WebView webView, int newProgress) {
            if (PatchProxy.isSupport(new Object[]{webView, newProgress}, this, changeQuickRedirect, false, 5572, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, newProgress}, this, changeQuickRedirect, false, 5572, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
            } else {
                WebViewMonitorHelper.getInstance().onProgressChanged(webView, newProgress);
                AdLandingPageBlock.this.updateProgress(newProgress);
                // At 100 the bar is not hidden at once; hideDelayed keeps it for 500 ms more.
                if (newProgress >= 100) {
                    AdLandingPageBlock.this.hideDelayed();
                }
            }
        }

        public void onReceivedTitle(WebView webView, String title) {
            if (PatchProxy.isSupport(new Object[]{webView, title}, this, changeQuickRedirect, false, 5573, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, title}, this, changeQuickRedirect, false, 5573, new Class[]{WebView.class, String.class}, Void.TYPE);
            } else {
                super.onReceivedTitle(webView, title);
            }
        }

        /**
         * Console messages go to the handler's log check; any exception from it is swallowed so
         * page logging cannot crash the block.
         */
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            if (PatchProxy.isSupport(new Object[]{message, lineNumber, sourceID}, this, changeQuickRedirect, false, 5574, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{message, lineNumber, sourceID}, this, changeQuickRedirect, false, 5574, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
            } else {
                try {
                    if (AdLandingPageBlock.this.mBaseJsMessageHandler != null) {
                        AdLandingPageBlock.this.mBaseJsMessageHandler.checkLogMsg(message);
                    }
                } catch (Exception ignored) {
                    ;
                }
            }

        }

        /**
         * Without a message handler the prompt callback is never invoked.
         */
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (PatchProxy.isSupport(new Object[]{origin, callback}, this, changeQuickRedirect, false, 5575, new Class[]{String.class, GeolocationPermissions.Callback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{origin, callback}, this, changeQuickRedirect, false, 5575, new Class[]{String.class, GeolocationPermissions.Callback.class}, Void.TYPE);
            } else {
                try {
                    if (AdLandingPageBlock.this.mBaseJsMessageHandler != null) {
                        AdLandingPageBlock.this.mBaseJsMessageHandler.onGeolocationPermissionsShowPrompt(origin, callback);
                    }
                } catch (Exception ignored) {
                    ;
                }
            }

        }

        public void onGeolocationPermissionsHidePrompt() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5576, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5576, new Class[0], Void.TYPE);
            } else {
                try {
                    if (AdLandingPageBlock.this.mBaseJsMessageHandler != null) {
                        AdLandingPageBlock.this.mBaseJsMessageHandler.onGeolocationPermissionsHidePrompt();
                    }
                } catch (Exception ignored) {
                    ;
                }
            }

        }
    }

    /**
     * Serves offline resources, routes non-web schemes to apps or the market, rejects failing
     * certificates, and records load timing for the stat methods.
     */
    class LandingWebViewClient extends BaseWebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        LandingWebViewClient(WebViewClient webViewClient) {
            super(webViewClient);
        }


        /**
         * Requests hit the offline cache first and each hit is counted; on a miss, URLs that
         * ResourceChecker accepts are reported to the monitor as not offline before the base
         * client handles them.
         */
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 5577, new Class[]{WebView.class, String.class}, WebResourceResponse.class)) {
                return (WebResourceResponse) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 5577, new Class[]{WebView.class, String.class}, WebResourceResponse.class);
            } else {
                WebResourceResponse webResourceResponse = null;
                if (mOfflineCache != null && !TextUtils.isEmpty(url)) {
                    webResourceResponse = mOfflineCache.shouldInterceptRequest(url);
                    if (webResourceResponse != null) {
                        WebViewMonitorHelper.getInstance().onOffline(view, url, true);
                        ++mResourceLoadCount;
                    } else {
                        if (ResourceChecker.checkResource(url)) {
                            WebViewMonitorHelper.getInstance().onOffline(view, url, false);
                        }
                        webResourceResponse = super.shouldInterceptRequest(view, url);
                    }
                } else {
                    webResourceResponse = super.shouldInterceptRequest(view, url);
                }

                return webResourceResponse;
            }
        }

        /**
         * HTTP URLs stay in the WebView (false) after the stat helper sees them. Other URLs go to
         * the base client first, then: empty or "about" scheme loads normally, "market" opens the
         * store, and other non-web schemes launch an app. A URL without a scheme throws on
         * toLowerCase and ends in the catch, returning false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 5578, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 5578, new Class[]{WebView.class, String.class}, Boolean.TYPE);
            } else if (AppUtil.isHttpUrl(url)) {
                if (mWapStatHelper != null) {
                    mWapStatHelper.shouldOverrideUrlLoading(webView, url);
                }

                return false;
            } else if (super.shouldOverrideUrlLoading(webView, url)) {
                return true;
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme().toLowerCase();
                    if (!TextUtils.isEmpty(scheme) && !TextUtils.equals(scheme, "about")) {
                        // Market links are used only when an ad exists; the model is built from
                        // the ad and its own log extra.
                        if ("market".equals(scheme) && mAdItem != null) {
                            DownloadModel model = AdDownloadModels.createDownloadModel(mAdItem, mAdItem.getLogExtra());
                            mAdWebViewDownloadManager.tryOpenMarket(getActivity(), uri, model);
                            return true;
                        } else if (!TextUtils.equals(scheme, "http") && !TextUtils.equals(scheme, "https")) {
                            // "sslocal" and "localsdk" URLs are converted through SchemaUtils
                            // before launching.
                            if (TextUtils.equals("sslocal", scheme) || TextUtils.equals("localsdk", scheme)) {
                                url = SchemaUtils.tryConvertScheme(url);
                            }

                            // Launch failures are ignored and the URL still counts as handled, so
                            // the WebView never tries to load it.
                            try {
                                AppUtil.startAdsAppActivity(getActivity(), url);
                            } catch (Exception ignored) {
                            }

                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }

        @TargetApi(8)
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (PatchProxy.isSupport(new Object[]{webView, sslErrorHandler, sslError}, this, changeQuickRedirect, false, 5583, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, sslErrorHandler, sslError}, this, changeQuickRedirect, false, 5583, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE);
            } else {
                // A page whose certificate does not verify is not loaded.
                sslErrorHandler.cancel();
            }

        }

        /**
         * A new page start reopens the load: the finish flag is cleared and the start time is
         * reset for the duration stats.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.isSupport(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 5580, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 5580, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE);
            } else {
                super.onPageStarted(view, url, favicon);
                WebViewMonitorHelper.getInstance().onPageStarted(view);
                mIsPageLoadFinish = false;
                mPageLoadStartTime = System.currentTimeMillis();
                if (mWapStatHelper != null) {
                    mWapStatHelper.onPageStarted(view, url, true, mUrl);
                }

            }
        }

        /**
         * The flag and end time must be set before onWebPageFinish, which computes durations from
         * mPageLoadEndTime.
         */
        public void onPageFinished(WebView webView, String url) {
            if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 5582, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 5582, new Class[]{WebView.class, String.class}, Void.TYPE);
            } else {
                mIsPageLoadFinish = true;
                mPageLoadEndTime = System.currentTimeMillis();
                if (mWapStatHelper != null) {
                    mWapStatHelper.onPageFinished(webView, url);
                }

                onWebPageFinish(webView, url);
                super.onPageFinished(webView, url);
            }

        }

        /**
         * An error is treated as the end of the load: the flag is set, the bar hides after 500 ms,
         * and a "load_fail" stat follows through onWebPageFailed.
         */
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            if (PatchProxy.isSupport(new Object[]{webView, errorCode, description, failingUrl}, this, changeQuickRedirect, false, 5581, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, errorCode, description, failingUrl}, this, changeQuickRedirect, false, 5581, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
            } else {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                mIsPageLoadFinish = true;
                mPageLoadEndTime = System.currentTimeMillis();
                hideDelayed();
                if (mWapStatHelper != null) {
                    mWapStatHelper.onReceivedError(webView, errorCode, failingUrl);
                }

                onWebPageFailed(errorCode, description, failingUrl);
            }

        }

        /**
         * Each history update lets the stat helper count another in-page click for the ad.
         */
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            if (PatchProxy.isSupport(new Object[]{webView, url, new Byte((byte) (isReload ? 1 : 0))}, this, changeQuickRedirect, false, 5579, new Class[]{WebView.class, String.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, url, new Byte((byte) (isReload ? 1 : 0))}, this, changeQuickRedirect, false, 5579, new Class[]{WebView.class, String.class, Boolean.TYPE}, Void.TYPE);
            } else {
                super.doUpdateVisitedHistory(webView, url, isReload);
                WebViewUtils.debugWebHistory(webView, "AdLandingPageBlock", "updateHistory");
                if (mWapStatHelper != null) {
                    mWapStatHelper.accumulateAdClickCount(webView, url, isReload);
                }

            }
        }
    }
}
