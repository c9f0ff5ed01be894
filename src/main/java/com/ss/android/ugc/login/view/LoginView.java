package com.ss.android.ugc.login.view;

import com.ss.android.ugc.livemobile.AccountApi2;

/**
 * The password login page.
 */
public interface LoginView {
    void onLoginSuccess(AccountApi2.LoginResult result);

    /**
     * @return true when the page handled the failure itself, false for the default error tip
     */
    boolean onLoginFailed(AccountApi2.LoginResult result);

    void refreshCaptcha(int scene);

    void onCompleteCaptcha(String captcha, int scene);
}
