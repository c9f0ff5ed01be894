/*
 * Builds the add-card page from the host and the checkout data. Each bound card whose status is
 * "1" becomes a specific-card row from the host, shown as clickable text. A generic new-card row
 * is always added last. Every row opens the bind-card flow through host.gotoBindCard with 2 and
 * that row's campaign.
 */
package com.android.ttcjpaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.data.CardInfo;
import com.android.ttcjpaysdk.data.PaymentMethodInfo;
import com.android.ttcjpaysdk.host.CheckoutCounterHost;

/**
 * Pay with a new card (type 5): the banks offered for binding, each with its promotion, and
 * "another card". Picking one opens the bind-card page.
 */
public class AddCardFragment extends PaymentFragment {

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("添加银行卡支付");
        final CheckoutCounterHost host = getCheckoutHost();
        // Without a host no rows are built, not even the generic one.
        if (host == null) {
            return;
        }
        // With no checkout data only the card rows are skipped; the generic row below is still
        // added.
        if (CashierManager.checkoutResponseBean != null) {
            for (CardInfo card : CashierManager.checkoutResponseBean.paytype_info.quick_pay.cards) {
                if (!"1".equals(card.status)) {
                    continue;
                }
                // method is final and captured by its own listener, so each row keeps its own
                // campaign.
                final PaymentMethodInfo method = host.bindPaymentMethodForAddSpecificCard(card);
                addText(method.title, 15, Color.parseColor("#222222")).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        host.gotoBindCard(2, method.campaign);
                    }
                });
            }
        }
        final PaymentMethodInfo other = host.bindPaymentMethodForAddNormalCard();
        addText(other.title, 15, Color.parseColor("#222222")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.gotoBindCard(2, other.campaign);
            }
        });
    }
}
