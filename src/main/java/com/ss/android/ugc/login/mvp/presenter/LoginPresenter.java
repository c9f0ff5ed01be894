/*
 * Runs a password login against the passport and steers its answer: a success closes any picture
 * captcha and goes to the view, and a failure that carries a captcha opens the prompt. Any other
 * failure is offered to the view first, and the base error tip appears only when the view returns
 * false. The number and password are kept so that a typed captcha can repeat the same request.
 */
package com.ss.android.ugc.login.mvp.presenter;

import android.content.Context;

import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.presenter.mobile.BaseAccountPresenter;
import com.ss.android.ugc.login.presenter.mobile.CaptchaPrompt;
import com.ss.android.ugc.login.view.LoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Logs in with a number and its password.
 */
public class LoginPresenter extends BaseAccountPresenter {
    private final LoginView view;
    /**
     * Kept from the last login call so that onCompleteCaptcha can resend them with the typed
     * captcha.
     */
    private String mobile;
    private String password;

    public LoginPresenter(Context context, LoginView view) {
        super(context);
        this.view = view;
    }

    public LoginPresenter(Context context, LoginView view, AccountApi2 accountApi) {
        super(context, accountApi);
        this.view = view;
    }

    public void login(String mobile, String password, String captcha) {
        this.mobile = mobile;
        this.password = password;
        disposables.add(accountApi.passwordLogin(mobile, password, captcha).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isSuccess()) {
                dismissCaptcha();
                view.onLoginSuccess(result);
            } else if (!askCaptcha(result, 4, page()) && !view.onLoginFailed(result)) {
                showError(result);
            }
        }, this::showError));
    }

    public void onCompleteCaptcha(String captcha, int scene) {
        login(mobile, password, captcha);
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
