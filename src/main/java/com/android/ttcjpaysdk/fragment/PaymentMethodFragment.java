/*
 * Lists payment methods from the cached checkout response and lets the user pick one. buildList
 * rebuilds both the rows and the methods list from scratch. It asks the host to turn balance, each
 * quick-pay card, and the "alipay" and "wx" channels into PaymentMethodInfo entries, and always
 * ends with an add-card entry. Setting the list type or the selected type rebuilds only once the
 * views exist; before that, setupViews does the first build. A tap goes through onMethodClick,
 * which either hands off to card binding or activation, ignores the tap, or records the choice
 * with the host and leaves the page.
 */
package com.android.ttcjpaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.data.CardInfo;
import com.android.ttcjpaysdk.data.PayTypeInfo;
import com.android.ttcjpaysdk.data.PaymentMethodInfo;
import com.android.ttcjpaysdk.data.TTCJPayCheckoutResponse;
import com.android.ttcjpaysdk.host.CheckoutCounterHost;
import com.android.ttcjpaysdk.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The method list (type 1). "allPayment" lists every channel of the trade, "balanceAndBankCard"
 * balance and cards, "bankCard" only cards; an "add card" row ends the list. Cards that had too
 * little money are shown but cannot be picked.
 */
public class PaymentMethodFragment extends PaymentFragment {
    /**
     * Any value other than "allPayment" or "balanceAndBankCard" behaves like a cards-only list.
     */
    private String paymentMethodFragmentType = "allPayment";
    /** The page that asked for the list after a card ran short; -1 when opened from confirm. */
    private int fromFragmentType = -1;
    private String selectedPaymentType = "";
    private final List<PaymentMethodInfo> methods = new ArrayList<>();

    /**
     * Before setupViews, contentLayout is null and only the type is stored. The first build then
     * uses it.
     */
    public void setPaymentMethodFragmentType(String type) {
        this.paymentMethodFragmentType = type;
        if (contentLayout != null) {
            buildList();
        }
    }

    public void setFromFragmentType(int fromFragmentType) {
        this.fromFragmentType = fromFragmentType;
    }

    public void updateSelectedPaymentType(String paymentType) {
        this.selectedPaymentType = paymentType;
        if (contentLayout != null) {
            buildList();
        }
    }

    /**
     * Returns the list itself, which each buildList call clears and refills.
     */
    public List<PaymentMethodInfo> getMethods() {
        return methods;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("选择支付方式");
        buildList();
    }

    private void buildList() {
        // Views and entries are cleared together so repeated builds neither stack rows nor
        // duplicate methods.
        contentLayout.removeAllViews();
        methods.clear();
        CheckoutCounterHost host = getCheckoutHost();
        TTCJPayCheckoutResponse bean = CashierManager.checkoutResponseBean;
        // With no host or no cached response, the page is left empty.
        if (host == null || bean == null) {
            return;
        }
        PayTypeInfo payInfo = bean.paytype_info;
        boolean all = "allPayment".equals(paymentMethodFragmentType);
        // For example, "balanceAndBankCard" gives all=false and withBalance=true: balance and
        // cards, but no "alipay" or "wx" rows. "bankCard" makes both false, leaving cards plus the
        // add-card row.
        boolean withBalance = all || "balanceAndBankCard".equals(paymentMethodFragmentType);
        if (withBalance && payInfo.pay_channels.contains("balance")) {
            methods.add(host.bindPaymentMethodForBalance(payInfo, false, false));
        }
        // Cards are listed for every list type. Each card's position in quick_pay.cards is passed
        // to the host as its index.
        for (int i = 0; i < payInfo.quick_pay.cards.size(); i++) {
            CardInfo card = payInfo.quick_pay.cards.get(i);
            methods.add(host.bindPaymentMethodForQuickPay(payInfo, card, false, true, i));
        }
        if (all && payInfo.pay_channels.contains("alipay")) {
            methods.add(host.bindPaymentMethodForAli(payInfo, false));
        }
        if (all && payInfo.pay_channels.contains("wx")) {
            methods.add(host.bindPaymentMethodForWx(payInfo, false));
        }
        // The add-card entry is appended whatever the channels, so the list is never empty once a
        // response exists.
        methods.add(host.bindPaymentMethodForAddNormalCard());
        for (final PaymentMethodInfo method : methods) {
            // The host reports a short card as an index of 0 or more. Only a negative value counts
            // as not short.
            boolean insufficient = host.isInsufficientCard(method.card_no) >= 0;
            String mark = method.isChecked ? "  ✓" : "";
            // A short card's note replaces its sub_title. For example, title "Card" with sub_title
            // "X" shows "Card  X", or "Card  (余额不足)" when short, with "  ✓" appended if checked.
            String sub = insufficient ? "  (余额不足)" : (TextUtils.isEmpty(method.sub_title) ? "" : "  " + method.sub_title);
            TextView row = addText(method.title + sub + mark, 15,
                    insufficient || !isSelectable(method) ? Color.parseColor("#BBBBBB") : Color.parseColor("#222222"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row stays clickable, greyed ones too. A click is acted on only when
                    // ClickUtils.isClickValid() accepts it.
                    if (ClickUtils.isClickValid()) {
                        onMethodClick(method);
                    }
                }
            });
        }
    }

    private static boolean isSelectable(PaymentMethodInfo method) {
        return "addnormalcard".equals(method.paymentType) || method.isCardAvailable();
    }

    void onMethodClick(PaymentMethodInfo method) {
        CheckoutCounterHost host = getCheckoutHost();
        if (host == null) {
            return;
        }
        // Both add-card kinds go to card binding with the entry's campaign, before any
        // availability check.
        if ("addnormalcard".equals(method.paymentType) || "addspecificcard".equals(method.paymentType)) {
            host.gotoBindCard(2, method.campaign);
            return;
        }
        // An inactive quick-pay card is sent to activation rather than selected, even if it is
        // also short.
        if ("quickpay".equals(method.paymentType) && method.isCardInactive()) {
            host.gotoActivateCard(method.card_no);
            return;
        }
        // Short or unavailable entries reach here only by a tap on a grey row, and the tap does
        // nothing.
        if (host.isInsufficientCard(method.card_no) >= 0 || !method.isCardAvailable()) {
            return;
        }
        // Only this entry is marked checked here. The host receives it as the new selection.
        method.isChecked = true;
        host.updateSelectedPaymentMethodInfo(method);
        // A value of 0 or more means this list was opened for a short card, and control returns to
        // that page.
        if (fromFragmentType >= 0) {
            // After a short card the password page below takes the new card.
            host.removeMethodFragmentForInsufficient(fromFragmentType);
        } else {
            // Passes this page's own type, 1.
            host.backToConfirmFragment(1);
        }
    }
}
