/*
 * Builds the withdraw result page from the result bean and trade number passed in as params. It
 * shows a status line, then the amount when it is positive, then the trade number when it is
 * non-empty, and finally a done button that acts like back. statusText maps trade_status to the
 * headline.
 */
package com.android.ttcjpaysdk.paymanager.withdraw.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.paymanager.withdraw.data.TTCJPayWithdrawResultBean;

import java.util.Locale;

/**
 * The result of a withdrawal: succeeded, in progress, failed, or unknown when the server did
 * not answer.
 */
public class WithdrawResultFragment extends PaymentFragment {

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("提现结果");
        TTCJPayWithdrawResultBean bean = (TTCJPayWithdrawResultBean) getParam("PARAM_RESULT_BEAN");
        addText(statusText(bean), 20, Color.parseColor("#222222"));
        if (bean != null && bean.amount > 0) {
            // The amount is in cents, so 12345 becomes "¥123.45"; Locale.CHINA fixes the dot as
            // the decimal separator.
            addText(String.format(Locale.CHINA, "¥%.2f", bean.amount / 100.0), 28, Color.parseColor("#222222"));
        }
        String tradeNo = getStringParam("PARAM_TRADE_NO");
        if (tradeNo != null && tradeNo.length() > 0) {
            addText("交易单号 " + tradeNo, 13, Color.parseColor("#999999"));
        }
        addButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Done goes through onBackPressed, so the host's own back handling decides how
                    // the page closes.
                    getActivity().onBackPressed();
                }
            }
        });
    }

    static String statusText(TTCJPayWithdrawResultBean bean) {
        if (bean == null) {
            return "提现结果未知，请稍后查看";
        }
        // Any other value, including the "" left by a query without trade_info, falls to the
        // default text.
        switch (bean.trade_status) {
            case "SUCCESS":
                return "提现成功";
            case "PROCESSING":
                return "提现处理中";
            case "FAIL":
                // A reason "X" gives "提现失败：X"; an empty reason gives just "提现失败".
                return "提现失败" + (bean.fail_reason.length() > 0 ? "：" + bean.fail_reason : "");
            default:
                return "提现结果未知，请稍后查看";
        }
    }
}
