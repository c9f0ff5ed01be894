package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;

/**
 * The mobile screen's forgotten-password page (flow 3): the number (the screen's "mobile" extra,
 * when the caller knows it) gets a code for a reset, and the code with a new password resets it.
 * A reset ends the screen with RESULT_OK and the number, which the caller's pending MobileResult
 * (the graph's mobile manager) gets too.
 */
public class ForgotPasswordFragment extends MobileFlowFragment {
    EditText mobileEdit;
    EditText passwordEdit;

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
        sendCodeTo(mobileEdit, AccountApi2.SCENE_RESET_PASSWORD_CODE);
    }

    void resetPassword() {
        final String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (!allFilled(mobile, code, password)) {
            return;
        }
        submit(accountApi.resetPassword(mobile, code, password, null), () -> {
            ToastUtils2.displayToast(getContext(), R.string.mobile_reset_done);
            finishWithMobile(mobile);
        });
    }
}
