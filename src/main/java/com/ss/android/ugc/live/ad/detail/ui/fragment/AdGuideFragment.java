/*
 * Shows an ad guide card over a feed ad: an action button with a status label, icon and download
 * progress bar, a replay button, and optionally a transparent rounded web page behind them, hosted
 * in a child BrowserFragment. newInstance stores the feed item and BlockContext and packs the web
 * settings into arguments, which onCreate reads back. onViewCreated attaches the web fragment only
 * when the webview-background flag is set, then subscribes to block events. The BlockContext is
 * the shared channel: incoming events drive the guide status, progress and web visibility, while
 * clicks and page-load callbacks are published back as keyed data.
 */
package com.ss.android.ugc.live.ad.detail.ui.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment.JsBridgeListener;
import com.ss.android.ugc.browser.live.fragment.BrowserFragment;
import com.ss.android.ugc.browser.live.view.RoundRectWebView;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter.AdBtnParams;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements JsBridgeListener so it can register itself on the child BrowserFragment in
 * createWebFragment and receive page started, finished and error callbacks.
 */
public class AdGuideFragment extends BaseFragment implements JsBridgeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Unbinder unbinder;

    @BindView(2131494499) View mNativeAdGuideContainer;
    @BindView(2131494491) View mNativeAdActionContainer;
    @BindView(2131494492) ImageView mNativeAdGuideIconView;
    @BindView(2131494493) ProgressBar mNativeAdGuideProgress;
    @BindView(2131494494) TextView mNativeAdGuideTextView;
    @BindView(2131494500) View mNativeAdReplayContainer;
    @BindView(2131494564) View mWebViewContainer;
    @BindView(2131494565) View mWebViewRoot;

    /**
     * Shared channel for both directions of traffic; setupObservers subscribes nothing when it is
     * null, so it has to be set before onViewCreated runs.
     */
    private BlockContext block;
    private FeedItem feedItem;

    // whether the web view background is currently shown
    private boolean webViewShown;
    /**
     * cid, logExtra and url come from the arguments and are only forwarded to the web fragment
     * through buildWebArguments.
     */
    private long cid;
    private String logExtra;
    private String url;
    /**
     * Set in newInstance from the ad's mask type; stays false when the arguments are missing or
     * the ad could not be converted.
     */
    private boolean withWebviewBg;

    /**
     * Passed to the WebView only when it is a RoundRectWebView; reUse can replace it, but the new
     * value is applied only when applyWebViewStyle runs again.
     */
    private int cornerRadius;
    private AbsBrowserFragment webFragment;

    /**
     * These dp sizes are used only by updateReplayLayout and are converted to pixels at the time
     * of use, so they follow the current screen density.
     */
    private int actionWidthDp = 300;
    private int actionHeightDp = 40;
    private int cornerRadiusDp = 16;

    private View rootView;

    public void setBlock(BlockContext block) {
        this.block = block;
    }

    public void setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
    }


    public int getLayoutID() {
        return R.layout.dm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and the local body is skipped; the same guard opens most
        // methods below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5435, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5435, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so withWebviewBg is already known when deciding whether to
        // add the web fragment.
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5436, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5436, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutID(), container, false);
        // Binds the @BindView fields and @OnClick handlers; the Unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 5437, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 5437, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (withWebviewBg) {
            webFragment = createWebFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.s3, webFragment);
            // Allowing state loss keeps the commit from throwing if the host state has already
            // been saved.
            transaction.commitAllowingStateLoss();
            // Posted so the styling runs on a later main-thread pass, after the child fragment has
            // had a chance to create its WebView; applyWebViewStyle does nothing if the WebView is
            // still null.
            view.post(this::applyWebViewStyle);
        } else {
            // Without a web background the whole web root is removed from layout, and
            // event_ad_web_VISIBLE can show it again later.
            mWebViewRoot.setVisibility(View.GONE);
        }

        // Runs in both branches, so status and progress events reach the card even without a web
        // page.
        setupObservers();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5438, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5438, new Class[0], Void.TYPE);
            return;
        }
        // Nulling the Unbinder makes a repeated call harmless; the bound views are not usable
        // after this.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @OnClick(2131494500)
    public void onReplayClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5439, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5439, new Class[0], Void.TYPE);
            return;
        }
        if (block != null) {
            // Falls back to 0 when no feed item is set; this local shadows the cid field read from
            // the arguments.
            long cid = feedItem != null && feedItem.item != null ? feedItem.item.getId() : 0;
            // Both events carry the same item id, so listeners can ignore events meant for other
            // feed items.
            block.putData("action_resume_play", cid);
            block.putData("event_dismiss_ad_guide", cid);
        }
        SSAd ad = FeedAdConverter.fromFeed(feedItem);
        if (ad != null) {
            int position = block.getInt("ad_position");
            AdButtonFormatter.sendAdReplayStats(getContext(), ad, "play", false, position, false);
        }
    }

    /**
     * WebView显示时，调整操作按钮和重播按钮的尺寸、间距和背景
     */
    private void updateReplayLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5452, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5452, new Class[0], Void.TYPE);
            return;
        }
        // Applies only while the web background is showing; bound views are null once
        // onDestroyView has unbound them.
        if (!webViewShown || mNativeAdReplayContainer == null || mNativeAdActionContainer == null) {
            return;
        }
        // 点击、重播按钮都设置固定Size
        ViewGroup.LayoutParams linkActionLp = mNativeAdActionContainer.getLayoutParams();
        // For example, 300 dp at a density of 2.0 gives 600 px wide and 40 dp gives 80 px tall.
        linkActionLp.width = (int) UIUtils2.dip2Px(getContext(), actionWidthDp);
        linkActionLp.height = (int) UIUtils2.dip2Px(getContext(), actionHeightDp);
        mNativeAdActionContainer.setLayoutParams(linkActionLp);

        // The cast requires the replay container's parent to be a LinearLayout, because setMargins
        // is used below.
        LinearLayout.LayoutParams relpayLp = (LinearLayout.LayoutParams) mNativeAdReplayContainer.getLayoutParams();
        relpayLp.width = (int) UIUtils2.dip2Px(getContext(), actionWidthDp);
        relpayLp.height = (int) UIUtils2.dip2Px(getContext(), actionHeightDp);
        // The 8 dp top margin separates the replay button from the action button above it.
        relpayLp.setMargins(0, (int) UIUtils2.dip2Px(getContext(), 8f), 0, 0);
        mNativeAdReplayContainer.setLayoutParams(relpayLp);

        // Changes the existing background drawable in place rather than replacing it, so its color
        // set by updateActionStyle is kept.
        GradientDrawable gdDrawable = (GradientDrawable) mNativeAdActionContainer.getBackground();
        if (gdDrawable != null) {
            gdDrawable.setCornerRadius(UIUtils2.dip2Px(getContext(), cornerRadiusDp));
        }
        mNativeAdReplayContainer.setBackgroundResource(R.drawable.a9);
    }

    /**
     * 根据DynamicColor的原色值，更新透出卡的各个组成部分的颜色
     */
    private void updateActionStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5453, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5453, new Class[0], Void.TYPE);
            return;
        }
        // Publishes the current item id under event_refresh_current_status before the card's
        // colors are set.
        if (block != null && feedItem != null && feedItem.item != null) {
            block.putData("event_refresh_current_status", feedItem.item.getId());
        }
        SSAd ad = FeedAdConverter.fromFeed(feedItem);
        if (ad != null && mNativeAdActionContainer != null) {
            // Default colors: the button uses h3 and the progress bar uses gx unless the ad uses
            // the dynamic color style.
            int actionBtnColor = ResUtil.getColor(R.color.h3);
            int actionLightColor = ResUtil.getColor(R.color.gx);
            // Any failure here, such as a background or progress drawable of another type, is
            // swallowed and leaves the default look.
            try {
                int linkDynamicColor;
                // With the dynamic color style, both the button fill and the progress colors take
                // the ad's learn-more background color; otherwise only the progress uses gx.
                if (FeedAdConverter.isDynamicColorStyle(ad.getDetailStyle())) {
                    linkDynamicColor = ad.getLearnMoreBgColor();
                    actionBtnColor = linkDynamicColor;
                } else {
                    linkDynamicColor = actionLightColor;
                }
                GradientDrawable gdDrawable = (GradientDrawable) mNativeAdActionContainer.getBackground();
                gdDrawable.setColor(actionBtnColor);
                if (ad.isAppAd()) {
                    // Layer 0 of the progress drawable gets a 1 dp outline and layer 1 is tinted
                    // with SRC_OVER, both in the link color.
                    LayerDrawable layerDrawable = (LayerDrawable) mNativeAdGuideProgress.getProgressDrawable();
                    GradientDrawable gdLayer = (GradientDrawable) layerDrawable.getDrawable(0);
                    Drawable dLayer = layerDrawable.getDrawable(1);
                    gdLayer.setStroke((int) UIUtils2.dip2Px(getContext(), 1), linkDynamicColor);
                    dLayer.setColorFilter(linkDynamicColor, PorterDuff.Mode.SRC_OVER);
                }
            } catch (Exception ignore) {
            }
        }
    }

    @OnClick(2131494491)
    public void onGuideActionClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5441, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5441, new Class[0], Void.TYPE);
            return;
        }
        // Needs the feed item's id for the published Pair, so nothing happens without it.
        if (feedItem == null || feedItem.item == null) {
            return;
        }
        SSAd ad = FeedAdConverter.fromFeed(feedItem);
        if (ad != null) {
            // The background_ad click is reported only while the web page is visible and the ad is
            // not a landing fake draw.
            if (webViewShown && !ad.isLandingFakeDraw()) {
                AdButtonFormatter.reportAdCommonEvent(getContext(), ad, "background_ad",
                        getClickType(ad), "more_button", block.getInt("ad_position"),
                        true);
            }

            // ref is download_button for app ads and more_button otherwise; ignore_moc is yes only
            // while the web page is shown.
            Map<String, Object> resultExtra = new HashMap<>();
            resultExtra.put("ref", ad.isAppAd() ? "download_button" : "more_button");
            resultExtra.put("action_source", "center_bar");
            resultExtra.put("ignore_moc", webViewShown ? "yes" : "no");
            Pair<Long, Map<String, Object>> content = new Pair<>(feedItem.item.getId(), resultExtra);
            // The card does not perform the ad action itself; it publishes the item id and extras
            // under guide_action_click for block listeners.
            block.putData("guide_action_click", content);
        }
    }

    /**
     * Reads the FeedItem from the block rather than the field, dismisses the guide, opens the ad,
     * and reports the click with the arrow tag.
     */
    @OnClick(2131494496)
    public void onLinkClickArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5443, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5443, new Class[0], Void.TYPE);
            return;
        }
        if (block != null) {
            FeedItem feedItem = block.getData(FeedItem.class);
            SSAd ad = FeedAdConverter.fromFeed(feedItem);
            if (ad != null) {
                block.putData("event_dismiss_ad_guide", feedItem.item.getId());
                String requestId = block.getString("request_id");
                // Ads of type web go through handleWebItem; every other type goes through
                // handleWebAppItem, both with the block's position and request id.
                if (TextUtils.equals("web", ad.getType())) {
                    AdActionTracker.handleWebItem(getActivity(), ad,
                            block.getInt("ad_position"), requestId);
                } else {
                    AdActionTracker.handleWebAppItem(getActivity(), ad,
                            block.getInt("ad_position"), requestId);
                }
                AdButtonFormatter.reportAdCommonEvent(getContext(), ad, "background_ad",
                        getClickType(ad), "arrow", block.getInt("ad_position"),
                        true);
            }
        }
    }

    /**
     * Same flow as onLinkClickArrow; the only difference is the image tag in the reported event.
     */
    @OnClick(2131494497)
    public void onLinkClickWebArea() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5442, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5442, new Class[0], Void.TYPE);
            return;
        }
        if (block != null) {
            FeedItem feedItem = block.getData(FeedItem.class);
            SSAd ad = FeedAdConverter.fromFeed(feedItem);
            if (ad != null) {
                block.putData("event_dismiss_ad_guide", feedItem.item.getId());
                String requestId = block.getString("request_id");
                if (TextUtils.equals("web", ad.getType())) {
                    AdActionTracker.handleWebItem(getActivity(), ad,
                            block.getInt("ad_position"), requestId);
                } else {
                    AdActionTracker.handleWebAppItem(getActivity(), ad,
                            block.getInt("ad_position"), requestId);
                }
                AdButtonFormatter.reportAdCommonEvent(getContext(), ad, "background_ad",
                        getClickType(ad), "image", block.getInt("ad_position"),
                        true);
            }
        }
    }

    private String getClickType(SSAd ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 5440, new Class[]{SSAd.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 5440, new Class[]{SSAd.class}, String.class);
        }
        // A landing fake draw ad reports otherclick; any other ad, or null, reports click.
        return ad != null && ad.isLandingFakeDraw() ? "otherclick" : "click";
    }


    /**
     * Thin wrapper used as the subscriber for the raw Pair stream; updateGuideStatus narrows the
     * types.
     */
    final void onGuideStatusEvent(Pair item) {
        updateGuideStatus(item);
    }

    final void onDownloadProgressEvent(Pair data) {
        updateDownloadProgress(data);
    }

    /**
     * Declared to throw Exception so it can serve directly as the Rx subscriber for
     * event_ad_web_VISIBLE.
     */
    final void setWebViewVisible(Boolean webViewVisible) throws Exception {
        if (mWebViewRoot != null) {
            // Returns early when the root is already in the requested state, so repeated events do
            // not relayout the buttons.
            if (webViewVisible &&
                    mWebViewRoot.getVisibility() == View.VISIBLE) {
                return;
            } else if (!webViewVisible &&
                    mWebViewRoot.getVisibility() == View.GONE) {
                return;
            }
            // webViewShown is cleared first and set again only when showing, because
            // updateReplayLayout checks it.
            webViewShown = false;
            if (webViewVisible) {
                webViewShown = true;
                // Buttons are resized before the root becomes visible, so the page and the
                // fixed-size buttons appear together; hiding does not undo the resizing.
                updateReplayLayout();
                mWebViewRoot.setVisibility(View.VISIBLE);
            } else {
                mWebViewRoot.setVisibility(View.GONE);
            }
        }
    }

    private void updateGuideStatus(Pair<Long, AdButtonFormatter.AdBtnParams> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 5454, new Class[]{Pair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 5454, new Class[]{Pair.class}, Void.TYPE);
            return;
        }
        SSAd ad = FeedAdConverter.fromFeed(feedItem);
        // Needs a payload and a convertible ad; the id check below then drops events for other
        // feed items.
        if (data == null || data.second == null || ad == null) {
            return;
        }
        if (data.first.longValue() != feedItem.item.getId()) {
            return;
        }
        if (mNativeAdGuideContainer != null) {
            if (mNativeAdGuideContainer.getVisibility() != View.VISIBLE) {
                mNativeAdGuideContainer.setVisibility(View.VISIBLE);
            }
            AdBtnParams params = data.second;
            // A negative guideIcon means no icon; 0 or any positive resource id is shown.
            if (params.guideIcon > -1) {
                mNativeAdGuideIconView.setVisibility(View.VISIBLE);
                mNativeAdGuideIconView.setImageResource(params.guideIcon);
            } else {
                mNativeAdGuideIconView.setVisibility(View.GONE);
            }
            mNativeAdGuideTextView.setText(params.content);
            // guideTextColorResId is a color resource id and is resolved through ResUtil before
            // use.
            mNativeAdGuideTextView.setTextColor(ResUtil.getColor(params.guideTextColorResId));
            mNativeAdGuideProgress.setVisibility(params.isProgressShown ? View.VISIBLE : View.GONE);
        }
    }

    private void updateDownloadProgress(Pair<Long, Integer> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 5455, new Class[]{Pair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 5455, new Class[]{Pair.class}, Void.TYPE);
            return;
        }
        if (data == null ||
                feedItem == null ||
                feedItem.item == null) {
            return;
        }
        if (data.first.longValue() != feedItem.item.getId()) {
            return;
        }
        if (mNativeAdGuideProgress != null) {
            int currentProgress = data.second;
            // For example, 45 shows the bar at 45; 100 or a negative value hides it, so a finished
            // or reset download removes the bar.
            if (currentProgress >= 0 && currentProgress < 100) {
                mNativeAdGuideProgress.setProgress(currentProgress);
                mNativeAdGuideProgress.setVisibility(View.VISIBLE);
            } else {
                mNativeAdGuideProgress.setVisibility(View.GONE);
            }
        }
    }

    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5447, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5447, new Class[0], Void.TYPE);
            return;
        }
        // Without arguments the defaults stay: cid 0, null strings, radius 0 and no web
        // background.
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        cid = bundle.getLong("extra_cid", 0);
        logExtra = bundle.getString("extra_log_extra", "");
        url = bundle.getString("extra_url", "");
        cornerRadius = bundle.getInt("extra_radius", 0);
        withWebviewBg = bundle.getBoolean("extra_with_webview_bg", false);
    }

    private AbsBrowserFragment createWebFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5449, new Class[0], AbsBrowserFragment.class)) {
            return (AbsBrowserFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5449, new Class[0], AbsBrowserFragment.class);
        }
        BrowserFragment fragment;
        fragment = new BrowserFragment();
        fragment.setArguments(buildWebArguments());
        // The browser is set to finish on download, hide its own progress bar and draw on a
        // transparent background so the card shows through.
        fragment.setFinishOnDownload(true);
        fragment.setUseProgressBar(false);
        // Registers this fragment for the page callbacks that publish event_ad_web_load_status.
        fragment.setOnPageLoadListener(this);
        fragment.setUseTransparentBackground(true);
        return fragment;
    }

    private Bundle buildWebArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5448, new Class[0], Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5448, new Class[0], Bundle.class);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("ad_id", cid);
        bundle.putString("bundle_download_app_log_extra", logExtra);
        bundle.putString("url", url);
        // Turns off the toolbar, the page title, the native download bar and alert windows inside
        // the embedded browser.
        bundle.putBoolean("show_toolbar", false);
        bundle.putBoolean("bundle_user_webview_title", false);
        bundle.putBoolean("bundle_hide_native_download_bar", true);
        bundle.putBoolean("bundle_disable_alert_window", true);
        return bundle;
    }

    private void setupObservers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5451, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5451, new Class[0], Void.TYPE);
            return;
        }
        if (block != null) {
            // Each subscription is handed to register, and errors are swallowed so one failed
            // event does not end the stream.
            register(block.getObservableNotNull("event_update_action_status", Pair.class)
                    .subscribe(this::onGuideStatusEvent,
                            throwable -> { }));
            register(block.getObservableNotNull("event_update_download_progress", Pair.class)
                    .subscribe(this::onDownloadProgressEvent,
                            throwable -> { }));
            register(block.getObservableNotNull("event_ad_web_VISIBLE", Boolean.class)
                    .subscribe(this::setWebViewVisible,
                            throwable -> { }));
        }
        // Colors are applied once the subscriptions exist, whether or not a block is present.
        updateActionStyle();
    }

    final void applyWebViewStyle() {
        if (webFragment != null && webFragment.getWebView() != null) {
            WebView webView = webFragment.getWebView();
            // Transparent so the card's own background shows behind the page.
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (webView instanceof RoundRectWebView) {
                ((RoundRectWebView) webView).setRadius(cornerRadius);
            }
            // 圆角WebView改用软件绘制图层
            try {
                // Switches the rounded WebView to a software layer; any failure here is ignored
                // and the current layer type stays.
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {}
        }
    }

    @Override
    public void onPageStarted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5444, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5444, new Class[0], Void.TYPE);
            return;
        }
        if (block != null) {
            // event_ad_web_load_status uses 0 for started, 1 for finished and 2 for a load error.
            block.putData("event_ad_web_load_status", 0);
        }
    }

    @Override
    public void onPageFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5445, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5445, new Class[0], Void.TYPE);
            return;
        }
        // Consuming every touch makes the loaded page non-interactive; clicks are handled only by
        // the card's own views.
        webFragment.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consume all touch events on the web view.
                return true;
            }
        });
        if (block != null) {
            block.putData("event_ad_web_load_status", 1);
        }
    }

    @Override
    public void onPageReceivedError(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 5446, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 5446, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        if (block != null) {
            block.putData("event_ad_web_load_status", 2);
        }
    }


    public void reUse(BlockContext block, FeedItem feedItem, String src, int cornerRadius) {
        if (PatchProxy.isSupport(new Object[]{block, feedItem, src, new Integer(cornerRadius)}, this, changeQuickRedirect, false, 5450, new Class[]{BlockContext.class, FeedItem.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{block, feedItem, src, new Integer(cornerRadius)}, this, changeQuickRedirect, false, 5450, new Class[]{BlockContext.class, FeedItem.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Rebinds this instance to a new ad without recreating it; observers are subscribed again
        // on the new block.
        this.block = block;
        this.feedItem = feedItem;
        setupObservers();
        this.url = src;
        this.cornerRadius = cornerRadius;
        if (webFragment != null) {
            // New arguments carry the new url, while cid and logExtra keep the values read at
            // creation; refreshWeb then reloads the page.
            webFragment.setArguments(buildWebArguments());
            webFragment.refreshWeb();
        }
    }

    public static AdGuideFragment newInstance(FeedItem feedItem, BlockContext block, long cid,
                                              String logExtra, String src, int radius) {
        if (PatchProxy.isSupport(new Object[]{feedItem, block, new Long(cid), logExtra, src, new Integer(radius)}, null, changeQuickRedirect, true, 5434, new Class[]{FeedItem.class, BlockContext.class, Long.TYPE, String.class, String.class, Integer.TYPE}, AdGuideFragment.class)) {
            return (AdGuideFragment) PatchProxy.accessDispatch(new Object[]{feedItem, block, new Long(cid), logExtra, src, new Integer(radius)}, null, changeQuickRedirect, true, 5434, new Class[]{FeedItem.class, BlockContext.class, Long.TYPE, String.class, String.class, Integer.TYPE}, AdGuideFragment.class);
        }
        AdGuideFragment fragment = new AdGuideFragment();
        fragment.setFeedItem(feedItem);
        fragment.setBlock(block);

        Bundle bundle = new Bundle();
        bundle.putLong("extra_cid", cid);
        bundle.putString("extra_log_extra", logExtra);
        bundle.putString("extra_url", src);
        bundle.putInt("extra_radius", radius);
        SSAd ad = FeedAdConverter.fromFeed(feedItem);
        if (ad != null) {
            // The web background is used only for mask type 2 on ads that are not real native ads;
            // when the ad is null the key is not written and readArguments falls back to false.
            boolean setBg = ad.getMaskType() == 2 && !FeedAdConverter.isRealNativeAd(feedItem);
            bundle.putBoolean("extra_with_webview_bg", setBg);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

}
