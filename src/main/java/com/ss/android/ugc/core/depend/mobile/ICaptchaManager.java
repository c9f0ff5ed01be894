/*
 * Contract to show and dismiss a captcha view on a FragmentActivity. Results come back through
 * Callback, either as a ticket with an error code or as a refresh request.
 */
package com.ss.android.ugc.core.depend.mobile;

import android.support.v4.app.FragmentActivity;

public interface ICaptchaManager {

    interface Callback {
        void onOk(String ticket, int errorCode);

        void onRefreshCaptcha();
    }

    /**
     * 展示验证码
     */
    void showCaptchaView(FragmentActivity activity, Callback callback, String mAppId, String mAppName, int number_of_retries);

    void dismissCaptchaView();
}
