/*
 * Runs a third-party login or bind flow for the one platform named in the launching Intent, then
 * reports the outcome to the caller through setResult and finishes. Callers start it with
 * callLogin or callBind, which set auth_action to 2 or 1. init reads the extras and prepares SDK
 * handles, and the first onResume picks a route: the "qzone_sns" helper, the "weixin" or "toutiao"
 * client app, or the web page opened by startAuthPage. Qzone tokens pass through refreshUserInfo
 * to AlertManager, whose account-refresh stream ends in onAccountRefresh, while web page results
 * come back in onActivityResult. The flags shouldAuthorize, wxAuthResult and ttAuthResult are
 * shared by the lifecycle methods and callbacks, so returning to the screen without an answer
 * closes it. Most methods first ask PatchProxy.isSupport whether changeQuickRedirect holds a
 * replacement and, if it does, run it through accessDispatch instead of their own body.
 */
package com.ss.android.ugc.login.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.open.toutiao.TTAPI;
import com.ss.android.open.toutiao.TTAPIFactory;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.account.AlertManager;
import com.ss.android.ugc.login.LoginLiveMonitorImpl;
import com.ss.android.ugc.login.auth.qzone.QzoneAuthHelper;
import com.ss.android.ugc.login.auth.toutiao.TtAuthHelper;
import com.ss.android.ugc.login.auth.weixin.WxAuthHelper;
import com.ss.android.ugc.login.base.BaseLoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.android.qualitystat.QualityStat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AuthorizeActivity extends BaseLoginActivity implements WeakHandler.IHandler, TtAuthHelper.Callback, WxAuthHelper.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances and used by every loginLiveMonitor overload. It starts as a
     * LoginLiveMonitorImpl and can be swapped only through setLiveMonitor.
     */
    private static LoginLiveMonitor liveMonitor = new LoginLiveMonitorImpl();
    /**
     * Set in onResume when an authorization attempt starts. It is passed to the monitor so that it
     * can measure from that moment. Because it is static, a second attempt in another instance
     * overwrites it.
     */
    private static long loginStartTime;
    /**
     * True while refreshUserInfo is waiting for the account refresh. Each branch of
     * onAccountRefresh that does not report success clears it.
     */
    private boolean bindPending;
    /**
     * Makes the first onResume start authorization. onResume and onActivityResult both clear it,
     * so later resumes do not start the flow again.
     */
    private boolean shouldAuthorize = true;
    /**
     * Holds -1 until onWXAuthorizeResult answers, then 1 on success or 0 on failure. With -1 and
     * shouldAuthorize false, onResume treats a return to the activity as abandoned and closes it.
     */
    private int wxAuthResult = -1;
    /**
     * Same -1, 1, 0 scheme as wxAuthResult, but for onTTAuthorizeResult and the "toutiao" branch
     * of onResume.
     */
    private int ttAuthResult = -1;
    private AlertManager platformHelper;
    private String platform;
    /**
     * 1 for bind and 2 for login, as written by callBind and callLogin. init falls back to 2 when
     * the extra is missing. The value is passed on to the Wx, Tt and AlertManager helpers.
     */
    private int authAction = 2;
    private boolean useAnim;
    private TTAPI ttApi;
    private IWXAPI wxApi;

    /**
     * Delivers message 13 to handleMsg. Being a WeakHandler, it refers back to this activity only
     * weakly.
     */
    public WeakHandler mHandler = new WeakHandler(this);
    /**
     * Set once the timeout message is handled, so that ssoTimeoutTask does not send message 13
     * again.
     */
    public boolean mSSOTimeout = false;
    /**
     * Receives the result of QzoneAuthHelper.authorizeCallBack. Cancel and error fall back to the
     * web page, and success hands the tokens on. Every branch first checks isDestroyed2, so a late
     * callback after the activity is gone does nothing.
     */
    QzoneAuthHelper.Callback authCallback = new QzoneAuthHelper.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCancel() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15151, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15151, new Class[0], Void.TYPE);
            } else if (!AuthorizeActivity.this.isDestroyed2()) {
                AuthorizeActivity.this.startAuthPage();
            }
        }

        // The three token strings are passed unchanged to refreshUserInfo, which starts the
        // account refresh that ends in onAccountRefresh.
        @Override
        public void onComplete(String access_token, String expires_in, String openid) {
            if (PatchProxy.isSupport(new Object[]{access_token, expires_in, openid}, this, changeQuickRedirect, false, 15150, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{access_token, expires_in, openid}, this, changeQuickRedirect, false, 15150, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            } else if (!AuthorizeActivity.this.isDestroyed2()) {
                AuthorizeActivity.this.refreshUserInfo(access_token, expires_in, openid);
            }
        }

        @Override
        public void onError(int ret, String msg, String details) {
            if (PatchProxy.isSupport(new Object[]{new Integer(ret), msg, details}, this, changeQuickRedirect, false, 15149, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(ret), msg, details}, this, changeQuickRedirect, false, 15149, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
                return;
            }
            // The error is logged before the destroyed check, so a failure still counts even if
            // the activity has already gone. A null msg or details is written as the text "null".
            AuthorizeActivity.authError("qzone_sns", "errorMsg: " + (msg == null ? "null" : msg) + "; errorDescription : " + (details == null ? "null" : details), ret);
            if (!AuthorizeActivity.this.isDestroyed2()) {
                AuthorizeActivity.this.startAuthPage();
            }
        }
    };
    /**
     * Posts the timeout message only while mSSOTimeout is still false. handleMsg then sets the
     * flag and opens the web page.
     */
    private final Runnable ssoTimeoutTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15152, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15152, new Class[0], Void.TYPE);
            } else if (!AuthorizeActivity.this.mSSOTimeout) {
                AuthorizeActivity.this.mHandler.sendEmptyMessage(13);
            }
        }
    };

    /**
     * Toasts on the activity currently on top when there is one, and otherwise on the app context.
     * This lets the toast still appear after this activity has finished. The tick argument is not
     * read.
     */
    static final void showErrorToast(int stringRes, Long tick) throws Exception {
        Activity topActivity = Graph.combinationGraph().activityMonitor().currentActivity();
        if (topActivity != null) {
            ToastUtils2.displayToast(topActivity, stringRes);
        } else {
            ToastUtils2.displayToast(Graph.depends().context(), stringRes);
        }
    }

    /**
     * A null argument is ignored, so the monitor can never be cleared.
     */
    public static void setLiveMonitor(LoginLiveMonitor impl) {
        if (impl != null) {
            liveMonitor = impl;
        }
    }

    /**
     * Reports through monitorSuccess with the stored loginStartTime. It does nothing if
     * liveMonitor is null.
     */
    public static void loginLiveMonitor(String enterFrom, boolean isSuccess) {
        if (!PatchProxy.isSupport(new Object[]{enterFrom, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15134, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            if (liveMonitor != null) {
                liveMonitor.monitorSuccess(enterFrom, isSuccess, loginStartTime);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{enterFrom, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15134, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
    }

    /**
     * Delegates to the six-argument overload with platform set to "sdk" and extra set to null.
     */
    public static void loginLiveMonitor(String enterFrom, boolean isSuccess, String desc, String logId) {
        if (!PatchProxy.isSupport(new Object[]{enterFrom, new Byte(isSuccess ? (byte) 1 : (byte) 0), desc, logId}, null, changeQuickRedirect, true, 15131, new Class[]{String.class, Boolean.TYPE, String.class, String.class}, Void.TYPE)) {
            loginLiveMonitor(enterFrom, isSuccess, desc, logId, "sdk", null);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{enterFrom, new Byte(isSuccess ? (byte) 1 : (byte) 0), desc, logId}, null, changeQuickRedirect, true, 15131, new Class[]{String.class, Boolean.TYPE, String.class, String.class}, Void.TYPE);
    }

    /**
     * Delegates to the six-argument overload with a null extra.
     */
    public static void loginLiveMonitor(String enterFrom, boolean isSuccess, String desc, String logId, String platform) {
        if (PatchProxy.isSupport(new Object[]{enterFrom, new Byte(isSuccess ? (byte) 1 : (byte) 0), desc, logId, platform}, null, changeQuickRedirect, true, 15132, new Class[]{String.class, Boolean.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{enterFrom, new Byte(isSuccess ? (byte) 1 : (byte) 0), desc, logId, platform}, null, changeQuickRedirect, true, 15132, new Class[]{String.class, Boolean.TYPE, String.class, String.class, String.class}, Void.TYPE);
        } else {
            loginLiveMonitor(enterFrom, isSuccess, desc, logId, platform, null);
        }
    }

    /**
     * Sends the call to monitorFail with isSuccess passed through, whatever its value. A failure
     * is also reported to QualityStat under the Login scene. The boolean given there is true when
     * no network is available, so offline failures can be told apart.
     */
    public static void loginLiveMonitor(String enterFrom, boolean isSuccess, String desc, String logId, String platform, JSONObject extra) {
        if (PatchProxy.isSupport(new Object[]{enterFrom, new Byte(isSuccess ? (byte) 1 : (byte) 0), desc, logId, platform, extra}, null, changeQuickRedirect, true, 15133, new Class[]{String.class, Boolean.TYPE, String.class, String.class, String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{enterFrom, new Byte(isSuccess ? (byte) 1 : (byte) 0), desc, logId, platform, extra}, null, changeQuickRedirect, true, 15133, new Class[]{String.class, Boolean.TYPE, String.class, String.class, String.class, JSONObject.class}, Void.TYPE);
            return;
        }
        if (liveMonitor != null) {
            liveMonitor.monitorFail(enterFrom, isSuccess, desc, logId, platform, extra, loginStartTime);
        }
        if (!isSuccess) {
            QualityStat.reportError(HotsoonUserScene.Account.Login, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), platform, extra);
        }
    }

    /**
     * Builds a JSON record of platform, message and code and counts it once in the third-party
     * login error rate. The int named logId is stored under "errorCode"; the Qzone callback passes
     * its ret there.
     */
    public static void authError(String ssoType, String errMsg, int logId) {
        if (!PatchProxy.isSupport(new Object[]{ssoType, errMsg, new Integer(logId)}, null, changeQuickRedirect, true, 15130, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            JSONObject extra = new JSONObject();
            // JSONObject.put can throw, and the exception is swallowed. The metric is then sent
            // with whatever keys were added before the failure.
            try {
                extra.put("platform", ssoType);
                extra.put("errorDesc", errMsg);
                extra.put("errorCode", logId);
            } catch (Exception e) {
            }
            LiveMonitor.monitorStatusRate("hotsoon_third_platform_login_error_rate", 1, extra);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{ssoType, errMsg, new Integer(logId)}, null, changeQuickRedirect, true, 15130, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE);
    }

    /**
     * Starts this activity in bind mode (auth_action 1). It does nothing if activity is null or
     * platform is empty. A negative requestCode uses startActivity, so no result comes back. For
     * example, -1 starts it without a result, while 0 or above returns onAccountRefresh's
     * setResult to the caller.
     */
    public static void callBind(Activity activity, String platform, int requestCode) {
        if (!PatchProxy.isSupport(new Object[]{activity, platform, new Integer(requestCode)}, null, changeQuickRedirect, true, 15127, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE)) {
            if (activity != null && !TextUtils.isEmpty(platform)) {
                Intent intent = new Intent(activity, AuthorizeActivity.class);
                intent.putExtra("platform", platform);
                intent.putExtra("auth_action", 1);
                if (requestCode >= 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{activity, platform, new Integer(requestCode)}, null, changeQuickRedirect, true, 15127, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Login-mode twin of callBind: the same checks, with auth_action 2.
     */
    public static void callLogin(Activity activity, String platform, int requestCode) {
        if (!PatchProxy.isSupport(new Object[]{activity, platform, new Integer(requestCode)}, null, changeQuickRedirect, true, 15126, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE)) {
            if (activity != null && !TextUtils.isEmpty(platform)) {
                Intent intent = new Intent(activity, AuthorizeActivity.class);
                intent.putExtra("platform", platform);
                intent.putExtra("auth_action", 2);
                if (requestCode >= 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{activity, platform, new Integer(requestCode)}, null, changeQuickRedirect, true, 15126, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Fragment variant of callBind. It also needs the fragment to be attached (getActivity() not
     * null), and it starts through the fragment so that the result is delivered to the fragment.
     */
    public static void callBind(Fragment fragment, String platform, int requestCode) {
        if (!PatchProxy.isSupport(new Object[]{fragment, platform, new Integer(requestCode)}, null, changeQuickRedirect, true, 15129, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE)) {
            if (fragment != null && fragment.getActivity() != null && !TextUtils.isEmpty(platform)) {
                Intent intent = new Intent(fragment.getActivity(), AuthorizeActivity.class);
                intent.putExtra("platform", platform);
                intent.putExtra("auth_action", 1);
                if (requestCode >= 0) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    fragment.startActivity(intent);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{fragment, platform, new Integer(requestCode)}, null, changeQuickRedirect, true, 15129, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Fragment variant of callLogin, with the same attachment check as the fragment callBind.
     */
    public static void callLogin(Fragment fragment, String platform, int requestCode) {
        if (!PatchProxy.isSupport(new Object[]{fragment, platform, new Integer(requestCode)}, null, changeQuickRedirect, true, 15128, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE)) {
            if (fragment != null && fragment.getActivity() != null && !TextUtils.isEmpty(platform)) {
                Intent intent = new Intent(fragment.getActivity(), AuthorizeActivity.class);
                intent.putExtra("platform", platform);
                intent.putExtra("auth_action", 2);
                if (requestCode >= 0) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    fragment.startActivity(intent);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{fragment, platform, new Integer(requestCode)}, null, changeQuickRedirect, true, 15128, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15135, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15135, new Class[0], Void.TYPE);
            return;
        }
        super.init();
        // platformHelper has to be assigned before the validity check and the subscription below,
        // and before any later callback uses it.
        this.platformHelper = AlertManager.instance();
        Intent intent = getIntent();
        this.platform = intent.getStringExtra("platform");
        this.authAction = intent.getIntExtra("auth_action", 2);
        // The "weixin" and "toutiao" SDK handles are created before the platform is validated.
        // onResume checks each handle for null before using it.
        if ("weixin".equals(this.platform) && !StringUtils.isEmpty("your_wx_app_id")) {
            this.wxApi = WXAPIFactory.createWXAPI(this, "your_wx_app_id", true);
            this.wxApi.registerApp("your_wx_app_id");
        }
        if ("toutiao".equals(this.platform)) {
            this.ttApi = TTAPIFactory.createTTAPI(this);
        }
        this.useAnim = intent.getBooleanExtra("use_anim", false);
        // An unknown platform finishes the activity right away. The account-refresh subscription
        // is then never made.
        if (!this.platformHelper.isValidPlatform(this.platform)) {
            finish();
            return;
        }
        // Subscribes to AlertManager's account-refresh stream through an AccountRefreshConsumer
        // bound to this activity. The subscription is registered with the base activity.
        register(this.platformHelper.onAccountRefresh().subscribe(new AccountRefreshConsumer(this)));
        this.shouldAuthorize = true;
    }

    /**
     * Every result clears shouldAuthorize, so the onResume that follows a returned activity does
     * not start authorization again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 15137, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 15137, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        this.shouldAuthorize = false;
        // A cancelled result for request 2001 finishes the activity. The code still
        // falls through to the dispatch below, so a matching request code is handled as well.
        if (requestCode == 2001 && resultCode == RESULT_CANCELED) {
            finish();
        }
        // 32974 is the request code that onResume passes to QzoneAuthHelper.authorize, and 32972
        // is the one startAuthPage uses for the web page. Any other code goes to the base class.
        if (requestCode == 32974) {
            QzoneAuthHelper.authorizeCallBack(resultCode, data, this.authCallback);
        } else if (requestCode == 32972) {
            // A repeat-bind error is returned to the caller as RESULT_CANCELED with the
            // "repeat_bind_error" extra. This branch does not go through onAuthActivityResult.
            if (this.platformHelper.isRepeatBindAccountError(resultCode, data)) {
                Intent intent = new Intent();
                intent.putExtra("repeat_bind_error", true);
                setResult(RESULT_CANCELED, intent);
                onBackPressed();
            } else if (!this.platformHelper.onAuthActivityResult(this, resultCode, data)) {
                onBackPressed();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Finishes only when not already finishing. Several paths can reach it one after another, such
     * as onAccountRefresh or the 32972 branch following the finish() for request 2001.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15144, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15144, new Class[0], Void.TYPE);
        } else if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15146, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15146, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    /**
     * On a return from the "weixin" or "toutiao" app with no callback yet (result -1), the user is
     * taken to have left the flow and the activity closes. Otherwise the first resume starts
     * authorization exactly once.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15136, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15136, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        if ("weixin".equals(this.platform) && !this.shouldAuthorize && this.wxAuthResult == -1) {
            onBackPressed();
        } else if ("toutiao".equals(this.platform) && !this.shouldAuthorize && this.ttAuthResult == -1) {
            onBackPressed();
        } else if (this.shouldAuthorize) {
            this.shouldAuthorize = false;
            // Starts the timing that the loginLiveMonitor reports use.
            loginStartTime = System.currentTimeMillis();
            // Sina Weibo starts no authorization here
            if (!"sina_weibo".equals(this.platform)) {
                if ("qzone_sns".equals(this.platform)) {
                    // Tries QzoneAuthHelper.authorize first with false and then with true as the
                    // last argument. Only when both return false does it fall back to the web
                    // page. Either success waits for the result under request code 32974.
                    if (!QzoneAuthHelper.authorize(this, 32974, "get_simple_userinfo,get_user_info,add_share,add_t,add_pic_t,add_topic,get_info,get_other_info,get_fanslist,get_idollist,add_idol,get_repost_list", false) && !QzoneAuthHelper.authorize(this, 32974, "get_simple_userinfo,get_user_info,add_share,add_t,add_pic_t,add_topic,get_info,get_other_info,get_fanslist,get_idollist,add_idol,get_repost_list", true)) {
                        startAuthPage();
                        return;
                    }
                    return;
                } else if ("weixin".equals(this.platform)) {
                    // A missing handle or an absent client app shows a toast and finishes without
                    // setting a result. The caller then sees RESULT_CANCELED.
                    if (this.wxApi == null || !this.wxApi.isWXAppInstalled()) {
                        UIUtils2.displayToastWithIcon(this, R.drawable.s8, R.string.ag5);
                        finish();
                        return;
                    } else if (!WxAuthHelper.authorize(this, this.wxApi, "snsapi_userinfo", "wx_state", this.authAction)) {
                        finish();
                        return;
                    } else {
                        return;
                    }
                } else if ("toutiao".equals(this.platform)) {
                    // Same pattern as "weixin", checking for the "news_article" app and showing
                    // its own toast string.
                    if (this.ttApi == null || !this.ttApi.isAppInstalled("news_article")) {
                        UIUtils2.displayToastWithIcon(this, R.drawable.s8, R.string.ag4);
                        finish();
                        return;
                    } else if (!TtAuthHelper.authorize(this, this.ttApi, "news_article", "", this.authAction)) {
                        finish();
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Any other platform that passed isValidPlatform goes straight to the web
                    // page.
                    startAuthPage();
                    return;
                }
            }
        }
    }

    /**
     * Ignores messages once isViewValid is false. Only message 13, the timeout, does anything: it
     * switches to the web page.
     */
    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 15145, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 15145, new Class[]{Message.class}, Void.TYPE);
        } else if (isViewValid()) {
            switch (msg.what) {
                case 13:
                    this.mSSOTimeout = true;
                    startAuthPage();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Unpacks the Pair into onAccountRefresh's two arguments. Auto-unboxing throws if either
     * element is null.
     */
    final void onAccountRefreshPair(Pair<Boolean, Integer> pair) throws Exception {
        onAccountRefresh(pair.first, pair.second);
    }

    /**
     * Ends the flow after an account refresh. A bound platform means success. The string
     * R.string.nc means a repeat bind. Anything else closes the activity, first showing a delayed
     * error toast if the refresh failed.
     */
    public void onAccountRefresh(boolean success, int errorStringRes) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(errorStringRes)}, this, changeQuickRedirect, false, 15143, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            if (this.platformHelper.isPlatformBinded(this.platform)) {
                Intent data = new Intent();
                // With success true, the int is passed back to the caller as "auth_ext_value",
                // despite its name. The activity still returns RESULT_OK when success is false, as
                // long as the platform is bound.
                if (success) {
                    data.putExtra("auth_ext_value", errorStringRes);
                }
                setResult(RESULT_OK, data);
                onBackPressed();
            } else if (errorStringRes == R.string.nc) {
                Intent data = new Intent();
                data.putExtra("repeat_bind_error", true);
                setResult(RESULT_CANCELED, data);
                onBackPressed();
                this.bindPending = false;
            } else {
                if (this.bindPending) {
                    this.bindPending = false;
                }
                if (!success) {
                    if (errorStringRes == R.string.aep) {
                        // Only R.string.aep is swapped, and only on a network that is neither NONE
                        // nor WIFI. For example, a mobile connection turns aep into aeq, while
                        // WIFI or no network keeps aep.
                        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(this);
                        if (networkType != NetworkUtils.NetworkType.NONE && networkType != NetworkUtils.NetworkType.WIFI) {
                            errorStringRes = R.string.aeq;
                        }
                    }
                    if (isViewValid()) {
                        // Shows the error toast after a one-second delay
                        Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ErrorToastConsumer(errorStringRes));
                    }
                }
                // Runs on both success and failure here. The toast timer is already scheduled, so
                // the toast can appear after this activity has closed.
                onBackPressed();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(errorStringRes)}, this, changeQuickRedirect, false, 15143, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void onWXAuthorizeResult(boolean success) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15138, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15138, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (success) {
            this.wxAuthResult = 1;
            if (this.platformHelper.isPlatformBinded(this.platform)) {
                setResult(RESULT_OK);
                onBackPressed();
            }
        } else {
            // Setting 0 instead of leaving -1 records that an answer arrived. The activity then
            // closes with no result set.
            this.wxAuthResult = 0;
            onBackPressed();
        }
    }

    /**
     * Follows the same success and failure rules as onWXAuthorizeResult, using ttAuthResult. The
     * token argument is not used.
     */
    @Override
    public void onTTAuthorizeResult(boolean success, String token) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), token}, this, changeQuickRedirect, false, 15142, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), token}, this, changeQuickRedirect, false, 15142, new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
        } else if (success) {
            this.ttAuthResult = 1;
            if (this.platformHelper.isPlatformBinded(this.platform)) {
                setResult(RESULT_OK);
                onBackPressed();
            }
        } else {
            this.ttAuthResult = 0;
            onBackPressed();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.m0;
    }

    /**
     * Opens AuthActivity with the platform's login URL from AlertManager as its data. The result
     * comes back under request code 32972, which onActivityResult hands to platformHelper. It is
     * reached from the Qzone fallbacks, the timeout message and platforms without an SDK.
     */
    void startAuthPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15139, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15139, new Class[0], Void.TYPE);
            return;
        }
        String url = AlertManager.getLoginUrl(this.platform);
        Intent intent = new Intent(this, AuthActivity.class);
        com.ss.android.ugc.live.schema.SchemaIntentHelper.setData(intent, Uri.parse(url));
        startActivityForResult(intent, 32972);
    }

    /**
     * Marks a bind as pending, then passes the tokens, the platform and authAction to
     * AlertManager. The outcome arrives through the account-refresh stream subscribed in init and
     * ends in onAccountRefresh.
     */
    void refreshUserInfo(String access_token, String expires_in, String openid) {
        if (PatchProxy.isSupport(new Object[]{access_token, expires_in, openid}, this, changeQuickRedirect, false, 15140, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{access_token, expires_in, openid}, this, changeQuickRedirect, false, 15140, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.bindPending = true;
        this.platformHelper.refreshUserInfo(this, this.platform, access_token, expires_in, openid, this.authAction);
    }
}
