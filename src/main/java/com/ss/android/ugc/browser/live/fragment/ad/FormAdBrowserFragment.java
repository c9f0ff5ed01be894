/*
 * Hosts a child BrowserFragment that loads an ad form page, and switches between a loading
 * animation, the web content and a retry panel. newInstance packs card id, log extra, url and
 * radius into arguments, onCreate reads them into fields, and onViewCreated builds the child from
 * those fields, then on a posted callback makes its WebView transparent, rounded and hidden. The
 * page's JavaScript reaches this fragment through five bridge methods on one AdJsBridgeHandler. A
 * card status of 1 reveals the web view, while a status of 0 or any page-load error shows the
 * retry panel. The listener supplies page data and full-screen state and receives numeric action
 * codes, and reUse points the same child at a new url. pendingLoad lets only a resume before the
 * first showLoading start the loading animation.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.ies.web.jsbridge2.IesJsBridge;
import com.bytedance.ies.web.jsbridge2.SupportBridge;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.BrowserFragment;
import com.ss.android.ugc.browser.live.fragment.ad.bridge.AdJsBridgeHandler;
import com.ss.android.ugc.browser.live.view.RoundRectWebView;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.livelite.R;

public class FormAdBrowserFragment extends BaseFragment implements AbsBrowserFragment.JsBridgeListener, AdJsBridgeHandler.AdCardListener, BrowserFragment.OnPageLoadListener {
    /**
     * When PatchProxy.isSupport returns true for a call, each guarded method below passes the call
     * to PatchProxy.accessDispatch, returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by FormAdBrowserFragment_ViewBinding in onCreateView and set to null again by unbind
     * in onDestroyView, so these views can be used only between those two callbacks.
     * mContainerView's id is also where the child browser is placed.
     */
    @BindView(R.id.wb)
    ViewGroup mContainerView;
    @BindView(R.id.wc)
    View mWebViewContainerView;
    @BindView(R.id.wd)
    View mRetryView;
    @BindView(R.id.wg)
    View mLoadingView;
    @BindView(R.id.we)
    ImageView mNetworkErrorIcon;
    @BindView(R.id.wf)
    View mNetworkErrorReloadView;
    /**
     * Pixel sizes read at bind time. showNetworkError uses either the card pair or the fullscreen
     * pair as top margins for the retry panel and its reload view.
     */
    @BindDimen(R.dimen.f5)
    int networkErrorMarginCard;
    @BindDimen(R.dimen.f6)
    int networkErrorMarginFullscreen;
    @BindDimen(R.dimen.f7)
    int networkErrorTipMarginCard;
    @BindDimen(R.dimen.f8)
    int networkErrorTipMarginFullscreen;
    /**
     * Null until onViewCreated runs, which is why retry, prepareWebView, showNetworkError,
     * showWebView and reUse all check it first.
     */
    private AbsBrowserFragment webFragment;
    /**
     * Stays true until showLoading first runs, whether onResume or a retry click triggers it.
     */
    private boolean pendingLoad = true;
    private String url;
    private long cid;
    private String logExtra;
    private FormAdBrowserListener listener;
    private Unbinder unbinder;

    /**
     * Applied only in prepareWebView, and only when the child's WebView is a RoundRectWebView.
     */
    private int radius;

    /**
     * Creates a new FormAdBrowserFragment with the given arguments and listener.
     */
    public static FormAdBrowserFragment newInstance(long cardId, String logExtra, String url, int radius, FormAdBrowserListener listener) {
        if (PatchProxy.isSupport(new Object[]{new Long(cardId), logExtra, url, new Integer(radius), listener}, null, changeQuickRedirect, true, 1485, new Class[]{Long.TYPE, String.class, String.class, Integer.TYPE, FormAdBrowserListener.class}, FormAdBrowserFragment.class)) {
            return (FormAdBrowserFragment) PatchProxy.accessDispatch(new Object[]{new Long(cardId), logExtra, url, new Integer(radius), listener}, null, changeQuickRedirect, true, 1485, new Class[]{Long.TYPE, String.class, String.class, Integer.TYPE, FormAdBrowserListener.class}, FormAdBrowserFragment.class);
        }
        // The Bundle is kept when the system recreates the fragment, but the listener is a plain
        // field, so a recreated instance has no listener until setIFormAdBrowserListener is
        // called.
        Bundle args = new Bundle();
        args.putLong("extra_cid", cardId);
        args.putString("extra_log_extra", logExtra);
        args.putString("extra_url", url);
        args.putInt("extra_radius", radius);
        FormAdBrowserFragment fragment = new FormAdBrowserFragment();
        fragment.setArguments(args);
        fragment.setIFormAdBrowserListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1486, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1486, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The fields must be filled here, before onViewCreated builds the child's arguments from
        // them.
        readArguments();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1487, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1487, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        LayoutInflater inflaterWithTheme = LayoutInflater.from(getContext());
        View root = inflaterWithTheme.inflate(R.layout.f4, container, false);
        // Binding fills the @BindView and @BindDimen fields. The returned Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1488, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1488, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        webFragment = createWebFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved, at
        // the cost of losing it on restore.
        transaction.replace(R.id.wb, webFragment);
        transaction.commitAllowingStateLoss();
        mRetryView.setOnClickListener(this::onRetryClicked);
        // The commit runs asynchronously, so the child's WebView may not exist yet. Posting delays
        // prepareWebView, which does nothing if getWebView is still null.
        view.post(this::prepareWebView);
    }

    /**
     * Shows the loading view and reloads the child page. Does nothing before onViewCreated has
     * created the child.
     */
    final void onRetryClicked(View view) {
        if (webFragment != null) {
            showLoading();
            webFragment.refreshWeb();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1489, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1489, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        if (pendingLoad) {
            showLoading();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1490, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1490, new Class[0], Void.TYPE);
            return;
        }
        // unbind throws IllegalStateException when called twice, so clearing the reference keeps a
        // repeated onDestroyView from reaching it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onJsBridgeCreated(IesJsBridge jsBridge, SupportBridge bridgeRegistry) {
        if (PatchProxy.isSupport(new Object[]{jsBridge, bridgeRegistry}, this, changeQuickRedirect, false, 1491, new Class[]{IesJsBridge.class, SupportBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge, bridgeRegistry}, this, changeQuickRedirect, false, 1491, new Class[]{IesJsBridge.class, SupportBridge.class}, Void.TYPE);
            return;
        }
        // A single handler serves all five names and is given this fragment as its callback
        // target.
        AdJsBridgeHandler handler = new AdJsBridgeHandler(getContext(), bridgeRegistry, this);
        bridgeRegistry.registerJavaMethod("getPageData", handler);
        bridgeRegistry.registerJavaMethod("closeCardDialog", handler);
        bridgeRegistry.registerJavaMethod("cardClick", handler);
        bridgeRegistry.registerJavaMethod("cardStatus", handler);
        bridgeRegistry.registerJavaMethod("messageTip", handler);
    }

    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1493, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1493, new Class[0], Void.TYPE);
            return;
        }
        // Without arguments the fields keep their defaults (cid 0, radius 0, url and logExtra
        // null). With a Bundle, missing keys give 0 or an empty string.
        if (getArguments() != null) {
            Bundle args = getArguments();
            cid = args.getLong("extra_cid", 0);
            logExtra = args.getString("extra_log_extra", "");
            url = args.getString("extra_url", "");
            radius = args.getInt("extra_radius", 0);
        }
    }

    private AbsBrowserFragment createWebFragment() {
        BrowserFragment webFragment;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1494, new Class[0], AbsBrowserFragment.class)) {
            return (AbsBrowserFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1494, new Class[0], AbsBrowserFragment.class);
        }
        // The child finishes on download, shows no progress bar and has a transparent background.
        // It reports JS bridge creation and page-load events back here.
        webFragment = new BrowserFragment();
        webFragment.setJsBridgeListener(this);
        webFragment.setArguments(buildArguments());
        webFragment.setFinishOnDownload(true);
        webFragment.setUseProgressBar(false);
        webFragment.setOnPageLoadListener(this);
        webFragment.setUseTransparentBackground(true);
        return webFragment;
    }

    private Bundle buildArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1495, new Class[0], Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1495, new Class[0], Bundle.class);
        }
        // Rebuilt from the current cid, logExtra and url on every call, which lets reUse hand the
        // child a new url. The three boolean flags are the same for every page.
        Bundle arguments = new Bundle();
        arguments.putLong("ad_id", cid);
        arguments.putString("bundle_download_app_log_extra", logExtra);
        arguments.putString("url", url);

        arguments.putBoolean("show_toolbar", false);
        arguments.putBoolean("bundle_user_webview_title", false);
        arguments.putBoolean("bundle_enable_app_cache", true);
        return arguments;
    }

    @Override
    public JsonObject getPageData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1496, new Class[0], JsonObject.class)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1496, new Class[0], JsonObject.class);
        }
        // Returns null when no listener has been set.
        return listener != null ? listener.getPageData() : null;
    }

    @Override
    public void onAction(int actionType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(actionType)}, this, changeQuickRedirect, false, 1497, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(actionType)}, this, changeQuickRedirect, false, 1497, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (listener != null) {
            // Action codes from the bridge are forwarded unchanged. They are dropped when no
            // listener is set.
            listener.onFormPageAction(actionType);
        }
    }

    @Override
    public void onCarsStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 1498, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 1498, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Status 0 selects the retry panel and 1 selects the web view. Any other value, for
        // example 2, leaves every view as it is.
        switch (status) {
            case 0:
                showNetworkError();
                break;
            case 1:
                showWebView();
                break;
        }
    }

    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1499, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1499, new Class[0], Void.TYPE);
            return;
        }
        // Clearing the flag stops later onResume calls from restarting the animation after the
        // page has already loaded or failed.
        pendingLoad = false;
        mWebViewContainerView.setVisibility(View.GONE);
        mRetryView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        // The animation is loaded on each call and stopped by clearAnimation in showNetworkError
        // or showWebView.
        Animation hyperspaceAnim = AnimationUtils.loadAnimation(getContext(), R.anim.a8);
        mLoadingView.startAnimation(hyperspaceAnim);
    }

    /**
     * No action is needed here, because the loading view is already shown from onResume or a retry
     * click.
     */
    @Override
    public void onPageStarted() {
    }

    @Override
    public void onPageFinished() {

    }

    @Override
    public void onPageReceivedError(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 1500, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 1500, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Every error code leads to the same retry panel.
        showNetworkError();
    }


    private void showNetworkError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1501, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1501, new Class[0], Void.TYPE);
            return;
        }
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.GONE);
        mWebViewContainerView.setVisibility(View.GONE);
        mRetryView.setVisibility(View.VISIBLE);
        // The WebView's own visibility is toggled separately from its container, because
        // prepareWebView leaves it GONE and only showWebView turns it back on.
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().setVisibility(View.GONE);
        }
        if (listener != null) {
            // Code 3 is reported each time the error panel appears. Margins, background and icon
            // are adjusted only when a listener exists.
            listener.onFormPageAction(3);
            boolean isFullScreen = listener.isFullScreen();

            // The retry view is selected in full screen and unselected in card mode.
            mRetryView.setSelected(isFullScreen);
            // The casts require mRetryView's parent to be a RelativeLayout and the reload view's
            // parent to support margins. Any other parent throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRetryView.getLayoutParams();
            ViewGroup.MarginLayoutParams networkErrorLayoutParams = (ViewGroup.MarginLayoutParams) mNetworkErrorReloadView.getLayoutParams();
            if (isFullScreen) {
                layoutParams.topMargin = networkErrorMarginFullscreen;
                networkErrorLayoutParams.topMargin = networkErrorTipMarginFullscreen;
                // Full screen uses a transparent container, while card mode sets a drawable
                // background that showWebView later clears.
                mContainerView.setBackgroundColor(Color.TRANSPARENT);
                mNetworkErrorIcon.setImageResource(R.drawable.a0c);
            } else {
                layoutParams.topMargin = networkErrorMarginCard;
                networkErrorLayoutParams.topMargin = networkErrorTipMarginCard;
                mContainerView.setBackgroundResource(R.drawable.cu);
                mNetworkErrorIcon.setImageResource(R.drawable.a0b);
            }
            // Setting the params again applies the changed margins and triggers a new layout.
            mRetryView.setLayoutParams(layoutParams);
            mNetworkErrorReloadView.setLayoutParams(networkErrorLayoutParams);
        }
    }

    /**
     * Runs from the post in onViewCreated. It leaves the WebView hidden until a card status of 1
     * calls showWebView.
     */
    final void prepareWebView() {
        if (webFragment != null && webFragment.getWebView() != null) {
            WebView webView = webFragment.getWebView();
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (webView instanceof RoundRectWebView) {
                ((RoundRectWebView) webView).setRadius(radius);
            }
            try {
                // Any exception from switching to a software layer is ignored, so the WebView is
                // still hidden below.
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ignored) {
            }
            webView.setVisibility(View.GONE);
        }
    }

    private void showWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1502, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1502, new Class[0], Void.TYPE);
            return;
        }
        mLoadingView.clearAnimation();
        mRetryView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mWebViewContainerView.setVisibility(View.VISIBLE);
        // Clears any card background that showNetworkError set earlier.
        mContainerView.setBackgroundColor(Color.TRANSPARENT);
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            // Code 4 is reported each time the web content is shown.
            listener.onFormPageAction(4);
        }
    }

    public void setIFormAdBrowserListener(FormAdBrowserListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces url, radius and listener on an existing instance, while cid and logExtra keep their
     * values. If the child exists, it gets rebuilt arguments and reloads. Otherwise the child
     * created in onViewCreated picks up the new fields. The new radius reaches the WebView only if
     * prepareWebView runs afterwards.
     */
    public void reUse(String url, int radius, FormAdBrowserListener listener) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(radius), listener}, this, changeQuickRedirect, false, 1492, new Class[]{String.class, Integer.TYPE, FormAdBrowserListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(radius), listener}, this, changeQuickRedirect, false, 1492, new Class[]{String.class, Integer.TYPE, FormAdBrowserListener.class}, Void.TYPE);
            return;
        }
        this.url = url;
        this.radius = radius;
        this.listener = listener;
        if (webFragment != null) {
            webFragment.setArguments(buildArguments());
            webFragment.refreshWeb();
        }
    }

    /**
     * Implemented by the host, which answers getPageData for the page and chooses card or
     * full-screen layout for the error panel via isFullScreen.
     */
    public interface FormAdBrowserListener {
        void onFormPageAction(int type);

        JsonObject getPageData();

        boolean isFullScreen();
    }
}
