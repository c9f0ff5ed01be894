/*
 * Asks the passport to send an SMS code and routes the answer. On success it closes any picture
 * captcha, stores a send record for the number in CaptchaSendRecordStore and tells the view. A
 * failure with a captcha opens the prompt under the caller's scene; other failures go to the view
 * first, and the base error tip appears only when the view returns false.
 */
package com.ss.android.ugc.login.presenter.mobile;

import android.content.Context;

import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.util.CaptchaSendRecord;
import com.ss.android.ugc.login.util.CaptchaSendRecordStore;
import com.ss.android.ugc.login.view.LoginMenuView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sends an SMS code to a number. A sent code is recorded so the code page counts down the wait
 * before another (60 s unless the server says otherwise).
 */
public class MobileCaptchaPresenter extends BaseAccountPresenter {
    static final int DEFAULT_RETRY_SECONDS = 60;
    private final LoginMenuView view;
    private String mobile;

    public MobileCaptchaPresenter(Context context, LoginMenuView view) {
        super(context);
        this.view = view;
    }

    public MobileCaptchaPresenter(Context context, LoginMenuView view, AccountApi2 accountApi) {
        super(context, accountApi);
        this.view = view;
    }

    public String getMobile() {
        return mobile;
    }

    public void sendCode(final String mobile, String captcha, final int scene) {
        // The field holds the latest number for onCompleteCaptcha; the callbacks below use the
        // parameter, so each answer records the number it was sent for.
        this.mobile = mobile;
        disposables.add(accountApi.sendCode(mobile, captcha, scene).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isSuccess()) {
                dismissCaptcha();
                // A retry time of 0 or less falls back to 60 s; for example, 30 from the server
                // gives a 30 s wait.
                int retry = result.getRetryTime() > 0 ? result.getRetryTime() : DEFAULT_RETRY_SECONDS;
                CaptchaSendRecordStore.inst().put(mobile, new CaptchaSendRecord(System.currentTimeMillis(), retry));
                view.onSendCodeSuccess(mobile);
            } else if (!askCaptcha(result, scene, page()) && !view.onSendCodeFailed(result.getError(), result)) {
                showError(result);
            }
        }, throwable -> {
            // A failed request is offered to the view as error -1 with the throwable's text; if
            // the view returns false, the network tip shows.
            if (!view.onSendCodeFailed(-1, throwable.toString())) {
                showError(throwable);
            }
        }));
    }

    /**
     * The picture captcha was typed: the code is asked for again with it.
     */
    public void onCompleteCaptcha(String captcha, int scene) {
        sendCode(mobile, captcha, scene);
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
