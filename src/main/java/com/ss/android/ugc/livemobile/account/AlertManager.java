package com.ss.android.ugc.livemobile.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.user.PlatformBindInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.login.api.LoginApi;
import com.ss.android.ugc.login.model.LoginResponse;
import com.ss.android.ugc.login.state.LoginStateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The account's sign-in state and its outside platforms (WeChat, QQ, Weibo, Toutiao): whether the
 * user is signed in, which platforms are bound, and the step after a platform's authorization,
 * where the token is handed to the passport (sso_callback to log in, auth/bind to bind). Each such
 * step ends on onAccountRefresh() with (success, error tip).
 */
public class AlertManager {
    /**
     * Told when a login finished in a web page (the cookies came from the page) or through a
     * platform's app.
     */
    public interface LoginSuccessCallback {
        void onWapLoginSuccess();

        void onSSOLoginSuccess();
    }

    private static final AlertManager INSTANCE = new AlertManager();
    static final String AUTH_LOGIN_URL = "https://api.example/passport/auth/login/";

    private final PublishSubject<Pair<Boolean, Integer>> accountRefresh = PublishSubject.create();
    private final List<PlatformItem> platforms = new ArrayList<>(Arrays.asList(PlatformItemConstants.WEIXIN, PlatformItemConstants.QZONE, PlatformItemConstants.WEIBO, PlatformItemConstants.TOUTIAO, PlatformItemConstants.MOBILE));
    private LoginSuccessCallback loginSuccessCallback;

    public static AlertManager instance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return Graph.combinationGraph().provideIUserCenter().isLogin();
    }

    public void setLoginSuccessCallback(LoginSuccessCallback callback) {
        this.loginSuccessCallback = callback;
    }

    public List<PlatformItem> getPlatforms() {
        return platforms;
    }

    public boolean isValidPlatform(String platform) {
        return findPlatform(platform) != null;
    }

    public boolean isPlatformBinded(String platform) {
        PlatformItem item = findPlatform(platform);
        return item != null && item.mLogin;
    }

    /**
     * The bound state that the user's own data gives: the phone by its verified number, Toutiao by
     * its binding. The other platforms keep what a bind in this run marked.
     */
    public void readBound(IUser user) {
        PlatformItemConstants.MOBILE.mLogin = user != null && user.isVerifiedMobile();
        PlatformBindInfo toutiao = user == null ? null : user.getToutiaoBindInfo();
        PlatformItemConstants.TOUTIAO.mLogin = toutiao != null && toutiao.isBound();
    }

    private PlatformItem findPlatform(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return null;
        }
        for (PlatformItem item : platforms) {
            if (platform.equals(item.mName)) {
                return item;
            }
        }
        return null;
    }

    public Observable<Pair<Boolean, Integer>> onAccountRefresh() {
        return accountRefresh;
    }

    /**
     * The passport page the user signs in to a platform on when its app is not there.
     */
    public static String getLoginUrl(String platform) {
        return Uri.parse(AUTH_LOGIN_URL).buildUpon().appendQueryParameter("platform", platform).build().toString();
    }

    /**
     * The page came back with the account bound to another user.
     */
    public boolean isRepeatBindAccountError(int resultCode, Intent data) {
        if (data == null) {
            return false;
        }
        String callback = data.getStringExtra("callback");
        return !TextUtils.isEmpty(callback) && "1041".equals(Uri.parse(callback).getQueryParameter("error_code"));
    }

    /**
     * The sign-in page finished: a session means the user is signed in and is loaded again.
     *
     * @return false when the page brought nothing back
     */
    public boolean onAuthActivityResult(Activity activity, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return false;
        }
        String callback = data.getStringExtra("callback");
        if (TextUtils.isEmpty(callback)) {
            return false;
        }
        Uri uri = Uri.parse(callback);
        if (!TextUtils.isEmpty(uri.getQueryParameter("error_code")) || TextUtils.isEmpty(uri.getQueryParameter("session_key"))) {
            accountRefresh.onNext(Pair.create(false, R.string.aep));
            return true;
        }
        markBound(data.getStringExtra("platform"));
        if (loginSuccessCallback != null) {
            loginSuccessCallback.onWapLoginSuccess();
        }
        Graph.combinationGraph().provideILogin().refreshUserInfo(activity);
        accountRefresh.onNext(Pair.create(true, 0));
        return true;
    }

    /**
     * Hands a platform's token to the passport; authAction 1 binds it to the signed-in user, 2 logs
     * in with it.
     */
    public void refreshUserInfo(Context context, final String platform, String accessToken, String expiresIn, String openId, int authAction) {
        LoginApi api = Graph.depends().retrofit().create(LoginApi.class);
        (authAction == 1
                ? api.bindSsoCallback(platform, accessToken, expiresIn, openId, null, null, null)
                : api.loginSsoCallback(platform, accessToken, expiresIn, openId, null, null, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSsoResponse(platform, response), throwable -> accountRefresh.onNext(Pair.create(false, R.string.aep)));
    }

    /**
     * A platform's token from its app's own answer (WeChat's entry screen): bound to the user who
     * is signed in, else used to log in.
     */
    public void refreshUserInfo(Context context, String platform, String accessToken, int expiresIn) {
        refreshUserInfo(context, platform, accessToken, String.valueOf(expiresIn), null, isLogin() ? 1 : 2);
    }

    void onSsoResponse(String platform, LoginResponse response) {
        if (response == null || !response.isSuccess()) {
            LoginResponse.LoginError error = response == null ? null : response.getError();
            accountRefresh.onNext(Pair.create(false, error != null && error.errorCode == 1041 ? R.string.nc : R.string.aep));
            return;
        }
        markBound(platform);
        if (response.data != null && response.data.userId > 0) {
            com.ss.android.ugc.core.model.user.User user = new com.ss.android.ugc.core.model.user.User();
            user.setId(response.data.userId);
            user.setNickName(response.data.screenName);
            LoginStateManager.onLoginSuccess(user);
        }
        if (loginSuccessCallback != null) {
            loginSuccessCallback.onSSOLoginSuccess();
        }
        accountRefresh.onNext(Pair.create(true, 0));
    }

    private void markBound(String platform) {
        PlatformItem item = findPlatform(platform);
        if (item != null) {
            item.mLogin = true;
        }
    }

    /**
     * Remembers that the user agreed to follow the app's account on the platform; asked once.
     */
    public void recommendAppUponAuth(Context context, PlatformItem item) {
        if (item != null) {
            item.mRecommendShowed = true;
        }
    }

    /**
     * The account is locked (too many tries): the server's text is shown until the user closes it.
     */
    public void showLockAlert(String message) {
        Activity activity = Graph.combinationGraph().activityMonitor().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.login_error_default) : message)
                .setPositiveButton(R.string.login_captcha_ok, null)
                .show();
    }
}
