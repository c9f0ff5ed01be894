/*
 * Collects a six-digit SMS code and confirms the trade with it. sendSms posts the card and trade
 * numbers to "tp.cashdesk.sms_send" and keeps the send button disabled until the answer. It then
 * moves back to the UI thread through the root view. onSmsSent stores the returned pay_flow_no
 * with the host. The sixth typed digit calls confirm, which posts the pay type, card, code, that
 * pay_flow_no and, when the password page stored one, the password. The code field is locked
 * during the request and emptied afterwards. A confirm sent before any successful sms_send uses
 * whatever pay flow number the host already holds.
 */
package com.android.ttcjpaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.data.PaymentMethodInfo;
import com.android.ttcjpaysdk.host.CheckoutCounterHost;
import com.android.ttcjpaysdk.network.HttpClient;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.utils.CashierUtils;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The SMS code page (type 4). A code is asked for with "tp.cashdesk.sms_send"; six digits
 * confirm the trade with the code (and the password, when one was typed before).
 */
public class SmsFragment extends PaymentFragment {
    public static final int CODE_LENGTH = 6;
    private EditText codeEdit;
    private TextView sendButton;

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("输入短信验证码");
        CheckoutCounterHost host = getCheckoutHost();
        PaymentMethodInfo method = host != null ? host.getSelectedPaymentMethodInfo() : null;
        addText("验证码将发送至 " + (method != null ? method.mobile_mask : ""), 14, Color.parseColor("#999999"));
        codeEdit = new EditText(mContext);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at six, so the watcher never sees a longer code.
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        codeEdit.setHint("短信验证码");
        contentLayout.addView(codeEdit);
        sendButton = addText("获取验证码", 14, Color.parseColor("#406599"));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isClickValid()) {
                    sendSms();
                }
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher fires only at exactly six characters. Emptying the field in
                // updateViewState gives length 0 and sends nothing.
                if (s.length() == CODE_LENGTH) {
                    confirm(s.toString());
                }
            }
        });
    }

    private void sendSms() {
        CheckoutCounterHost host = getCheckoutHost();
        PaymentMethodInfo method = host != null ? host.getSelectedPaymentMethodInfo() : null;
        JSONObject body = new JSONObject();
        try {
            body.put("card_no", method != null ? method.card_no : "");
            // Without a cached checkout response, trade_no is left out of the body.
            if (CashierManager.checkoutResponseBean != null) {
                body.put("trade_no", CashierManager.checkoutResponseBean.trade_info.trade_no);
            }
        } catch (Exception e) {
            // plain strings only
        }
        String url = CashierUtils.getHttpUrl(true);
        // Disabled until onSmsSent runs, so only one send is in flight from this button.
        sendButton.setEnabled(false);
        HttpClient.postForm(url, CashierUtils.getHttpData("tp.cashdesk.sms_send", body.toString(), null),
                CashierUtils.getNetHeaderData(url, "tp.cashdesk.sms_send"), new HttpResponseCallback() {
                    @Override
                    public void onFailure(JSONObject response) {
                        // Failures from HttpClient carry "error_code" and take the same path,
                        // where onSmsSent reports them.
                        onResponse(response);
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        // If the view is gone, the answer is dropped.
                        if (getRootView() == null) {
                            return;
                        }
                        // OkHttp delivers callbacks off the main thread. Posting to the root view
                        // moves the toast and view changes onto it.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                onSmsSent(response);
                            }
                        });
                    }
                });
    }

    void onSmsSent(JSONObject response) {
        // A detached page ignores the answer, since getString and the toast need an attached
        // fragment.
        if (getActivity() == null) {
            return;
        }
        sendButton.setEnabled(true);
        JSONObject result = response != null ? response.optJSONObject("response") : null;
        // Three cases give the generic message: no response, a transport error object with
        // "error_code", or a body without a "response" object.
        if (response == null || response.has("error_code") || result == null) {
            ClickUtils.displayToast(mContext, getString(R.string.se));
        } else if (!"CD0000".equals(result.optString("code"))) {
            ClickUtils.displayToast(mContext, result.optString("msg"));
        } else {
            CheckoutCounterHost host = getCheckoutHost();
            if (host != null) {
                host.updatePayFlowNo(result.optString("pay_flow_no"));
            }
        }
    }

    private void confirm(String code) {
        CheckoutCounterHost host = getCheckoutHost();
        // Same guard as the password page: without a host, or while mIsQueryConnecting is set,
        // nothing is sent.
        if (host == null || mIsQueryConnecting) {
            return;
        }
        PaymentMethodInfo method = host.getSelectedPaymentMethodInfo();
        Map<String, String> fields = new HashMap<>();
        fields.put("pay_type", method != null ? method.paymentType : "");
        fields.put("card_no", method != null ? method.card_no : "");
        fields.put("sms", code);
        // Sends the host's current pay flow number, which is set by a successful sms_send.
        fields.put("pay_flow_no", host.getPayFlowNo());
        // The password is included only when the host holds a non-empty one, as after the password
        // page.
        if (!TextUtils.isEmpty(host.getPwd())) {
            fields.put("pwd", host.getPwd());
        }
        updateViewState(true, false);
        postTradeConfirm(fields, new HttpResponseCallback() {
            @Override
            public void onFailure(JSONObject response) {
                onResponse(response);
            }

            @Override
            public void onResponse(JSONObject response) {
                updateViewState(false, true);
                // Tagged with this page's type 4. Failures also reach here through onResponse, so
                // the field is always unlocked and cleared.
                handleTradeConfirmResponse(response, 4);
            }
        });
    }

    public void updateViewState(boolean isLoading, boolean isClear) {
        if (codeEdit == null) {
            return;
        }
        codeEdit.setEnabled(!isLoading);
        // Clearing happens only when not loading, as on the password page.
        if (isClear && !isLoading) {
            codeEdit.setText("");
        }
    }

    public void onLiveDetectionSucceed() {
        // Re-submits only a complete six-digit code that is already typed.
        if (codeEdit != null && codeEdit.length() == CODE_LENGTH) {
            confirm(codeEdit.getText().toString());
        }
    }
}
