package com.ss.android.ugc.livemobile;

import com.bytedance.retrofit2.Retrofit;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.login.api.LoginApi;
import com.ss.android.ugc.login.model.LoginResponse;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The phone account requests of the passport: send an SMS code, log in with a code or a password,
 * register, and fetch a new picture captcha. Each answer is folded into a result with the error
 * (0 for none), its message, the picture captcha the server asks for and, after a login, the user.
 * Values go out as typed (mix_mode 0); the requests run on the io scheduler.
 */
public class AccountApi2 {
    /**
     * type of the send_code request: a code to log in with.
     */
    public static final int SCENE_LOGIN_CODE = 24;
    /**
     * type of the send_code request: a code to register with.
     */
    public static final int SCENE_REGISTER_CODE = 1;
    /**
     * type of the send_code request: a code to set a new password with.
     */
    public static final int SCENE_RESET_PASSWORD_CODE = 3;
    /**
     * type of the send_code request: a code to bind a number to the signed-in account with.
     */
    public static final int SCENE_BIND_CODE = 8;
    /**
     * type of the send_code request: a code that proves the account's bound number is the user's.
     */
    public static final int SCENE_VERIFY_MOBILE_CODE = 20;

    private final LoginApi api;

    public AccountApi2(Retrofit retrofit) {
        this(retrofit.create(LoginApi.class));
    }

    public AccountApi2(LoginApi api) {
        this.api = api;
    }

    public Single<SendCodeResult> sendCode(String mobile, String captcha, int scene) {
        return api.sendCode(mobile, "", nonNull(captcha), String.valueOf(scene), "0", "", 0)
                .subscribeOn(Schedulers.io()).map(response -> fill(new SendCodeResult(mobile), response));
    }

    public Single<LoginResult> quickLogin(String mobile, String code, String captcha) {
        return api.quickLogin(mobile, nonNull(captcha), code, "0").subscribeOn(Schedulers.io()).map(response -> fill(new LoginResult(mobile), response));
    }

    public Single<LoginResult> passwordLogin(String mobile, String password, String captcha) {
        return api.userNameLogin(mobile, password, nonNull(captcha), "0").subscribeOn(Schedulers.io()).map(response -> fill(new LoginResult(mobile), response));
    }

    public Single<RegisterResult> register(String mobile, String code, String captcha) {
        return api.register(mobile, nonNull(captcha), code, "", String.valueOf(SCENE_REGISTER_CODE), "0").subscribeOn(Schedulers.io()).map(response -> fill(new RegisterResult(mobile), response));
    }

    /**
     * A forgotten password: the code sent to the number (SCENE_RESET_PASSWORD_CODE) sets the new one.
     */
    public Single<ApiResult> resetPassword(String mobile, String code, String password, String captcha) {
        return api.resetPassword(mobile, code, password, nonNull(captcha), "0").subscribeOn(Schedulers.io()).map(response -> fill(new ApiResult(mobile), response));
    }

    /**
     * A risk check's scene: the code sent to the account's number answers the ticket the server
     * gave for it.
     */
    public Single<ApiResult> verifySceneCode(String code, int scene, String sharkTicket) {
        return api.validateCode(code, String.valueOf(scene), nonNull(sharkTicket), "0").subscribeOn(Schedulers.io()).map(response -> fill(new ApiResult(null), response));
    }

    /**
     * Binds the number to the signed-in account with the code sent to it (SCENE_BIND_CODE).
     */
    public Single<ApiResult> bindMobile(String mobile, String code, String captcha) {
        return api.bindMobile(mobile, code, nonNull(captcha), "0").subscribeOn(Schedulers.io()).map(response -> fill(new ApiResult(mobile), response));
    }

    /**
     * A new picture captcha (base64), answered as the result's captcha.
     */
    public Single<ApiResult> refreshCaptcha(int scene) {
        return api.refreshCaptcha(String.valueOf(scene)).subscribeOn(Schedulers.io()).map(response -> fill(new ApiResult(null), response));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    static <T extends ApiResult> T fill(T result, LoginResponse response) {
        LoginResponse.LoginError data = response == null ? null : response.data;
        if (response == null || !response.isSuccess()) {
            result.error = data != null && data.errorCode != 0 ? data.errorCode : -1;
            result.errorMsg = data != null ? data.description : null;
            result.alertText = data != null ? data.alertText : null;
        }
        if (data != null) {
            result.captcha = data.captcha;
            result.onData(data);
        }
        return result;
    }

    /**
     * What every passport answer carries.
     */
    public static class ApiResult {
        final String mobile;
        int error;
        String errorMsg;
        String captcha;
        String alertText;

        ApiResult(String mobile) {
            this.mobile = mobile;
        }

        void onData(LoginResponse.LoginError data) {
        }

        public boolean isSuccess() {
            return error == 0;
        }

        public String getMobile() {
            return mobile;
        }

        public int getError() {
            return error;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getCaptcha() {
            return captcha;
        }

        public String getAlertText() {
            return alertText;
        }
    }

    /**
     * A sent code: the seconds before another may be asked for.
     */
    public static class SendCodeResult extends ApiResult {
        int retryTime;

        SendCodeResult(String mobile) {
            super(mobile);
        }

        @Override
        void onData(LoginResponse.LoginError data) {
            retryTime = data.retryTime;
        }

        public int getRetryTime() {
            return retryTime;
        }
    }

    /**
     * A signed-in account: the user the passport names (its id, name and avatar).
     */
    public static class LoginResult extends ApiResult {
        IUser userInfo;

        LoginResult(String mobile) {
            super(mobile);
        }

        @Override
        void onData(LoginResponse.LoginError data) {
            if (data.userId > 0) {
                User user = new User();
                user.setId(data.userId);
                user.setNickName(data.screenName);
                user.setAvatarUrl(data.avatarUrl);
                userInfo = user;
            }
        }

        public IUser getUserInfo() {
            return userInfo;
        }
    }

    /**
     * A newly registered account.
     */
    public static class RegisterResult extends LoginResult {
        RegisterResult(String mobile) {
            super(mobile);
        }
    }
}
