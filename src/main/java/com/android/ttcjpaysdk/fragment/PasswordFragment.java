/*
 * Shows a six-digit password field driven by a custom keyboard, an error line and a link to
 * password recovery, and turns a finished entry into a trade confirmation. onPasswordComplete
 * first stores the password with the host. If the selected method needs an SMS code, it moves on
 * to the SMS page, which reads that stored password back. Otherwise it posts the pay type, card
 * number and password itself. The field is disabled while the request runs and emptied once any
 * answer arrives. onPwdChanged and onLiveDetectionSucceed reuse the same state and path.
 */
package com.android.ttcjpaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.data.PaymentMethodInfo;
import com.android.ttcjpaysdk.host.CheckoutCounterHost;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.android.ttcjpaysdk.view.TTCJPayKeyboardView;
import com.android.ttcjpaysdk.view.TTCJPayPwdEditText;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay password page (type 2). Six digits complete the password; it is kept by the host and
 * the trade is confirmed with it, or the SMS page follows when the method also needs a code.
 */
public class PasswordFragment extends PaymentFragment {
    private TTCJPayPwdEditText pwdEditText;
    private TextView errorView;

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("请输入支付密码");
        pwdEditText = new TTCJPayPwdEditText(mContext);
        contentLayout.addView(pwdEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ClickUtils.dipToPX(mContext, 48)));
        TTCJPayKeyboardView keyboard = new TTCJPayKeyboardView(mContext);
        keyboard.bindEditText(pwdEditText, false);
        errorView = addText("", 13, Color.parseColor("#F85959"));
        TextView forget = addText("忘记密码？", 13, Color.parseColor("#406599"));
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckoutCounterHost host = getCheckoutHost();
                if (host != null) {
                    host.gotoFindPwd();
                }
            }
        });
        contentLayout.addView(keyboard);
        pwdEditText.setOnTextInputListener(new TTCJPayPwdEditText.OnTextInputListener() {
            @Override
            public void onComplete(String result) {
                onPasswordComplete(result);
            }
        });
    }

    /**
     * Nothing happens without a host or while mIsQueryConnecting is set. The password is stored
     * before branching, so the SMS path still carries it.
     */
    void onPasswordComplete(String pwd) {
        CheckoutCounterHost host = getCheckoutHost();
        if (host == null || mIsQueryConnecting) {
            return;
        }
        host.updatePwd(pwd);
        PaymentMethodInfo method = host.getSelectedPaymentMethodInfo();
        // The check is against the string "1" only. Any other value, or no selected method,
        // confirms the trade directly from this page.
        if (method != null && "1".equals(method.need_send_sms)) {
            // Goes from the password page (2) to the SMS page (4) with animation. No request is
            // sent here.
            host.showFragment(2, 4, true);
            return;
        }
        Map<String, String> fields = new HashMap<>();
        // With no selected method, empty strings are posted for pay_type and card_no rather than
        // leaving the keys out.
        fields.put("pay_type", method != null ? method.paymentType : "");
        fields.put("card_no", method != null ? method.card_no : "");
        fields.put("pwd", pwd);
        // Input is locked so the six digits cannot be typed again while the request runs.
        updateViewState(true, false);
        postTradeConfirm(fields, new HttpResponseCallback() {
            @Override
            public void onFailure(JSONObject response) {
                // Failures are routed into onResponse, so both outcomes unlock and clear the
                // field. Both also pass the response to handleTradeConfirmResponse, tagged with
                // this page's type 2.
                onResponse(response);
            }

            @Override
            public void onResponse(JSONObject response) {
                updateViewState(false, true);
                handleTradeConfirmResponse(response, 2);
            }
        });
    }

    /**
     * While loading the field takes no input; after a failed try (isClear) it is emptied.
     */
    public void updateViewState(boolean isLoading, boolean isClear) {
        if (pwdEditText == null) {
            return;
        }
        pwdEditText.setEnabled(!isLoading);
        // Clearing is skipped while loading, so a call of (true, true) only locks the field.
        if (isClear && !isLoading) {
            pwdEditText.setText("");
        }
    }

    /** The password was changed elsewhere: the typed one is void. */
    public void onPwdChanged() {
        CheckoutCounterHost host = getCheckoutHost();
        if (host != null) {
            // Emptying the stored password matters because the SMS page sends "pwd" only when the
            // host's password is non-empty.
            host.updatePwd("");
        }
        if (pwdEditText != null) {
            pwdEditText.setText("");
        }
        if (errorView != null) {
            errorView.setText("支付密码已修改，请重新输入");
        }
    }

    public void onLiveDetectionSucceed(String pwd, String paymentMethod) {
        // A null or empty password is ignored instead of being submitted.
        if (pwd != null && pwd.length() > 0) {
            onPasswordComplete(pwd);
        }
    }
}
