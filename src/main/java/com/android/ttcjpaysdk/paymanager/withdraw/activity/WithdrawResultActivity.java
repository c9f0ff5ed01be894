/*
 * Shows the final withdraw result in a single lazily created fragment, and on back closes the
 * whole flow before reporting the result. getIntent packs the optional result bean and the trade
 * number the screen is launched with.
 */
package com.android.ttcjpaysdk.paymanager.withdraw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.ttcjpaysdk.base.BaseFragment;
import com.android.ttcjpaysdk.base.PayResultManager;
import com.android.ttcjpaysdk.utils.ActivityUtils;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.android.ttcjpaysdk.paymanager.withdraw.fragment.WithdrawResultFragment;
import com.android.ttcjpaysdk.paymanager.withdraw.data.TTCJPayWithdrawResultBean;

public class WithdrawResultActivity extends WithdrawBaseActivity {
    private WithdrawResultFragment resultFragment;

    @Override
    public String onUpdateStatusBarColor() {
        return "#ffffff";
    }

    @Override
    public boolean onUpdateSwipeEnable() {
        return false;
    }

    @Override
    public BaseFragment onGetFragment() {
        // Created on the first call and reused on later ones.
        if (resultFragment == null) {
            resultFragment = new WithdrawResultFragment();
        }
        return resultFragment;
    }

    @Override
    public void onBackPressed() {
        // Ignored when ClickUtils rejects the click or while a query is running. Broadcast
        // handling is turned off and every activity is closed through ActivityUtils.finishAll. 300
        // ms later, this activity finishes itself if it is still open, and PayResultManager is
        // told to deliver the result.
        if (ClickUtils.isClickValid() && !getIsQueryConnecting()) {
            setIsReceiveBroadCast(false);
            ActivityUtils.finishAll(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        finish();
                        ActivityUtils.executeActivityAddOrRemoveAnimation(WithdrawResultActivity.this);
                    }
                    if (PayResultManager.getInstance() != null) {
                        PayResultManager.getInstance().notifyPayResult();
                    }
                }
            }, 300L);
        }
    }

    @Override
    public void setIsQueryConnecting(boolean mIsQueryConnecting) {
        // Writes the inherited flag directly; onBackPressed reads it back through
        // getIsQueryConnecting.
        this.mIsQueryConnecting = mIsQueryConnecting;
    }

    public static Intent getIntent(Context context, TTCJPayWithdrawResultBean tt_cj_pay_withdraw_result_bean, String trade_no) {
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        // The bean is added only when non-null, while the trade number is always put, even when it
        // is null.
        if (tt_cj_pay_withdraw_result_bean != null) {
            intent.putExtra("PARAM_RESULT_BEAN", tt_cj_pay_withdraw_result_bean);
        }
        intent.putExtra("PARAM_TRADE_NO", trade_no);
        return intent;
    }
}
