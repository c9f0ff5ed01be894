package com.android.ttcjpaysdk.paymanager.bindcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.ttcjpaysdk.base.BaseFragment;
import com.android.ttcjpaysdk.data.TTCJPayUserAgreement;
import com.android.ttcjpaysdk.data.TTCJPayUserInfo;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayCardInfoBean;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayULPayParamsBean;
import com.android.ttcjpaysdk.paymanager.bindcard.fragment.TTCJPayBindCardVerifyIDFragment;
import com.android.ttcjpaysdk.paymanager.mybankcard.activity.IPMBaseActivity;

import java.util.ArrayList;

/**
 * Bind card, step "who holds the card": hosts the ID page. Back is ignored while its request
 * runs.
 */
public class BindCardVerifyIDActivity extends IPMBaseActivity {
    public boolean mDisableBackPressed;
    private TTCJPayBindCardVerifyIDFragment fragment;

    public static Intent getIntent(Context context, Class<? extends BindCardVerifyIDActivity> cls,
                                   TTCJPayULPayParamsBean payParams, TTCJPayCardInfoBean cardInfo,
                                   TTCJPayUserInfo userInfo, ArrayList<TTCJPayUserAgreement> bankAgreements,
                                   boolean isFromResetPassword) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("param_card_add_info", payParams);
        intent.putExtra("param_bank_card_info", cardInfo);
        intent.putExtra("param_user_info", userInfo);
        intent.putParcelableArrayListExtra("param_bank_agreements", bankAgreements);
        intent.putExtra("param_is_from_reset_password", isFromResetPassword);
        return intent;
    }

    public static Intent getIntent(Context context, TTCJPayULPayParamsBean payParams, TTCJPayCardInfoBean cardInfo,
                                   TTCJPayUserInfo userInfo, ArrayList<TTCJPayUserAgreement> bankAgreements,
                                   boolean isFromResetPassword) {
        return getIntent(context, BindCardVerifyIDActivity.class, payParams, cardInfo, userInfo, bankAgreements,
                isFromResetPassword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initBeforeCreate();
        super.onCreate(savedInstanceState);
        setStatusBar(statusBarLayout);
    }

    @Override
    public BaseFragment onGetFragment() {
        if (fragment == null) {
            fragment = new TTCJPayBindCardVerifyIDFragment();
        }
        return fragment;
    }

    public void disableBackPressed(boolean disable) {
        this.mDisableBackPressed = disable;
    }

    @Override
    public void onBackPressed() {
        if (!mDisableBackPressed) {
            super.onBackPressed();
        }
    }
}
