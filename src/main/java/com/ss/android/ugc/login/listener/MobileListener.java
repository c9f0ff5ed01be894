package com.ss.android.ugc.login.listener;

import com.ss.android.ugc.livemobile.AccountApi2;

/**
 * The register page, told how registering a number with its code went.
 */
public interface MobileListener {
    void onRegisterSuccess(AccountApi2.RegisterResult result);

    /**
     * @return true when the page handled the failure itself, false for the default error tip
     */
    boolean onRegisterFailed(AccountApi2.RegisterResult result);

    void refreshCaptcha(int scene);

    void onCompleteCaptcha(String captcha, int scene);
}
