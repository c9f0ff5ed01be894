/*
 * Registers a number with its SMS code through the passport: success closes any picture captcha
 * and goes to onRegisterSuccess, and a failure carrying a captcha opens the prompt under scene 2.
 * Other failures reach onRegisterFailed, and a false answer from it brings the base error tip.
 */
package com.ss.android.ugc.login.presenter.mobile;

import android.content.Context;

import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.listener.MobileListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Registers a number with the SMS code sent to it.
 */
public class MobileRegisterPresenter extends BaseAccountPresenter {
    private final MobileListener view;
    private String mobile;
    /**
     * Number and code of the last attempt, resent by onCompleteCaptcha with the typed captcha.
     */
    private String code;

    public MobileRegisterPresenter(Context context, MobileListener view) {
        super(context);
        this.view = view;
    }

    public MobileRegisterPresenter(Context context, MobileListener view, AccountApi2 accountApi) {
        super(context, accountApi);
        this.view = view;
    }

    public void register(String mobile, String code, String captcha) {
        this.mobile = mobile;
        this.code = code;
        disposables.add(accountApi.register(mobile, code, captcha).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isSuccess()) {
                dismissCaptcha();
                view.onRegisterSuccess(result);
            } else if (!askCaptcha(result, 2, page()) && !view.onRegisterFailed(result)) {
                showError(result);
            }
        }, this::showError));
    }

    public void onCompleteCaptcha(String captcha, int scene) {
        register(mobile, code, captcha);
    }

    /**
     * Built for each failed answer; it forwards to the view, so the captcha comes back to this
     * presenter only if the page calls onCompleteCaptcha here.
     */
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
