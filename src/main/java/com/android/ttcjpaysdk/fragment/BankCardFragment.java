package com.android.ttcjpaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.data.TTCJPayCheckoutResponse;
import com.android.ttcjpaysdk.host.CheckoutCounterHost;

import java.util.Locale;

/**
 * The page shown when a payment was made away from the cashier (type 3): after a new card was
 * bound and paid with, or after coming back from WeChat / Alipay. It shows the amount and closes
 * the cashier.
 */
public class BankCardFragment extends PaymentFragment {
    private View doneButton;

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("支付完成");
        TTCJPayCheckoutResponse bean = CashierManager.checkoutResponseBean;
        if (bean != null) {
            addText(String.format(Locale.CHINA, "¥%.2f", bean.trade_info.pay_amount / 100.0), 28, Color.parseColor("#222222"));
            addText(bean.trade_info.trade_name, 14, Color.parseColor("#999999"));
        }
        doneButton = addButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckoutCounterHost host = getCheckoutHost();
                if (host != null) {
                    host.closeAll();
                }
            }
        });
    }

    public void onOrientationSet(int requestedOrientation) {
        if (getRootView() != null) {
            getRootView().requestLayout();
        }
    }
}
