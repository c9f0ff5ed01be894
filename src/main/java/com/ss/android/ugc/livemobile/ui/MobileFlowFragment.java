package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.presenter.mobile.MobileCaptchaPresenter;
import com.ss.android.ugc.login.view.LoginMenuView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The mobile screen's pages: each ends the caller's pending MobileResult (the graph's mobile
 * manager) and the screen. Pages that send codes also get the passport and its code presenter.
 */
public abstract class MobileFlowFragment extends BaseFragment implements LoginMenuView {
    /** The graph's mobile manager, whose pending MobileResult ends with this flow. */
    IMobileManager mobileManager;
    EditText codeEdit;
    MobileCaptchaPresenter presenter;
    AccountApi2 accountApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileManager = Graph.combinationGraph().provideIMobileManager();
        if (sendsCodes()) {
            accountApi = new AccountApi2(Graph.depends().retrofit());
            presenter = new MobileCaptchaPresenter(getContext(), this, accountApi);
        }
    }

    /** Whether the page sends codes (and so needs the passport and the presenter). */
    boolean sendsCodes() {
        return true;
    }

    /** Whether every value is filled in; if one is not, the page asks for them all. */
    boolean allFilled(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                ToastUtils2.displayToast(getContext(), R.string.mobile_fill_all);
                return false;
            }
        }
        return true;
    }

    /** Sends the scene's code to the number typed in mobileEdit. */
    void sendCodeTo(EditText mobileEdit, int scene) {
        String mobile = mobileEdit.getText().toString().trim();
        if (allFilled(mobile)) {
            presenter.sendCode(mobile, null, scene);
        }
    }

    /** The caller's pending result, taken so that it hears only one outcome. */
    IMobileManager.MobileResult takePendingResult() {
        return mobileManager == null ? null : mobileManager.getAndSetNull();
    }

    /**
     * Sends a passport request; a success runs onSuccess, a refusal shows the passport's message
     * (or the default one), a failed request the network error.
     */
    void submit(Single<? extends AccountApi2.ApiResult> request, Runnable onSuccess) {
        register(request.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (!isViewValid()) {
                return;
            }
            if (result.isSuccess()) {
                onSuccess.run();
            } else if (!TextUtils.isEmpty(result.getErrorMsg())) {
                ToastUtils2.displayToast(getContext(), result.getErrorMsg());
            } else {
                ToastUtils2.displayToast(getContext(), R.string.login_error_default);
            }
        }, throwable -> {
            if (isViewValid()) {
                ToastUtils2.displayToast(getContext(), R.string.login_error_network);
            }
        }));
    }

    /** Ends the screen with RESULT_OK and the number; the pending MobileResult hears the same. */
    void finishWithMobile(String mobile) {
        IMobileManager.MobileResult pending = takePendingResult();
        if (pending != null) {
            pending.onSuccess(mobile);
        }
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("mobile", mobile));
        getActivity().finish();
    }

    /**
     * Ends the screen with RESULT_OK (passed) or RESULT_CANCELED and the extra; the pending
     * MobileResult hears success or failure, and a failure is shown with failedText.
     */
    void finishFlow(boolean passed, int failedText, String extra, String value) {
        Activity activity = getActivity();
        if (!isViewValid() || activity == null) {
            return;
        }
        IMobileManager.MobileResult pending = takePendingResult();
        if (passed && pending != null) {
            pending.onSuccess(null);
        }
        if (!passed) {
            showFailure(activity, failedText);
            if (pending != null) {
                pending.onFail();
            }
        }
        activity.setResult(passed ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().putExtra(extra, value));
        activity.finish();
    }

    void showFailure(Activity activity, int failedText) {
        ToastUtils2.displayToast(activity, failedText);
    }

    /**
     * Leaving the page by back cancels the caller's pending result; the screen then goes back as
     * usual (for the pages that are MobileActivity.BackPressHandler).
     */
    public boolean onBackPressed() {
        IMobileManager.MobileResult pending = takePendingResult();
        if (pending != null) {
            pending.onCancel();
        }
        return false;
    }

    @Override
    public void onSendCodeSuccess(String mobile) {
        if (isViewValid()) {
            ToastUtils2.displayToast(getContext(), R.string.mobile_code_sent);
            codeEdit.requestFocus();
        }
    }

    @Override
    public boolean onSendCodeFailed(int errorCode, Object rawResponse) {
        return false;
    }

    @Override
    public void refreshCaptcha(int scene) {
        presenter.refreshCaptcha(scene);
    }

    @Override
    public void onCompleteCaptcha(String captcha, int scene) {
        presenter.onCompleteCaptcha(captcha, scene);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
