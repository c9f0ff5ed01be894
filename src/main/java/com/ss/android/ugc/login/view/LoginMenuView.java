package com.ss.android.ugc.login.view;

/**
 * A page that asks for an SMS code to be sent to a number.
 */
public interface LoginMenuView {
    void onSendCodeSuccess(String mobile);

    /**
     * @return true when the page handled the failure itself, false for the default error tip
     */
    boolean onSendCodeFailed(int errorCode, Object rawResponse);

    void refreshCaptcha(int scene);

    void onCompleteCaptcha(String captcha, int scene);
}
