/*
 * Base screen that shows a web page in a fragment supplied by the subclass, with a title bar,
 * optional swipe-to-go-back and a popup menu. onCreate sets the layout, then initView binds the
 * title bar and swipe listener, then init reads the launch intent. init closes the screen unless
 * the URL qualifies; otherwise it packs the settings into the fragment's arguments and adds the
 * fragment. The fragment is kept only through a weak reference, and web actions run only while it
 * reports itself active. Back handling first steps back in the page's history and otherwise ends
 * in onBackBtnClick, which can log an ad exit before finishing.
 */
package com.ss.android.ugc.browser.live.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.clipboard.ClipboardHelper;
import com.bytedance.ies.uikit.layout.SwipeOverlayFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.browser.live.OnPageLoadListener;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.AppUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livelite.R;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public abstract class BrowserActivity extends BaseActivity implements OnPageLoadListener, AbsBrowserFragment.JsBridgeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in init and stays null if init finished the screen for a bad URL. Its target can
     * also be collected, so readers check both the reference and the fragment.
     */
    private WeakReference<AbsBrowserFragment> webViewFragmentRef;
    protected View footerView;
    protected View topContainer;
    protected View titleBar;
    protected TextView leftBtn;
    protected TextView rightBtn;
    protected TextView titleText;
    protected ProgressBar progressBar;
    protected SwipeOverlayFrameLayout swipeLayout;
    /**
     * Read from the "use_swipe" and "swipe_mode" extras in initView, together with swipeMode
     * below. The two decide which swipe direction acts as back.
     */
    private boolean useSwipeFlag;
    private int swipeMode;
    /**
     * Set by onPageFinished and never reset, so trackExit reports is_loaded as 1 once any page has
     * finished loading.
     */
    private boolean pageLoaded;
    protected String title = "";
    private boolean useAnim;
    protected String containerBgColor;
    protected int customErrorPage;
    protected int withLoading;
    /**
     * Positive only for ad launches. In that case init forces the sensor orientation, forwards ad
     * fields to the fragment, and onBackBtnClick tracks the exit.
     */
    protected long adId;
    private boolean hideMore;
    public ImageView mCloseAllPageBtn;
    /**
     * Ids of menu items to hide from the popup; while this is null or empty, every item stays as
     * the menu resource defines it.
     */
    private List<Integer> hiddenMenuItemIds;
    /**
     * Set true by a top-left button tap and cleared by onBackPressed when that tap only steps back
     * in the page history, so it stays true only when the tap leads to exit.
     */
    public boolean mTopBackClicked;
    /**
     * The default 1 means portrait in requestOrientation.
     */
    private int orientation = 1;
    /**
     * One shared instance serves the right button, the top-left button after init, and the
     * close-all button, switching on view id.
     */
    private View.OnClickListener clickListener = new ActionClickListener(this);
    /**
     * Acts on the WebView's current URL: open it in another app, copy it, or reload. It returns
     * true in every case, including when no active WebView exists, so the click always counts as
     * handled.
     */
    public PopupMenu.OnMenuItemClickListener mMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 1245, new Class[]{MenuItem.class}, Boolean.TYPE)) {
                return (Boolean)PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 1245, new Class[]{MenuItem.class}, Boolean.TYPE);
            } else {
                WebView webview = BrowserActivity.this.getWebView();
                if (webview == null) {
                    return true;
                } else {
                    int id = item.getItemId();
                    String url = webview.getUrl();
                    if (id == R.id.aio) {
                        BrowserActivity.this.startWebBrowser(url);
                    } else if (id == R.id.ain) {
                        BrowserActivity.this.copyLink(url);
                    } else if (id == R.id.aim) {
                        BrowserActivity.this.refreshWebBrowser();
                    }

                    return true;
                }
            }
        }
    };

    public TextView getRightBtn() {
        return this.rightBtn;
    }

    public int getLayout() {
        return R.layout.bt;
    }

    public WeakReference<AbsBrowserFragment> getWebViewBrowserFragmentRef() {
        return this.webViewFragmentRef;
    }

    public ImageView getmCloseAllPageBtn() {
        return this.mCloseAllPageBtn;
    }

    /**
     * Page start and load errors reported by the fragment are ignored here.
     */
    @Override
    public void onPageStarted() {
    }

    @Override
    public void onPageFinished() {
        this.pageLoaded = true;
    }

    @Override
    public void onPageReceivedError(int code) {
    }

    /**
     * Mode 1 makes swipe left the back gesture; any other mode, including the default 0, makes
     * swipe right the back gesture.
     */
    public boolean useSwipeRight() {
        return this.swipeMode != 1;
    }

    /**
     * Swiping is on when the "use_swipe" extra is set or the mode is 1 or 2. For example, mode 0
     * with the flag false turns swipe off, while mode 2 alone turns right swipe on.
     */
    public boolean useSwipe() {
        return this.useSwipeFlag || this.swipeMode == 1 || this.swipeMode == 2;
    }

    @Override
    public void disableSwipeBack() {
        // When PatchProxy reports a patch for this method, the patch runs instead; the same guard
        // opens the methods below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1228, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1228, new Class[0], Void.TYPE);
        } else {
            // No-op when the layout has no SwipeOverlayFrameLayout.
            if (this.swipeLayout != null) {
                this.swipeLayout.setSwipeEnabled(false);
            }

        }
    }

    /**
     * Unlike getWebView, this returns the fragment even when it is not active. It is null before
     * init, or once the fragment has been collected.
     */
    public AbsBrowserFragment getCurrentAbsBrowserFragment() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1222, new Class[0], AbsBrowserFragment.class) ? (AbsBrowserFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1222, new Class[0], AbsBrowserFragment.class) : this.webViewFragmentRef == null ? null : this.webViewFragmentRef.get();
    }

    public WebView getWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1229, new Class[0], WebView.class)) {
            return (WebView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1229, new Class[0], WebView.class);
        } else {
            AbsBrowserFragment fragment = null;
            if (this.webViewFragmentRef != null) {
                fragment = this.webViewFragmentRef.get();
            }

            // Null when the reference was never set, the fragment is gone, or it is not active, so
            // callers must handle null.
            return fragment != null && fragment.isActive() ? fragment.getWebView() : null;
        }
    }

    /**
     * Called once by init, which attaches the result to the container and uses it without a null
     * check.
     */
    public abstract AbsBrowserFragment getAbsBrowserFragment();

    public void hideTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1234, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1234, new Class[0], Void.TYPE);
        } else {
            if (this.titleBar != null) {
                this.titleBar.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Ends the screen without looking at web history. For ad launches it first logs the exit,
     * labeled by mTopBackClicked.
     */
    public void onBackBtnClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1230, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1230, new Class[0], Void.TYPE);
        } else {
            if (this.adId > 0L) {
                this.trackExit(this.mTopBackClicked);
            }

            this.finish();
        }
    }

    public void refreshWebBrowser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1223, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1223, new Class[0], Void.TYPE);
        } else {
            AbsBrowserFragment fragment = null;
            if (this.webViewFragmentRef != null) {
                fragment = this.webViewFragmentRef.get();
            }

            // The reload is skipped silently when no active fragment exists.
            if (fragment != null && fragment.isActive()) {
                fragment.refreshWeb();
            }

        }
    }

    public void showTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1235, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1235, new Class[0], Void.TYPE);
        } else {
            if (this.titleBar != null) {
                this.titleBar.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1231, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1231, new Class[0], Void.TYPE);
        } else {
            // The first back press while the close-all button is hidden schedules it to appear 300
            // ms later. A tap on that button then finishes the screen through onBackBtnClick
            // regardless of history. mCloseAllPageBtn is set only by init after a valid URL,
            // otherwise this step is skipped.
            if (this.mCloseAllPageBtn != null && this.mCloseAllPageBtn.getVisibility() != View.VISIBLE) {
                this.mCloseAllPageBtn.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1246, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1246, new Class[0], Void.TYPE);
                        } else {
                            BrowserActivity.this.mCloseAllPageBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }, 300L);
            }

            WebView webView = this.getWebView();
            // History comes first: while the page can go back, back only steps within the WebView
            // and clears mTopBackClicked. Only when there is no history does the screen finish.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                this.mTopBackClicked = false;
            } else {
                this.onBackBtnClick();
            }

        }
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1217, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1217, new Class[0], Void.TYPE);
        } else {
            // Needs the layout in place; onCreate calls this right after setContentView.
            this.topContainer = this.findViewById(R.id.ha);
            this.titleBar = this.findViewById(R.id.fv);
            this.footerView = this.findViewById(R.id.i3);
            // The title bar is optional. Without it, the buttons and title stay null, yet init
            // uses titleText, rightBtn and leftBtn without checks.
            if (this.titleBar != null) {
                this.leftBtn = (TextView) this.titleBar.findViewById(R.id.hx);
                this.rightBtn = (TextView) this.titleBar.findViewById(R.id.iz);
                this.titleText = (TextView) this.titleBar.findViewById(com.ss.android.ugc.browser.R.id.title);
                this.progressBar = (ProgressBar) this.titleBar.findViewById(R.id.no);
            }

            if (this.leftBtn != null) {
                // Interim listener: init replaces it with clickListener once the fragment is
                // added. It remains only when init finished the screen early.
                this.leftBtn.setOnClickListener(new BackClickListener(this));
            }

            View swipeRootLayout = this.findViewById(R.id.jw);
            // The swipe root is used only if it is a SwipeOverlayFrameLayout; otherwise swiping
            // and disableSwipeBack do nothing.
            if (swipeRootLayout != null && swipeRootLayout instanceof SwipeOverlayFrameLayout) {
                this.swipeLayout = (SwipeOverlayFrameLayout) swipeRootLayout;
            }

            Intent swipeIntent = this.getIntent();
            if (swipeIntent != null) {
                this.useSwipeFlag = swipeIntent.getBooleanExtra("use_swipe", false);
                this.swipeMode = swipeIntent.getIntExtra("swipe_mode", 0);
            }

            // The listener is installed only if swipe is on at this point. Its callbacks check
            // both settings again on every swipe.
            if (this.useSwipe() && this.swipeLayout != null) {
                this.swipeLayout.setOnSwipeListener(new SwipeOverlayFrameLayout.OnSwipeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onSwipeLeft() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1244, new Class[0], Boolean.TYPE)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1244, new Class[0], Boolean.TYPE);
                        } else if (BrowserActivity.this.useSwipe() && !BrowserActivity.this.useSwipeRight()) {
                            BrowserActivity.this.onBackPressed();
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public boolean onSwipeRight() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Boolean.TYPE)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Boolean.TYPE);
                        } else if (BrowserActivity.this.useSwipe() && BrowserActivity.this.useSwipeRight()) {
                            BrowserActivity.this.onBackPressed();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }

        }
    }

    /**
     * Reads every launch extra into locals, then, if the URL qualifies, copies a subset into the
     * fragment's argument bundle. Expects initView to have bound titleText, rightBtn and leftBtn.
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1220, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1220, new Class[0], Void.TYPE);
        } else {
            Intent intent = this.getIntent();
            String url = null;
            boolean showToolbar = false;
            String referer = null;
            boolean isFromAppAd = false;
            int appAdFrom = 0;
            boolean userWebviewTitle = false;
            String downloadUrl = null;
            String downloadAppName = null;
            String downPkgName = null;
            String downloadAppExtra = null;
            boolean supportMultipleDownload = false;
            int downloadMode = 0;
            int linkMode = 0;
            String openUrl = "";
            String webUrl = "";
            String webTitle = "";
            String extra = null;
            boolean noHwAcceleration = false;
            String label = null;
            String extJson = null;
            String trackKey = null;
            String header = null;
            String app_ad_type = null;
            String action_text = null;
            String phone_number = null;
            int commodityType = -1;
            int forbiddenJump = 0;
            boolean loadNoCache = false;
            if (intent != null) {
                // The intent's data URI wins; the "url" extra is used only when the data string is
                // empty.
                url = intent.getDataString();
                if (StringUtils.isEmpty(url)) {
                    url = intent.getStringExtra("url");
                }

                this.containerBgColor = intent.getStringExtra("container_bgcolor");
                this.customErrorPage = intent.getIntExtra("custom_error_page", 0);
                this.withLoading = intent.getIntExtra("with_loading", 0);
                showToolbar = intent.getBooleanExtra("show_toolbar", false);
                this.useAnim = intent.getBooleanExtra("use_anim", false);
                referer = intent.getStringExtra("referer");
                this.orientation = intent.getIntExtra("orientation", 1);
                this.adId = intent.getLongExtra("ad_id", 0L);
                // Ad launches switch to 0, which requestOrientation maps to the sensor, overriding
                // any "orientation" extra.
                if (this.adId > 0L) {
                    this.orientation = 0;
                }

                userWebviewTitle = intent.getBooleanExtra("bundle_user_webview_title", false);
                isFromAppAd = intent.getBooleanExtra("bundle_is_from_app_ad", false);
                appAdFrom = intent.getIntExtra("bundle_app_ad_from", 0);
                downloadUrl = intent.getStringExtra("bundle_download_url");
                downloadAppName = intent.getStringExtra("bundle_download_app_name");
                downPkgName = intent.getStringExtra("bundle_download_pkg_name");
                downloadAppExtra = intent.getStringExtra("bundle_download_app_extra");
                supportMultipleDownload = intent.getBooleanExtra("bundle_support_multiple_download", false);
                downloadMode = intent.getIntExtra("bundle_download_mode", 0);
                linkMode = intent.getIntExtra("bundle_link_mode", 0);
                openUrl = intent.getStringExtra("bundle_open_url");
                webUrl = intent.getStringExtra("bundle_web_url");
                webTitle = intent.getStringExtra("bundle_web_title");
                extra = intent.getStringExtra("bundle_download_app_log_extra");
                noHwAcceleration = intent.getBooleanExtra("bundle_no_hw_acceleration", false);
                label = intent.getStringExtra("gd_label");
                extJson = intent.getStringExtra("gd_ext_json");
                trackKey = intent.getStringExtra("webview_track_key");
                header = intent.getStringExtra("wap_headers");
                this.hideMore = intent.getBooleanExtra("hide_more", false);
                app_ad_type = intent.getStringExtra("bundle_app_ad_type");
                action_text = intent.getStringExtra("bundle_app_ad_action_text");
                phone_number = intent.getStringExtra("bundle_phone_number");
                commodityType = intent.getIntExtra("bundle_commodity_type", -1);
                forbiddenJump = intent.getIntExtra("bundle_forbidden_jump", 0);
                loadNoCache = intent.getBooleanExtra("bundle_load_no_cache", false);
            }

            // Applied even when the URL check below then finishes the screen.
            this.requestOrientation(this.orientation);
            String title = null;
            if (intent != null) {
                title = intent.getStringExtra("title");
            }

            // A missing or empty "title" extra falls back to a string resource.
            if (StringUtils.isEmpty(title)) {
                title = this.getString(R.string.aes);
            }

            this.title = title;
            this.titleText.setText(title);
            this.rightBtn.setOnClickListener(this.clickListener);
            // Continues when AppUtil.isHttpUrl accepts the URL, or for commodity type 1 whatever
            // the URL. For example, a rejected URL with no commodity extra (-1) finishes the
            // screen here and no fragment is added.
            if (!AppUtil.isHttpUrl(url) && commodityType != 1) {
                this.finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("show_toolbar", showToolbar);
                bundle.putBoolean("bundle_user_webview_title", userWebviewTitle);
                // Optional strings go into the bundle only when non-empty, so the fragment finds
                // the key absent rather than empty.
                if (!StringUtils.isEmpty(trackKey)) {
                    bundle.putString("webview_track_key", trackKey);
                }

                if (!StringUtils.isEmpty(referer)) {
                    bundle.putString("referer", referer);
                }

                // Ad fields are passed only for a positive ad id, and the request id is always
                // null here.
                if (this.adId > 0L) {
                    bundle.putLong("ad_id", this.adId);
                    bundle.putString("bundle_app_ad_type", app_ad_type);
                    bundle.putString("bundle_app_ad_action_text", action_text);
                    bundle.putString("bundle_phone_number", phone_number);
                    bundle.putString("bundle_request_id", null);
                }

                if (noHwAcceleration) {
                    bundle.putBoolean("bundle_no_hw_acceleration", noHwAcceleration);
                }

                if (!StringUtils.isEmpty(label)) {
                    bundle.putString("gd_label", label);
                }

                if (!StringUtils.isEmpty(extJson)) {
                    bundle.putString("gd_ext_json", extJson);
                }

                // These keys are always set, even when their values are null or defaults.
                bundle.putInt("with_loading", this.withLoading);
                bundle.putString("container_bgcolor", this.containerBgColor);
                bundle.putInt("custom_error_page", this.customErrorPage);
                bundle.putString("bundle_download_app_name", downloadAppName);
                bundle.putInt("bundle_app_ad_from", appAdFrom);
                bundle.putString("bundle_open_url", openUrl);
                // Download settings are forwarded as a group only for app-ad launches that carry a
                // download URL; otherwise none of them reach the fragment.
                if (isFromAppAd && !StringUtils.isEmpty(downloadUrl)) {
                    bundle.putString("bundle_download_url", downloadUrl);
                    bundle.putBoolean("bundle_is_from_app_ad", isFromAppAd);
                    bundle.putString("bundle_download_app_extra", downloadAppExtra);
                    bundle.putString("bundle_download_pkg_name", downPkgName);
                    bundle.putBoolean("bundle_support_multiple_download", supportMultipleDownload);
                    bundle.putInt("bundle_download_mode", downloadMode);
                    bundle.putInt("bundle_link_mode", linkMode);
                    bundle.putString("bundle_web_url", webUrl);
                    bundle.putString("bundle_web_title", webTitle);
                }

                if (!TextUtils.isEmpty(extra)) {
                    bundle.putString("bundle_download_app_log_extra", extra);
                }

                if (!StringUtils.isEmpty(header)) {
                    bundle.putString("wap_headers", header);
                }

                // Default values (-1, 0, false) are left out of the bundle.
                if (commodityType != -1) {
                    bundle.putInt("bundle_commodity_type", commodityType);
                }

                if (forbiddenJump != 0) {
                    bundle.putInt("bundle_forbidden_jump", forbiddenJump);
                }

                if (loadNoCache) {
                    bundle.putBoolean("bundle_load_no_cache", loadNoCache);
                }

                // Only a weak reference is kept here; after commit the fragment manager holds the
                // added fragment.
                AbsBrowserFragment fragment = this.getAbsBrowserFragment();
                this.webViewFragmentRef = new WeakReference<>(fragment);
                fragment.setFinishOnDownload(true);
                fragment.setOnPageLoadListener(this);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.jx, fragment);
                transaction.commit();
                // Replaces the BackClickListener set in initView. From here on, a top-left tap
                // goes through ActionClickListener and records a top-bar back.
                this.leftBtn.setOnClickListener(this.clickListener);
                // Looked up only here, so the close-all button is null until init reaches this
                // point, and stays null if the URL check failed.
                this.mCloseAllPageBtn = (ImageView) this.findViewById(R.id.nn);
                this.mCloseAllPageBtn.setOnClickListener(this.clickListener);
                // The enter event is logged only when a label was given. If the ext JSON can't be
                // parsed it is dropped, and the event is sent with null extras.
                if (!StringUtils.isEmpty(label)) {
                    JSONObject jsonObject = null;
                    if (!StringUtils.isEmpty(extJson)) {
                        try {
                            jsonObject = new JSONObject(extJson);
                        } catch (Exception ignored) {
                        }
                    }

                    MobClickCombinerHs.onEvent(this.getApplicationContext(), "wap_stat", "wap_enter", label, 0L, 0L, jsonObject);
                }

                if (this.hideMore) {
                    // INVISIBLE rather than GONE, so the title bar keeps its layout.
                    this.rightBtn.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1216, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1216, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The layout must be set before initView and init look up views, and initView must run
            // before init.
            this.requestDisableOptimizeViewHierarchy();
            super.onCreate(savedInstanceState);
            this.setContentView(this.getLayout());
            this.initView();
            this.init();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Passes straight through to super, behind the patch guard.
        if (PatchProxy.isSupport(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 1218, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 1218, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 1236, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 1236, new Class[]{CharSequence.class}, Void.TYPE);
        } else {
            // Ignored while the title view is not bound.
            if (this.titleText != null) {
                this.titleText.setText(title);
            }

        }
    }

    private void trackExit(boolean isTopTab) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isTopTab ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1233, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isTopTab ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1233, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // The module is "top_tab" when mTopBackClicked is set, "back" otherwise. is_loaded is
            // 1 once onPageFinished has fired.
            String type = isTopTab ? "top_tab" : "back";
            int isLoaded = this.pageLoaded ? 1 : 0;
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "add").putModule(type).put("is_loaded", isLoaded).submit("ad_exit");
        }
    }

    public void copyLink(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 1225, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 1225, new Class[]{String.class}, Void.TYPE);
        } else if (!StringUtils.isEmpty(url)) {
            ClipboardHelper.setText(this, "", url);
            this.showToast(R.drawable.st, R.string.ag1);
        }
    }

    // 1 locks portrait, 2 locks landscape, anything else follows the sensor.
    public void requestOrientation(int orientation) {
        // init passes 1 by default, the "orientation" extra when one is given, or 0 for ads, which
        // lands in the default branch.
        if (PatchProxy.isSupport(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 1221, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 1221, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            switch (orientation) {
                case 1:
                    // An IllegalStateException from setRequestedOrientation is swallowed, leaving
                    // the current orientation in place.
                    try {
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (IllegalStateException ignored) {
                        ;
                    }

                    return;
                case 2:
                    try {
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } catch (IllegalStateException ignored) {
                        ;
                    }

                    return;
                default:
                    try {
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } catch (IllegalStateException ignored) {
                        ;
                    }

            }
        }
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1219, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1219, new Class[]{View.class}, Void.TYPE);
        } else {
            super.setContentView(view);
        }
    }

    public void startWebBrowser(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 1224, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 1224, new Class[]{String.class}, Void.TYPE);
        } else if (!StringUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                // The URL is set as data through SchemaIntentHelper and sent with a VIEW action.
                // Any failure, such as no app to handle it, is swallowed.
                com.ss.android.ugc.live.schema.SchemaIntentHelper.setData(intent, Uri.parse(url));
                intent.setAction("android.intent.action.VIEW");
                this.startActivity(intent);
            } catch (Exception ignored) {
                ;
            }
        }

    }

    public void checkOperationButtonVisible(Menu menu, int operationButtonId) {
        if (PatchProxy.isSupport(new Object[]{menu, new Integer(operationButtonId)}, this, changeQuickRedirect, false, 1232, new Class[]{Menu.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menu, new Integer(operationButtonId)}, this, changeQuickRedirect, false, 1232, new Class[]{Menu.class, Integer.TYPE}, Void.TYPE);
        } else if (menu != null && this.hiddenMenuItemIds != null && !this.hiddenMenuItemIds.isEmpty()) {
            if (this.hiddenMenuItemIds.contains(operationButtonId)) {
                MenuItem menuItem = menu.findItem(operationButtonId);
                if (menuItem != null) {
                    menuItem.setVisible(false);
                }
            }

        }
    }

    void showToast(int iconRes, int textRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(iconRes), new Integer(textRes)}, this, changeQuickRedirect, false, 1227, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(iconRes), new Integer(textRes)}, this, changeQuickRedirect, false, 1227, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            UIUtils2.displayToastWithIcon(this, iconRes, textRes);
        }
    }

    /**
     * Ties each popup menu item id to a string key. ActionClickListener passes these ids to
     * checkOperationButtonVisible, and mMenuItemClickListener handles the same three ids.
     */
    protected static enum OperationButton {
        refresh(R.id.aim, "refresh"),
        copylink(R.id.ain, "copylink"),
        openwithbrowser(R.id.aio, "openwithbrowser");

        public static ChangeQuickRedirect changeQuickRedirect;
        int id;
        String key;

        private OperationButton(int id, String key) {
            this.id = id;
            this.key = key;
        }
    }
}
