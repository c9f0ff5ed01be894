package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.presenter.mobile.MobileCaptchaPresenter;
import com.ss.android.ugc.login.view.LoginMenuView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The mobile screen's forgotten-password page (flow 3): the number (the screen's "mobile" extra,
 * when the caller knows it) gets a code for a reset, and the code with a new password resets it.
 * A reset ends the screen with RESULT_OK and the number, which the caller's pending MobileResult
 * (the graph's mobile manager) gets too.
 */
public class ForgotPasswordFragment extends BaseFragment implements LoginMenuView {
    /** The graph's mobile manager, whose pending MobileResult ends with this flow. */
    IMobileManager mobileManager;
    EditText mobileEdit;
    EditText codeEdit;
    EditText passwordEdit;
    MobileCaptchaPresenter presenter;
    private AccountApi2 accountApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileManager = Graph.combinationGraph().provideIMobileManager();
        accountApi = new AccountApi2(Graph.depends().retrofit());
        presenter = new MobileCaptchaPresenter(getContext(), this, accountApi);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_forgot_password_fragment, container, false);
        mobileEdit = view.findViewById(R.id.mobile_forgot_phone);
        codeEdit = view.findViewById(R.id.mobile_forgot_code);
        passwordEdit = view.findViewById(R.id.mobile_forgot_password);
        Activity activity = getActivity();
        String mobile = activity == null ? null : activity.getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdit.setText(mobile);
        }
        view.findViewById(R.id.mobile_forgot_send_code).setOnClickListener(v -> sendCode());
        view.findViewById(R.id.mobile_forgot_submit).setOnClickListener(v -> resetPassword());
        return view;
    }

    void sendCode() {
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.displayToast(getContext(), R.string.mobile_fill_all);
            return;
        }
        presenter.sendCode(mobile, null, AccountApi2.SCENE_RESET_PASSWORD_CODE);
    }

    void resetPassword() {
        final String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtils2.displayToast(getContext(), R.string.mobile_fill_all);
            return;
        }
        register(accountApi.resetPassword(mobile, code, password, null).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (!isViewValid()) {
                return;
            }
            if (result.isSuccess()) {
                ToastUtils2.displayToast(getContext(), R.string.mobile_reset_done);
                IMobileManager.MobileResult pending = mobileManager == null ? null : mobileManager.getAndSetNull();
                if (pending != null) {
                    pending.onSuccess(mobile);
                }
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("mobile", mobile));
                getActivity().finish();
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
        presenter.destroy();
    }
}
