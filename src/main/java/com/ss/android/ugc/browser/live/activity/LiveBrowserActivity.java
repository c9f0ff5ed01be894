/*
 * Runs a web page screen on top of BrowserActivity and adapts its chrome and ad handling to the
 * launch intent. onCreate injects the share and user services before the base creation, and init()
 * merges URL query flags with intent extras to hide the nav bar, status bar or more button, sets
 * status bar transparency and font, and builds a dislike payload for ads. The more button opens a
 * LiveWebShareHandler with that payload and with share info delivered later through onEvent. A
 * five-second timer started in onResume and cancelled in onStop marks a web ad as viewed if it
 * still qualifies. Each method first asks PatchProxy whether to dispatch the call there instead of
 * running its own body.
 */
package com.ss.android.ugc.browser.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.base.LifecycleMonitor;
import com.bytedance.ies.uikit.base.LifecycleMonitorHost;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.browser.live.di.LiveBrowserComponent;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.BrowserFragment;
import com.ss.android.ugc.browser.live.share.LiveWebShareHandler;
import com.ss.android.ugc.browser.live.utils.statusbar.LiveStatusBarHelper;
import com.ss.android.ugc.core.commerce.ad.IDrawAdExciting;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.share.LiveWebShareInfo;
import com.ss.android.ugc.core.shorturl.IShortUrlService;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.StatusBarUtil;
import com.ss.android.ugc.core.utils.statusbar.IESStatusBarUtil;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

import javax.inject.Inject;

public class LiveBrowserActivity extends BrowserActivity implements View.OnClickListener, LifecycleMonitorHost, Injectable {

    /**
     * Handed to every PatchProxy.isSupport check along with a per-method number; a method runs its
     * own body only when that check returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected View navBar;
    protected ImageView moreButton;
    protected boolean hideNavBar;
    /**
     * Starts true; init clears it when there is no ad id, and the query and extras may then set it
     * again.
     */
    protected boolean hideMore = true;
    protected boolean hideStatusBar;
    protected boolean transStatusBar;
    // Which kind of page a subclass hosts; the search result screen sets 1 before onCreate.
    protected int pageMode;
    /**
     * These four fields are filled by the LiveBrowserComponent injection in onCreate and are
     * passed to the share handler in onShareClick.
     */
    @Inject
    IShareDialogHelper shareDialogHelper;
    @Inject
    IUserCenter userCenter;
    @Inject
    IShortUrlService shortUrlService;
    @Inject
    Share share;
    public String adType;
    /**
     * Read from the bundle_app_ad_from extra, defaulting to 0; supExciting accepts only 1, 6, 7
     * and 8.
     */
    private int adFrom;
    /**
     * Set only by onEvent; until then it stays null and the share call receives null.
     */
    private LiveWebShareInfo shareInfo;
    /**
     * Built only when dislike is true, so onShareClick passes null to updateShareObject otherwise.
     */
    private JSONObject shareObject;
    private String pageUrl;
    private boolean dislike;
    /**
     * Taken from the dependency graph when the activity is constructed; it reports whether the
     * ad-view step applies and records which ad ids were viewed.
     */
    public IDrawAdExciting drawAdExciting = Graph.combinationGraph().provideIDrawAdExciting();
    // Marks the web ad as viewed once the page has been shown for five seconds.
    private CountDownTimer adExcitingTimer = new CountDownTimer(5000, 1000) {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Same test as init's first toast branch. With adType "web", adFrom 6,
        // needDrawAdViewExciting true and this adId not yet viewed, the ad is marked viewed;
        // adFrom 2 or a null adType does nothing.
        @Override
        public void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1268, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1268, new Class[0], Void.TYPE);
            } else if (adType != null && adType.equals("web") && supExciting() && drawAdExciting.needDrawAdViewExciting() && !drawAdExciting.hasViewedWebAd(adId)) {
                drawAdExciting.onDrawAdExcitingViewed(adId);
            }
        }

        // Only completion matters, so the one-second ticks are ignored.
        @Override
        public void onTick(long l) {
        }
    };
    /**
     * Receives resume and stop; it is dropped after the first stop, so later lifecycle calls do
     * not reach it.
     */
    private LifecycleMonitor lifecycleListener;

    /**
     * Returning true here and in the light-mode check below makes intIESStatusBarMode apply both
     * the color p0 and light mode whenever the status bar can change.
     */
    @Override
    public boolean isNeedChangeStatusBarColor() {
        return true;
    }

    @Override
    public boolean isNeedChangeStatusBarLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColorId() {
        return R.color.p0;
    }

    @Override
    public boolean useImmerseMode() {
        return false;
    }

    @Override
    public int showToastType() {
        return 0;
    }

    /**
     * The extra defaults to 0 when absent, which gives false here.
     */
    public boolean supExciting() {
        return this.adFrom == 1 || this.adFrom == 6 || this.adFrom == 8 || this.adFrom == 7;
    }

    /**
     * Only a number equal to 1 gives true: "1" is true, "0" or "2" false, and "yes" cannot be
     * parsed, so the current value is kept.
     */
    private static boolean parseQueryFlag(String value, boolean current) {
        try {
            return Integer.parseInt(value) == 1;
        } catch (NumberFormatException e) {
            return current;
        }
    }

    /**
     * Creates a new BrowserFragment on every call.
     */
    @Override
    public AbsBrowserFragment getAbsBrowserFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1252, new Class[0], AbsBrowserFragment.class)) {
            return (AbsBrowserFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1252, new Class[0], AbsBrowserFragment.class);
        }
        return new BrowserFragment();
    }

    /**
     * The current fragment handles the back press first; the base handling then runs in either
     * case.
     */
    @Override
    public void onBackBtnClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE);
            return;
        }
        AbsBrowserFragment absBrowserFragment = getCurrentAbsBrowserFragment();
        if (absBrowserFragment != null) {
            absBrowserFragment.onBackBtnClick();
        }
        super.onBackBtnClick();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    /**
     * CountDownTimer.start begins the full five seconds again, so a page that is left and reopened
     * must stay visible another five seconds.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.adExcitingTimer.start();
        if (this.lifecycleListener != null) {
            this.lifecycleListener.onResume();
        }
    }

    /**
     * Cancelling keeps onFinish from firing while the page is not visible.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        this.adExcitingTimer.cancel();
        if (this.lifecycleListener != null) {
            this.lifecycleListener.onStop();
            this.lifecycleListener = null;
        }
    }

    /**
     * Pixel size of dimension h9, used as the title toast margin.
     */
    @Override
    public int titleToastMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1261, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1261, new Class[0], Integer.TYPE)).intValue();
        }
        return getResources().getDimensionPixelSize(R.dimen.h9);
    }

    /**
     * Runs after each setContentView, so getRootView can find the content's first child.
     */
    @Override
    public void intIESStatusBarMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE);
        } else if (IESStatusBarUtil.isCanChangeStatusBar()) {
            if (isNeedChangeStatusBarColor()) {
                IESStatusBarUtil.setStatusBarColor(this, getRootView(this), getWindowsFlags(), getStatusBarColorId());
            }
            if (isNeedChangeStatusBarLightMode()) {
                IESStatusBarUtil.statusBarLightMode(this);
            }
        }
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // Logs an open_url event labelled push when launched from a notification.
        if (intent.getBooleanExtra("from_notification", false)) {
            MobClickCombinerHs.onEvent(this, "open_url", "push");
        }
        Uri data = intent.getData();
        // adId is an inherited field that the timer and the toast logic below also read.
        this.adId = intent.getLongExtra("ad_id", 0);
        this.adType = intent.getStringExtra("bundle_app_ad_type");
        this.adFrom = intent.getIntExtra("bundle_app_ad_from", 0);
        // Without an ad id, hideMore is cleared so the more button can appear once share info
        // arrives.
        if (this.adId == 0) {
            this.hideMore = false;
        }
        // URL query values win when set to 1. A non-numeric value leaves that flag as it was, and
        // the later query checks are still read from the URL.
        if (!(data == null || data.getQueryParameter("hide_nav_bar") == null)) {
            this.hideNavBar = parseQueryFlag(data.getQueryParameter("hide_nav_bar"), this.hideNavBar);
        }
        if (!(data == null || data.getQueryParameter("hide_status_bar") == null)) {
            this.hideStatusBar = parseQueryFlag(data.getQueryParameter("hide_status_bar"), this.hideStatusBar);
        }
        if (!(data == null || data.getQueryParameter("hide_more") == null)) {
            this.hideMore = parseQueryFlag(data.getQueryParameter("hide_more"), this.hideMore);
        }
        if (!(data == null || data.getQueryParameter("trans_status_bar") == null)) {
            this.transStatusBar = parseQueryFlag(data.getQueryParameter("trans_status_bar"), this.transStatusBar);
        }
        // Extras can only turn a flag on. With hide_nav_bar=0 in the URL and the extra true,
        // hideNavBar ends true; a flag already true from the URL ignores its extra.
        if (!this.hideStatusBar) {
            this.hideStatusBar = intent.getBooleanExtra("hide_status_bar", false);
        }
        if (!this.hideNavBar) {
            this.hideNavBar = intent.getBooleanExtra("hide_nav_bar", false);
        }
        if (!this.hideMore) {
            this.hideMore = intent.getBooleanExtra("hide_more", false);
        }
        if (!this.transStatusBar) {
            this.transStatusBar = intent.getBooleanExtra("trans_status_bar", false);
        }
        this.dislike = intent.getBooleanExtra("dislike", false);
        // titleBar and titleText are inherited and are used here only after the base init has run.
        super.init();
        this.navBar = findViewById(R.id.jq);
        this.moreButton = (ImageView) findViewById(R.id.np);
        // Made visible here but hidden again below unless dislike is set.
        this.moreButton.setVisibility(View.VISIBLE);
        // Keeps 50dp on each side of the title and cuts long titles to one line ending in an
        // ellipsis.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.titleText.getLayoutParams();
        marginLayoutParams.rightMargin = (int) UIUtils2.dip2Px(this, 50.0f);
        marginLayoutParams.leftMargin = (int) UIUtils2.dip2Px(this, 50.0f);
        this.titleText.setLayoutParams(marginLayoutParams);
        this.titleText.setSingleLine(true);
        this.titleText.setEllipsize(TextUtils.TruncateAt.END);
        // Only on API levels above KitKat, that is 20 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && this.hideStatusBar) {
            StatusBarUtil.hideStatusBar(this);
        }
        if (this.hideNavBar) {
            this.titleBar.setVisibility(View.GONE);
            this.navBar.setVisibility(View.GONE);
            this.titleText.setVisibility(View.GONE);
        }
        // Both branches hide the button. It shows again only for dislike or when share info
        // arrives in onEvent. The page URL is taken from data when hideMore is false.
        if (this.hideMore) {
            this.moreButton.setVisibility(View.GONE);
        } else {
            this.pageUrl = data != null ? data.toString() : null;
            this.moreButton.setVisibility(View.GONE);
        }
        // The payload carries ad_id, dislike, finish_after_dislike, log_extra when present,
        // ad_report_from and ad_from; any JSON error is swallowed and leaves the fields added so
        // far.
        if (this.dislike) {
            this.moreButton.setVisibility(View.VISIBLE);
            this.moreButton.setImageResource(R.drawable.u0);
            this.shareObject = new JSONObject();
            try {
                this.shareObject.put("ad_id", this.adId);
                this.shareObject.put("dislike", this.dislike);
                this.shareObject.put("finish_after_dislike", true);
                // media_id and is_native_ad are added only when the is_native_ad extra is present
                // and true.
                if (intent.hasExtra("is_native_ad") && intent.getBooleanExtra("is_native_ad", false)) {
                    this.shareObject.put("media_id", intent.getLongExtra("media_id", 0));
                    this.shareObject.put("is_native_ad", true);
                }
                String logExtra = intent.getStringExtra("bundle_download_app_log_extra");
                if (!TextUtils.isEmpty(logExtra)) {
                    this.shareObject.put("log_extra", logExtra);
                }
                this.shareObject.put("ad_report_from", "landing_page");
                // Read again with -1 as default, so a missing extra gives -1 here while adFrom
                // holds 0.
                this.shareObject.put("ad_from", intent.getIntExtra("bundle_app_ad_from", -1));
            } catch (Exception e) {
            }
        }
        this.moreButton.setOnClickListener(this);
        // Shows one toast when the web ad qualifies and is not yet viewed, another when it
        // qualifies but was already viewed, and none otherwise.
        if (this.adType != null) {
            if (this.adType.equals("web") && supExciting() && this.drawAdExciting.needDrawAdViewExciting() && !this.drawAdExciting.hasViewedWebAd(this.adId)) {
                ToastUtils2.displayToast(Graph.combinationGraph().application(), ResUtil.getString(R.string.abo));
            } else if (this.adType.equals("web") && supExciting() && this.drawAdExciting.needDrawAdViewExciting() && this.drawAdExciting.hasViewedWebAd(this.adId)) {
                ToastUtils2.displayToast(Graph.combinationGraph().application(), ResUtil.getString(R.string.a2j));
            }
        }
        if (this.transStatusBar) {
            IESStatusBarUtil.transparencyBar(this);
        }
        // The extra defaults to 1, which passes true; any other value passes false.
        setStatusBarFontMode(intent.getIntExtra("status_font_dark", 1) == 1);
    }

    /**
     * Ignores its argument and returns the first child of the window's content frame, or null when
     * that frame has no child.
     */
    @Override
    public View getRootView(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 1266, new Class[]{Activity.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 1266, new Class[]{Activity.class}, View.class);
        }
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Injection runs before the base onCreate so the injected fields are set before any base setup
     * uses this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1267, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1267, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        LiveBrowserComponent.builder().build().inject(this);

        super.onCreate(savedInstanceState);
    }

    /**
     * Null info is ignored. Info is kept and the more button shown when more is not hidden, or
     * when the info asks to ignore hideMore.
     */
    public void onEvent(LiveWebShareInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 1257, new Class[]{LiveWebShareInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 1257, new Class[]{LiveWebShareInfo.class}, Void.TYPE);
        } else if (info != null && (!this.hideMore || info.isIgnoreHideMore())) {
            this.shareInfo = info;
            this.moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both setContentView overloads reapply the status bar color and light mode after the layout
     * is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.isSupport(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 1263, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 1263, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.setContentView(layoutResID);
        intIESStatusBarMode();
    }

    /**
     * Delegates to LiveStatusBarHelper with this window; init passes true when status_font_dark is
     * 1.
     */
    public void setStatusBarFontMode(boolean fontMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fontMode ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1251, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fontMode ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1251, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            LiveStatusBarHelper.INSTANCE.trySetStatusBar(this, getWindow(), fontMode);
        }
    }

    /**
     * Click handling is delegated to LiveBrowserActivityClickProxy.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1258, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1258, new Class[]{View.class}, Void.TYPE);
        } else {
            LiveBrowserActivityClickProxy.onClick(this, view);
        }
    }

    /**
     * Acts only for the more button; each click builds a new handler with the injected services,
     * the dislike payload and the latest share info, passing "web_op" to share.
     */
    final void onShareClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1259, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1259, new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.np) {
            LiveWebShareHandler liveWebShareHandler = new LiveWebShareHandler(this, this.shareDialogHelper, this.share, this.userCenter, this.shortUrlService);
            liveWebShareHandler.updateShareObject(this.shareObject);
            liveWebShareHandler.share(this.shareInfo, "web_op");
        }
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1264, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1264, new Class[]{View.class}, Void.TYPE);
            return;
        }
        super.setContentView(view);
        intIESStatusBarMode();
    }

    /**
     * Forwards the event to the current fragment; with no fragment it is dropped.
     */
    public void sendEventMsg(String event, JSONObject msg) {
        if (PatchProxy.isSupport(new Object[]{event, msg}, this, changeQuickRedirect, false, 1260, new Class[]{String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, msg}, this, changeQuickRedirect, false, 1260, new Class[]{String.class, JSONObject.class}, Void.TYPE);
            return;
        }
        AbsBrowserFragment absBrowserFragment = getCurrentAbsBrowserFragment();
        if (absBrowserFragment != null) {
            absBrowserFragment.sendEventMsg(event, msg);
        }
    }
}
