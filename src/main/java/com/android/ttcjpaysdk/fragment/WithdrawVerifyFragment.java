package com.android.ttcjpaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.android.ttcjpaysdk.base.PaymentFragment;

/**
 * Step 2 of the withdraw check: the bank asks the user to confirm the card again. Back goes to
 * the SMS step (handled by the activity).
 */
public class WithdrawVerifyFragment extends PaymentFragment {

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("身份验证");
        addText("请返回短信验证页重新获取验证码", 14, Color.parseColor("#999999"));
        addButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }
}
