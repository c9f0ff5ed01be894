package com.ss.android.ugc.livemobile.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;

/**
 * The mobile screen's bind page (flow 7): a code is sent to the number typed, and the number with
 * that code is bound to the signed-in account. A bound number ends the screen with RESULT_OK and
 * the number; the caller's pending MobileResult hears the same.
 */
public class MobileBindFragment extends MobileFlowFragment implements MobileActivity.BackPressHandler {
    EditText mobileEdit;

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
        sendCodeTo(mobileEdit, AccountApi2.SCENE_BIND_CODE);
    }

    void bind() {
        final String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (!allFilled(mobile, code)) {
            return;
        }
        submit(accountApi.bindMobile(mobile, code, null), () -> {
            ToastUtils2.displayToast(getContext(), R.string.mobile_bind_done);
            finishWithMobile(mobile);
        });
    }
}
