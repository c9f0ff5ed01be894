package com.ss.android.ugc.livemobile.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;

/**
 * The mobile screen's page that checks the number bound to the account (flow 8): a code goes to
 * the bound number (the "verify_mobile" argument, shown as the caller knows it; without it the
 * passport uses the account's own), and the code typed is checked with the passport under the
 * caller's "shark_ticket". A checked number ends the screen with RESULT_OK; the caller's pending
 * MobileResult hears the same. When the screen changes the number ("change_mobile"), a checked
 * number goes on to the bind page instead, which ends the screen with the new number.
 */
public class VerifyMobileFragment extends MobileFlowFragment implements MobileActivity.BackPressHandler {
    private String verifyMobile;
    private String sharkTicket;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            verifyMobile = args.getString("verify_mobile");
            sharkTicket = args.getString("shark_ticket");
        }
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
        if (!allFilled(code)) {
            return;
        }
        submit(accountApi.verifySceneCode(code, AccountApi2.SCENE_VERIFY_MOBILE_CODE, sharkTicket), () -> {
            if (getActivity().getIntent().getBooleanExtra("change_mobile", false)) {
                ((MobileActivity) getActivity()).forward(new MobileBindFragment());
            } else {
                finishWithMobile(verifyMobile);
            }
        });
    }
}
