/*
 * Takes the SMS verification code, shows the mobile it was sent to, and sends the code as soon as
 * the sixth digit is typed. verify builds the body from the code, the send-SMS token and the
 * bind-card params passed to the fragment, then raises the host's query flag and disables the
 * field. The answer is handled on the UI thread: "0000" in retCode broadcasts the close of every
 * flow page, and any other code clears the field and shows retMsg. The host's query flag guards
 * against a second send.
 */
package com.android.ttcjpaysdk.paymanager.withdraw.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.data.TTCJPayRealNameBean;
import com.android.ttcjpaysdk.network.HttpClient;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayULPayParamsBean;
import com.android.ttcjpaysdk.paymanager.withdraw.activity.WithdrawPwdOrSmsCodeCheckActivity;
import com.android.ttcjpaysdk.utils.ActivityUtils;
import com.android.ttcjpaysdk.utils.CashierUtils;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

/**
 * Withdraw / bind-card step 1: the SMS code the bank sent to the reserved mobile. Six digits
 * send it with the sign token ("ulpay.verify_sms"); success closes the whole bind-card flow.
 */
public class WithdrawSmsCodeFragment extends PaymentFragment {
    /**
     * One value both caps input through the length filter and triggers sending, so a full field is
     * a complete code.
     */
    public static final int CODE_LENGTH = 6;
    private EditText codeEdit;

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("输入短信验证码");
        TTCJPayRealNameBean realName = (TTCJPayRealNameBean) getParam("param_ul_pay_sms_real_name");
        // Without the real-name param the line ends after the prefix, with no number.
        addText("验证码已发送至 " + (realName != null ? realName.bank_mobile_no : ""), 14, Color.parseColor("#999999"));
        codeEdit = new EditText(mContext);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps typed or pasted text at six characters, so afterTextChanged never sees
        // more.
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        codeEdit.setHint("短信验证码");
        contentLayout.addView(codeEdit);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the field reaches exactly six characters, so deleting and
                // retyping a digit sends again unless a request is still in flight.
                if (s.length() == CODE_LENGTH) {
                    verify(s.toString());
                }
            }
        });
    }

    private WithdrawPwdOrSmsCodeCheckActivity host() {
        return getActivity() instanceof WithdrawPwdOrSmsCodeCheckActivity
                ? (WithdrawPwdOrSmsCodeCheckActivity) getActivity() : null;
    }

    /** Back from the agreement page: the typed code is sent again. */
    public void onActivityResultProcess() {
        // Only a full six-digit field is resent; a shorter one waits for typing to finish.
        if (codeEdit != null && codeEdit.length() == CODE_LENGTH) {
            verify(codeEdit.getText().toString());
        }
    }

    void verify(String code) {
        final WithdrawPwdOrSmsCodeCheckActivity host = host();
        // A send while the flag is up is dropped, so a second trigger during the request does
        // nothing.
        if (host == null || host.getIsQueryConnecting()) {
            return;
        }
        TTCJPayULPayParamsBean payParams = (TTCJPayULPayParamsBean) getParam("param_ul_pay_sms_need_params");
        JSONObject body = new JSONObject();
        try {
            body.put("sms_code", code);
            // A missing token leaves the key out, since JSONObject.put with a null value removes
            // the mapping.
            body.put("token", getStringParam("param_ul_pay_send_sms_token"));
            if (payParams != null && payParams.ulParamJsonStr != null) {
                // The params string is embedded as a nested object, not as a string; if parsing
                // throws, sms_code and token, already put, still go out.
                body.put("ul_params", new JSONObject(payParams.ulParamJsonStr));
            }
        } catch (Exception e) {
            // a bad params string is left out
        }
        String url = CashierUtils.getHttpUrl(false);
        host.setIsQueryConnecting(true);
        codeEdit.setEnabled(false);
        // Unlike the password step, no process info is sent.
        HttpClient.postForm(url, CashierUtils.getHttpData("ulpay.verify_sms", body.toString(), null),
                CashierUtils.getNetHeaderData(url, "ulpay.verify_sms"), new HttpResponseCallback() {
                    @Override
                    public void onFailure(JSONObject response) {
                        // Failures take the same path as answers, so they also clear the flag and
                        // re-enable the field.
                        onResponse(response);
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        // The answer is handled on the UI thread through the root view; once the
                        // view is gone, only the flag is cleared.
                        if (getRootView() != null) {
                            getRootView().post(new Runnable() {
                                @Override
                                public void run() {
                                    onVerifyResponse(response);
                                }
                            });
                        } else {
                            host.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    host.setIsQueryConnecting(false);
                                }
                            });
                        }
                    }
                });
    }

    void onVerifyResponse(JSONObject response) {
        WithdrawPwdOrSmsCodeCheckActivity host = host();
        if (host == null || host.isFinishing()) {
            return;
        }
        // The flag is cleared before the answer is checked, so an error also unlocks sending.
        host.setIsQueryConnecting(false);
        codeEdit.setEnabled(true);
        // On a transport error the typed code stays in the field, so onActivityResultProcess can
        // resend it.
        if (response == null || response.has("error_code")) {
            ClickUtils.displayToast(mContext, getString(R.string.se));
            return;
        }
        // This endpoint reports at the top level with retCode and retMsg, not inside a "response"
        // object like the confirm call.
        if ("0000".equals(response.optString("retCode"))) {
            // finishAll only broadcasts the close action; it does not finish the host itself.
            ActivityUtils.finishAll(host);
        } else {
            // Emptying the field lets the next six digits trigger a fresh send.
            codeEdit.setText("");
            ClickUtils.displayToast(mContext, response.optString("retMsg"));
        }
    }
}
