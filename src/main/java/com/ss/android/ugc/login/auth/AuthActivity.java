/*
 * Runs a third-party authorization page in a WebView and returns its callback URL to the caller.
 * init accepts only an intent data URL that starts with "http", reads its platform query parameter
 * to set the title and find the matching PlatformItem, may show a recommend checkbox, and then
 * loads the page. WebProgressClient and AuthWebViewClient drive the progress bar through
 * updateProgress and hideDelayed, which share one Handler and one hide Runnable. When the page
 * navigates to a URL starting with "snssdk", handleAuthCallback records the recommend choice, sets
 * RESULT_OK with the URL and platform name, and finishes.
 */
package com.ss.android.ugc.login.auth;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.utils.AppUtil;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.account.AlertManager;
import com.ss.android.ugc.login.base.BaseLoginActivity;
import com.ss.android.ugc.browser.live.WebViewLifecycleHelper;
import com.ss.android.ugc.login.web.LoginWebViewClient;

public class AuthActivity extends BaseLoginActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131492927)
    ImageView mBack;
    @BindView(2131493240)
    TextView mTitleView;
    /**
     * Shared instance from AlertManager.instance(); it supplies the platform list that init
     * searches.
     */
    AlertManager platformManager;
    /**
     * Set to the entry whose mName equals the page's platform parameter, or left null when none
     * matches; null disables the recommend option and leaves out the platform extra.
     */
    PlatformItem platformItem;
    ProgressBar progressBar;
    CheckBox recommendCheckBox;
    /**
     * Read from a boolean resource in init; when false, this code never shows the recommend view
     * and handleAuthCallback skips the recommend step.
     */
    boolean recommendEnabled;
    private TextView recommendTextView;
    View recommendView;
    /**
     * Created in init together with hideProgressRunnable; the WebView callbacks use both, so they
     * work only after init has run.
     */
    Handler handler;
    Runnable hideProgressRunnable;
    WebView webView;

    /**
     * Dialog click listener that cancels the held SslErrorHandler, which makes the WebView abandon
     * the load that hit the certificate error.
     */
    class SslCancelClickListener implements DialogInterface.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final SslErrorHandler sslErrorHandler;

        SslCancelClickListener(SslErrorHandler sslErrorHandler) {
            this.sslErrorHandler = sslErrorHandler;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 15124, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 15124, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            this.sslErrorHandler.cancel();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.lz;
    }

    class AuthWebViewClient extends LoginWebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        @TargetApi(8)
        public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            if (PatchProxy.isSupport(new Object[]{webView, sslErrorHandler, sslError}, this, changeQuickRedirect, false, 15121, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, sslErrorHandler, sslError}, this, changeQuickRedirect, false, 15121, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE);
                return;
            }
            // Pages with an invalid certificate are not loaded
            sslErrorHandler.cancel();
        }

        /**
         * Returns true, so the WebView does not load the URL, only when handleAuthCallback accepts
         * it as the callback; any other URL loads normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 15119, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 15119, new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
            }
            return AuthActivity.this.handleAuthCallback(url);
        }

        /**
         * Schedules the same delayed hide that is used at full progress, so a failed page also
         * clears the bar.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            if (PatchProxy.isSupport(new Object[]{webView, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 15120, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 15120, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
                return;
            }
            super.onReceivedError(webView, errorCode, description, failingUrl);
            AuthActivity.this.hideDelayed();
        }
    }

    /**
     * Restarts a 500 ms countdown to hide the progress bar. Removing the pending runnable first
     * keeps at most one hide queued, so repeated calls push the hide back.
     */
    public void hideDelayed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15113, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15113, new Class[0], Void.TYPE);
            return;
        }
        this.handler.removeCallbacks(this.hideProgressRunnable);
        this.handler.postDelayed(this.hideProgressRunnable, 500);
    }

    public void hideProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15112, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15112, new Class[0], Void.TYPE);
        } else if (this.progressBar.getVisibility() == View.VISIBLE) {
            this.progressBar.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @OnClick({2131492927})
    public void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15116, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15116, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15115, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15115, new Class[0], Void.TYPE);
            return;
        }
        // The WebView is cleared through the helper before super.onDestroy tears down the
        // activity.
        WebViewLifecycleHelper.clearWebviewOnDestroy(this.webView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15114, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15114, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        WebViewLifecycleHelper.tweakPauseIfFinishing(this, null, this.webView);
    }

    @Override
    public void init() {
        int recommendTextId;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15109, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15109, new Class[0], Void.TYPE);
            return;
        }
        super.init();
        this.handler = new Handler();
        this.hideProgressRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15117, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15117, new Class[0], Void.TYPE);
                    return;
                }
                AuthActivity.this.hideProgressBar();
            }
        };
        // getDataString is null when the intent has no data; a missing or non-http URL finishes
        // the activity before any view is set up.
        String dataString = getIntent().getDataString();
        if (dataString == null || !dataString.startsWith("http")) {
            finish();
            return;
        }
        // Default title, replaced by the platform's mVerbose when the platform parameter names a
        // known PlatformItemConstants entry.
        this.mTitleView.setText(R.string.ae9);
        String platformName = null;
        // A parse failure is swallowed: the default title stays, and platformName keeps whatever
        // was read before the failure.
        try {
            platformName = Uri.parse(dataString).getQueryParameter("platform");
            if (platformName != null) {
                PlatformItem namedItem = PlatformItemConstants.getByName(platformName);
                if (namedItem != null) {
                    this.mTitleView.setText(namedItem.mVerbose);
                }
            }
        } catch (Exception e) {
        }
        this.platformManager = AlertManager.instance();
        if (platformName != null) {
            // The first entry whose mName exactly equals platformName wins; with no match
            // platformItem stays null.
            for (PlatformItem item : this.platformManager.getPlatforms()) {
                if (item.mName.equals(platformName)) {
                    this.platformItem = item;
                    break;
                }
            }
        }
        this.recommendTextView = (TextView)findViewById(R.id.a9t);
        this.recommendEnabled = getResources().getBoolean(R.bool.t);
        this.recommendView = findViewById(R.id.a9r);
        this.recommendCheckBox = (CheckBox)findViewById(R.id.a9s);
        // The recommend option appears only when the resource enables it, a platform was matched
        // and its recommendation has not been shown yet; the checkbox then starts checked.
        if (this.recommendEnabled && this.platformItem != null && !this.platformItem.mRecommendShowed) {
            this.recommendView.setVisibility(View.VISIBLE);
            // The two weibo platform names get one text, and every other platform gets the other.
            if ("sina_weibo".equals(this.platformItem.mName) || "qq_weibo".equals(this.platformItem.mName)) {
                recommendTextId = R.string.ael;
            } else {
                recommendTextId = R.string.aek;
            }
            this.recommendTextView.setText(recommendTextId);
            this.recommendCheckBox.setChecked(true);
        }
        this.progressBar = (ProgressBar)findViewById(R.id.ng);
        // Cookies are accepted before the page loads so the authorization site can keep its
        // session.
        CookieManager.getInstance().setAcceptCookie(true);
        this.webView = (WebView)findViewById(R.id.nf);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // With multiple windows turned off, links that ask for a new window load in this same
        // WebView, where the client can still catch the callback.
        settings.setSupportMultipleWindows(false);
        settings.setBuiltInZoomControls(true);
        // Both clients are set before loading so the first navigation and progress events are
        // handled.
        this.webView.setWebViewClient(new AuthWebViewClient());
        this.webView.setWebChromeClient(new WebProgressClient());
        AppUtil.loadWebViewUrl(dataString, this.webView);
    }

    /**
     * Called for every progress change. It cancels any queued hide, so a new load after 100 keeps
     * the bar, and it fades the bar in only if the bar was not already visible.
     */
    void updateProgress(int progress) {
        if (PatchProxy.isSupport(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 15111, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 15111, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.progressBar.setProgress(progress);
        this.handler.removeCallbacks(this.hideProgressRunnable);
        if (this.progressBar.getVisibility() != View.VISIBLE) {
            this.progressBar.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    class WebProgressClient extends WebChromeClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (PatchProxy.isSupport(new Object[]{webView, new Integer(newProgress)}, this, changeQuickRedirect, false, 15118, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, new Integer(newProgress)}, this, changeQuickRedirect, false, 15118, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            AuthActivity.this.updateProgress(newProgress);
            // At 100 the hide is scheduled rather than done at once, which leaves the full bar on
            // screen for 500 ms; another progress event in that window cancels the hide.
            if (newProgress >= 100) {
                AuthActivity.this.hideDelayed();
            }
        }
    }

    /**
     * Example: a URL starting with "http" returns false and loads in the page, while one starting
     * with "snssdk" ends the activity with RESULT_OK whatever happens in the recommend step.
     */
    boolean handleAuthCallback(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 15110, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 15110, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (!url.startsWith("snssdk")) {
            return false;
        } else {
            // The recommend step runs only with a non-empty session_key query parameter and a
            // matched platform whose recommendation has not been shown. A checked box calls
            // recommendAppUponAuth and logs auth_recommend_on; an unchecked one logs
            // auth_recommend_off. Any exception here is swallowed so the result is still returned.
            if (this.recommendEnabled) {
                try {
                    String sessionKey = Uri.parse(url).getQueryParameter("session_key");
                    if (!StringUtils.isEmpty(sessionKey) && this.platformItem != null && !this.platformItem.mRecommendShowed) {
                        if (this.recommendCheckBox.isChecked()) {
                            AlertManager.instance().recommendAppUponAuth(this, this.platformItem);
                            MobClickCombinerHs.onEvent(this, "xiangping", "auth_recommend_on");
                        } else {
                            MobClickCombinerHs.onEvent(this, "xiangping", "auth_recommend_off");
                        }
                    }
                } catch (Exception e) {
                }
            }
            Intent intent = new Intent();
            intent.putExtra("callback", url);
            // The platform extra is added only when init matched a PlatformItem.
            if (this.platformItem != null) {
                intent.putExtra("platform", this.platformItem.mName);
            }
            // The full callback URL is in the "callback" extra.
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
    }
}
