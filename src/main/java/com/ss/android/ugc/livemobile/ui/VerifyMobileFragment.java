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
import android.widget.TextView;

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
 * The mobile screen's page that checks the number bound to the account (flow 8): a code goes to
 * the bound number (the "verify_mobile" argument, shown as the caller knows it; without it the
 * passport uses the account's own), and the code typed is checked with the passport under the
 * caller's "shark_ticket". A checked number ends the screen with RESULT_OK; the caller's pending
 * MobileResult hears the same.
 */
public class VerifyMobileFragment extends BaseFragment implements LoginMenuView, MobileActivity.BackPressHandler {
    /** The graph's mobile manager, whose pending MobileResult ends with this flow. */
    IMobileManager mobileManager;
    EditText codeEdit;
    MobileCaptchaPresenter presenter;
    private AccountApi2 accountApi;
    private String verifyMobile;
    private String sharkTicket;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileManager = Graph.combinationGraph().provideIMobileManager();
        Bundle args = getArguments();
        if (args != null) {
            verifyMobile = args.getString("verify_mobile");
            sharkTicket = args.getString("shark_ticket");
        }
        accountApi = new AccountApi2(Graph.depends().retrofit());
        presenter = new MobileCaptchaPresenter(getContext(), this, accountApi);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_verify_fragment, container, false);
        ((TextView) view.findViewById(R.id.mobile_verify_phone)).setText(verifyMobile);
        codeEdit = view.findViewById(R.id.mobile_verify_code);
        view.findViewById(R.id.mobile_verify_send_code).setOnClickListener(v -> sendCode());
        view.findViewById(R.id.mobile_verify_submit).setOnClickListener(v -> verify());
        return view;
    }

    void sendCode() {
        presenter.sendCode(verifyMobile == null ? "" : verifyMobile, null, AccountApi2.SCENE_VERIFY_MOBILE_CODE);
    }

    void verify() {
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.displayToast(getContext(), R.string.mobile_fill_all);
            return;
        }
        register(accountApi.verifySceneCode(code, AccountApi2.SCENE_VERIFY_MOBILE_CODE, sharkTicket).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (!isViewValid()) {
                return;
            }
            if (result.isSuccess()) {
                IMobileManager.MobileResult pending = mobileManager == null ? null : mobileManager.getAndSetNull();
                if (pending != null) {
                    pending.onSuccess(verifyMobile);
                }
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("mobile", verifyMobile));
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
