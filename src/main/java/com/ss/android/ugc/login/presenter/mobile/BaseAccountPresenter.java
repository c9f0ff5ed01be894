package com.ss.android.ugc.login.presenter.mobile;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * What the phone account presenters share: the passport requests, the picture captcha the server
 * may ask for before it answers, and the error tip when the page does not handle an error.
 */
public abstract class BaseAccountPresenter {
    protected final Context context;
    protected final AccountApi2 accountApi;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    private CaptchaPrompt captchaPrompt;

    protected BaseAccountPresenter(Context context) {
        this(context, new AccountApi2(Graph.depends().retrofit()));
    }

    protected BaseAccountPresenter(Context context, AccountApi2 accountApi) {
        this.context = context;
        this.accountApi = accountApi;
    }

    /**
     * True when the answer asked for a picture captcha, which is now shown. What the user types,
     * or a tap for another picture, goes to the page, which hands it to the presenter of the
     * request (the page may run more than one).
     */
    protected boolean askCaptcha(AccountApi2.ApiResult result, int scene, CaptchaPrompt.Callback page) {
        if (result == null || TextUtils.isEmpty(result.getCaptcha())) {
            return false;
        }
        if (captchaPrompt == null) {
            captchaPrompt = new CaptchaPrompt(context);
        }
        captchaPrompt.show(result.getCaptcha(), result.getErrorMsg(), scene, page);
        return true;
    }

    /**
     * Fetches another picture for the captcha shown.
     */
    public void refreshCaptcha(int scene) {
        disposables.add(accountApi.refreshCaptcha(scene).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (captchaPrompt != null && !TextUtils.isEmpty(result.getCaptcha())) {
                captchaPrompt.update(result.getCaptcha(), result.getErrorMsg());
            }
        }, this::showError));
    }

    protected void dismissCaptcha() {
        if (captchaPrompt != null) {
            captchaPrompt.dismiss();
        }
    }

    protected void showError(AccountApi2.ApiResult result) {
        if (context == null) {
            return;
        }
        if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
            ToastUtils2.displayToast(context, result.getErrorMsg());
        } else {
            ToastUtils2.displayToast(context, R.string.login_error_default);
        }
    }

    protected void showError(Throwable throwable) {
        if (context != null) {
            ToastUtils2.displayToast(context, R.string.login_error_network);
        }
    }

    public void destroy() {
        disposables.clear();
        dismissCaptcha();
    }
}
