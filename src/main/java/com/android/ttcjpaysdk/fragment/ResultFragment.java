/*
 * Shows whether the trade was paid and closes the whole cashier on Done. The status is read from
 * CashierManager's pay result when the page is built and again whenever it is shown after being
 * hidden, so a reused page reflects the latest result.
 */
package com.android.ttcjpaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.host.CheckoutCounterHost;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayResult;

/**
 * The result of a confirmed trade (type 6): success when the result recorded is 0, otherwise
 * "not paid". Done closes the cashier and hands the result to the host.
 */
public class ResultFragment extends PaymentFragment {
    private TextView statusView;

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("支付结果");
        statusView = addText("", 20, Color.parseColor("#222222"));
        addButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckoutCounterHost host = getCheckoutHost();
                if (host != null) {
                    host.closeAll();
                }
            }
        });
        // Runs after statusView exists, since refresh does nothing without it.
        refresh();
    }

    public void refresh() {
        if (statusView == null) {
            return;
        }
        TTCJPayResult result = CashierManager.getInstance().getPayResult();
        // A missing result counts as unpaid, the same as any non-zero code.
        statusView.setText(result != null && result.getCode() == 0 ? "支付成功" : "未支付");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads on show, because the result may change while the page stays hidden.
        if (!hidden) {
            refresh();
        }
    }
}
