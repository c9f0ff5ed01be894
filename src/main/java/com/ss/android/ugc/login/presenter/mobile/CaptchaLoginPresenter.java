/*
 * Runs an SMS-code login against the passport: success closes any picture captcha and reaches the
 * view, and a failure with a captcha opens the prompt. Any other failure goes to the view, which
 * returns false to get the base error tip, while a failed request gets the network tip.
 */
package com.ss.android.ugc.login.presenter.mobile;

import android.content.Context;

import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.view.LoginView2;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Logs in with a number and the SMS code sent to it.
 */
public class CaptchaLoginPresenter extends BaseAccountPresenter {
    private final LoginView2 view;
    private String mobile;
    private String code;

    public CaptchaLoginPresenter(Context context, LoginView2 view) {
        super(context);
        this.view = view;
    }

    public CaptchaLoginPresenter(Context context, LoginView2 view, AccountApi2 accountApi) {
        super(context, accountApi);
        this.view = view;
    }

    public void login(String mobile, String code, String captcha) {
        this.mobile = mobile;
        this.code = code;
        disposables.add(accountApi.quickLogin(mobile, code, captcha).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isSuccess()) {
                dismissCaptcha();
                view.onLoginSuccess(result);
            } else if (!askCaptcha(result, 7, page()) && !view.onLoginFail(result)) {
                showError(result);
            }
        }, this::showError));
    }

    /**
     * Repeats the last number and code with the typed captcha; the scene is not passed on to the
     * request.
     */
    public void onCompleteCaptcha(String captcha, int scene) {
        login(mobile, code, captcha);
    }

    private CaptchaPrompt.Callback page() {
        return new CaptchaPrompt.Callback() {
            @Override
            public void onCompleteCaptcha(String captcha, int scene) {
                view.onCompleteCaptcha(captcha, scene);
            }

            @Override
            public void refreshCaptcha(int scene) {
                view.refreshCaptcha(scene);
            }
        };
    }
}
