/*
 * setupViews builds the views and, if the host has no method selected yet, picks the trade's
 * default channel through updatePayTypeInfo. refreshView redraws the amount, trade name and method
 * from CashierManager's checkout data and the host's current selection. The host owns the selected
 * PaymentMethodInfo; this page keeps only the last channel string. pay() routes the selection to
 * card binding, identity auth, the password page, the SMS page or a direct confirm. confirm posts
 * the trade confirmation with the button greyed, then hands the reply to
 * handleTradeConfirmResponse.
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
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.utils.ClickUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The cashier's first page (type 0): amount, what is bought, the chosen way to pay and the pay
 * button. It stays under the pages it opens (origin -1), so back returns to it. Tapping the method opens the method list (type 1). Paying goes to the password page
 * (2) or the SMS page (4) when the method needs them; otherwise the trade is confirmed at once.
 */
public class ConfirmFragment extends PaymentFragment {
    /**
     * These views are null until setupViews, and refreshView returns early while amountView is
     * null.
     */
    private TextView amountView;
    private TextView tradeView;
    private TextView methodView;
    private TextView payButton;
    private boolean isExiting;
    private boolean isBackFromSubFragment;
    /**
     * The last method type chosen; updatePayTypeInfo reuses it when it is not asked for the
     * default.
     */
    private String selectedPaymentType = "";

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("确认支付");
        amountView = addText("", 32, Color.parseColor("#222222"));
        tradeView = addText("", 14, Color.parseColor("#999999"));
        methodView = addText("", 15, Color.parseColor("#222222"));
        methodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckoutCounterHost host = getCheckoutHost();
                // No list opens while a request runs; isClickValid drops rapid repeat taps.
                if (host != null && !mIsQueryConnecting && ClickUtils.isClickValid()) {
                    host.updatePaymentMethodFragmentType("allPayment");
                    host.showFragment(-1, 1, true);
                }
            }
        });
        payButton = addButton("确认支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isClickValid()) {
                    pay();
                }
            }
        });
        TTCJPayCheckoutResponse bean = CashierManager.checkoutResponseBean;
        CheckoutCounterHost host = getCheckoutHost();
        // A method is only picked when none is selected yet, so rebuilding the views keeps the
        // user's choice.
        if (bean != null && host != null && host.getSelectedPaymentMethodInfo() == null) {
            updatePayTypeInfo(bean.paytype_info, true);
        }
        refreshView();
    }

    /**
     * Shows the trade as the checkout data has it now.
     */
    public void refreshView() {
        if (amountView == null) {
            return;
        }
        TTCJPayCheckoutResponse bean = CashierManager.checkoutResponseBean;
        // Without checkout data the fields are cleared and the pay button is disabled.
        if (bean == null) {
            amountView.setText("");
            tradeView.setText("");
            methodView.setText("");
            payButton.setEnabled(false);
            return;
        }
        // The amount is divided by 100 and shown with two decimals: pay_amount 1999 shows
        // "¥19.99".
        amountView.setText(String.format(Locale.CHINA, "¥%.2f", bean.trade_info.pay_amount / 100.0));
        // An empty trade name falls back to the merchant name.
        tradeView.setText(!TextUtils.isEmpty(bean.trade_info.trade_name) ? bean.trade_info.trade_name
                : bean.merchant_info.merchant_name);
        CheckoutCounterHost host = getCheckoutHost();
        PaymentMethodInfo method = host != null ? host.getSelectedPaymentMethodInfo() : null;
        methodView.setText(method != null ? "支付方式：" + method.title + "  ›" : "选择支付方式  ›");
        payButton.setEnabled(!mIsQueryConnecting);
    }

    /**
     * Selects the trade's default channel (isDefault) or keeps the current one, and shows it.
     * A card channel takes the first usable card.
     */
    public void updatePayTypeInfo(PayTypeInfo payTypeInfo, boolean isDefault) {
        CheckoutCounterHost host = getCheckoutHost();
        if (host == null || payTypeInfo == null) {
            return;
        }
        // The default channel is used when asked for, or when nothing was chosen before; a kept
        // value that matches none of the four names below selects nothing and only redraws.
        String channel = isDefault || TextUtils.isEmpty(selectedPaymentType) ? payTypeInfo.default_pay_channel
                : selectedPaymentType;
        PaymentMethodInfo method = null;
        if ("balance".equals(channel)) {
            method = host.bindPaymentMethodForBalance(payTypeInfo, true, false);
        } else if ("alipay".equals(channel)) {
            method = host.bindPaymentMethodForAli(payTypeInfo, true);
        } else if ("wx".equals(channel)) {
            method = host.bindPaymentMethodForWx(payTypeInfo, true);
        } else if ("quickpay".equals(channel)) {
            // The first card in list order with status "1" wins, and its index goes to the host
            // with it.
            for (int i = 0; i < payTypeInfo.quick_pay.cards.size(); i++) {
                CardInfo card = payTypeInfo.quick_pay.cards.get(i);
                if ("1".equals(card.status)) {
                    method = host.bindPaymentMethodForQuickPay(payTypeInfo, card, true, false, i);
                    break;
                }
            }
            // With no usable card the add-a-new-card row is chosen, so "quickpay" always ends with
            // a method.
            if (method == null) {
                method = host.bindPaymentMethodForAddNormalCard();
            }
        }
        // A null method leaves both the host's selection and selectedPaymentType unchanged.
        if (method != null) {
            selectedPaymentType = method.paymentType;
            host.updateSelectedPaymentMethodInfo(method);
        }
        refreshView();
    }

    /**
     * Only the kept type changes; the host's selected method stays as it was.
     */
    public void updateSelectedPaymentType(String paymentType) {
        this.selectedPaymentType = paymentType;
        refreshView();
    }

    private void pay() {
        CheckoutCounterHost host = getCheckoutHost();
        TTCJPayCheckoutResponse bean = CashierManager.checkoutResponseBean;
        // The query flag stops a second payment while one is already running.
        if (host == null || bean == null || mIsQueryConnecting) {
            return;
        }
        PaymentMethodInfo method = host.getSelectedPaymentMethodInfo();
        // With nothing selected, paying opens the method list instead.
        if (method == null) {
            host.updatePaymentMethodFragmentType("allPayment");
            host.showFragment(-1, 1, true);
            return;
        }
        // Checks run in this order: binding a new card, then balance without auth_status "1" (sent
        // to gotoAuth), then the password page, then SMS, and only then a direct confirm.
        if ("addnormalcard".equals(method.paymentType) || "addspecificcard".equals(method.paymentType)) {
            host.gotoBindCard(1, method.campaign);
        } else if ("balance".equals(method.paymentType) && !"1".equals(bean.user_info.auth_status)) {
            host.gotoAuth();
        } else if ("1".equals(method.need_pwd)) {
            host.showFragment(-1, 2, true);
        } else if ("1".equals(method.need_send_sms)) {
            host.showFragment(-1, 4, true);
        } else {
            confirm(method);
        }
    }

    private void confirm(PaymentMethodInfo method) {
        Map<String, String> fields = new HashMap<>();
        fields.put("pay_type", method.paymentType);
        fields.put("card_no", method.card_no);
        CheckoutCounterHost host = getCheckoutHost();
        // identity_token is sent only when the host has a non-empty one.
        if (host != null && !TextUtils.isEmpty(host.getIdentityToken())) {
            fields.put("identity_token", host.getIdentityToken());
        }
        // The button is greyed before the request goes out, so the user cannot send it twice.
        updateViewState(true, false);
        postTradeConfirm(fields, new HttpResponseCallback() {
            @Override
            public void onFailure(JSONObject response) {
                // A failure takes the same path as a reply, so the button is always reset and the
                // handler always sees the result.
                onResponse(response);
            }

            @Override
            public void onResponse(JSONObject response) {
                updateViewState(false, false);
                handleTradeConfirmResponse(response, 0);
            }
        });
    }

    /**
     * isLoading greys the pay button while a request runs; the second flag is kept for the
     * callers' signature and not used here.
     */
    public void updateViewState(boolean isLoading, boolean isShowError) {
        if (payButton != null) {
            // While loading, the button is disabled and shows "支付中…"; otherwise it is enabled and
            // shows "确认支付".
            payButton.setEnabled(!isLoading);
            payButton.setText(isLoading ? "支付中…" : "确认支付");
        }
    }

    /**
     * Clears both the query flag and the button, so the page can pay again.
     */
    public void resetPayState() {
        setIsQueryConnecting(false);
        updateViewState(false, false);
    }

    /**
     * Goes straight to confirm with the current selection, skipping pay()'s password and SMS
     * routing.
     */
    public void onLiveDetectionSucceed(String paymentType) {
        CheckoutCounterHost host = getCheckoutHost();
        if (host != null && host.getSelectedPaymentMethodInfo() != null) {
            confirm(host.getSelectedPaymentMethodInfo());
        }
    }

    public void onCreateInterfaceExecuteDone() {
        refreshView();
    }

    /**
     * Asks the layout to measure and place the page again after the orientation changes.
     */
    public void onOrientationSet(int requestedOrientation) {
        if (getRootView() != null) {
            getRootView().requestLayout();
        }
    }

    /** In the half-screen style a sub page lies over this one, which then hides. */
    public void hideForSubFragment() {
        if (getRootView() != null) {
            // INVISIBLE keeps the page's space, unlike GONE, so the bottom container keeps its
            // height under the sub page.
            getRootView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the page again and redraws it, because the sub page may have changed the selection.
     */
    public void refreshOnBack() {
        if (getRootView() != null) {
            getRootView().setVisibility(View.VISIBLE);
        }
        refreshView();
    }

    public void setIsExiting(boolean isExiting) {
        this.isExiting = isExiting;
    }

    public boolean getIsExiting() {
        return isExiting;
    }

    public void setIsBackFromSubFragment(boolean isBackFromSubFragment) {
        this.isBackFromSubFragment = isBackFromSubFragment;
    }
}
