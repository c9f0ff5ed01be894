/*
 * Lists the agreements of the host's selected way to pay as clickable titles. A click gives the
 * host that agreement's URL and title, then asks it to switch from the list page (8) to the
 * agreement page (7). concatAgreementTitles is a static helper that builds a single string from a
 * list's titles.
 */
package com.android.ttcjpaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.data.PaymentMethodInfo;
import com.android.ttcjpaysdk.data.TTCJPayUserAgreement;
import com.android.ttcjpaysdk.host.CheckoutCounterHost;

import java.util.List;

/**
 * The agreements of the chosen way to pay (type 8); one opens in the agreement page (type 7).
 */
public class AgreementListFragment extends PaymentFragment {

    /**
     * The titles joined for logging, e.g. "《A》《B》"; an empty or null list gives "".
     */
    public static String concatAgreementTitles(List<TTCJPayUserAgreement> agreements) {
        StringBuilder builder = new StringBuilder();
        if (agreements != null) {
            for (TTCJPayUserAgreement agreement : agreements) {
                // Null entries and null titles are skipped and no separator is added, so titles
                // "《A》" and "《B》" give "《A》《B》", and titles "A" and "B" give "AB".
                if (agreement != null && agreement.title != null) {
                    builder.append(agreement.title);
                }
            }
        }
        return builder.toString();
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("服务协议");
        final CheckoutCounterHost host = getCheckoutHost();
        // With no host or no selected method the page stays empty.
        PaymentMethodInfo method = host != null ? host.getSelectedPaymentMethodInfo() : null;
        if (method == null) {
            return;
        }
        for (final TTCJPayUserAgreement agreement : method.user_agreement) {
            addText(agreement.title, 15, Color.parseColor("#406599")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL and title are handed over before showFragment, so they are already
                    // set when the switch is made.
                    host.setAgreementUrl(agreement.content_url);
                    host.setAgreementTitle(agreement.title);
                    host.showFragment(8, 7, true);
                }
            });
        }
    }
}
