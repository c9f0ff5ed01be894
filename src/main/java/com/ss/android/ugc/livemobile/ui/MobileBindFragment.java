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
 * The mobile screen's bind page (flow 7): a code is sent to the number typed, and the number with
 * that code is bound to the signed-in account. A bound number ends the screen with RESULT_OK and
 * the number; the caller's pending MobileResult hears the same.
 */
public class MobileBindFragment extends BaseFragment implements LoginMenuView, MobileActivity.BackPressHandler {
    /** The graph's mobile manager, whose pending MobileResult ends with this flow. */
    IMobileManager mobileManager;
    EditText mobileEdit;
    EditText codeEdit;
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
        View view = inflater.inflate(R.layout.mobile_bind_fragment, container, false);
        mobileEdit = view.findViewById(R.id.mobile_bind_phone);
        codeEdit = view.findViewById(R.id.mobile_bind_code);
        view.findViewById(R.id.mobile_bind_send_code).setOnClickListener(v -> sendCode());
        view.findViewById(R.id.mobile_bind_submit).setOnClickListener(v -> bind());
        return view;
    }

    void sendCode() {
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.displayToast(getContext(), R.string.mobile_fill_all);
            return;
        }
        presenter.sendCode(mobile, null, AccountApi2.SCENE_BIND_CODE);
    }

    void bind() {
        final String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
            ToastUtils2.displayToast(getContext(), R.string.mobile_fill_all);
            return;
        }
        register(accountApi.bindMobile(mobile, code, null).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (!isViewValid()) {
                return;
            }
            if (result.isSuccess()) {
                ToastUtils2.displayToast(getContext(), R.string.mobile_bind_done);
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

    /**
     * Leaving the page by back cancels the caller's pending result; the screen then goes back as
     * usual.
     */
    @Override
    public boolean onBackPressed() {
        IMobileManager.MobileResult pending = mobileManager == null ? null : mobileManager.getAndSetNull();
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
        presenter.destroy();
    }
}
