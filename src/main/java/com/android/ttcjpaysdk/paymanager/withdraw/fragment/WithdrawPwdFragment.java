/*
 * Collects the pay password through a custom keyboard. When entry completes, it stores the
 * password on the host activity and then either opens the agreement page or sends the withdraw
 * confirm request. The host's query flag is shared state: it is raised before the request and
 * cleared on the UI thread when the answer arrives, and a password completed while it is up is
 * ignored. A "CD0000" answer opens the result page with the returned trade number; any other
 * answer shows a toast and clears the field for another try.
 */
package com.android.ttcjpaysdk.paymanager.withdraw.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.ttcjpaysdk.base.PayResultManager;
import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.data.TTCJPayCheckoutResponse;
import com.android.ttcjpaysdk.network.HttpClient;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.paymanager.withdraw.activity.WithdrawPwdOrSmsCodeCheckActivity;
import com.android.ttcjpaysdk.utils.CashierUtils;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.android.ttcjpaysdk.view.TTCJPayKeyboardView;
import com.android.ttcjpaysdk.view.TTCJPayPwdEditText;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

/**
 * Withdraw step 0: the pay password. With the account's agreements not yet accepted the
 * agreement page comes first; then "tp.withdraw.confirm" is sent and a trade number leads to
 * the result page.
 */
public class WithdrawPwdFragment extends PaymentFragment {
    private TTCJPayPwdEditText pwdEditText;
    /**
     * Set only in onActivityResultProcess; once true, later password entries on this fragment
     * instance skip the agreement page.
     */
    private boolean agreementAccepted;

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("请输入支付密码");
        pwdEditText = new TTCJPayPwdEditText(mContext);
        contentLayout.addView(pwdEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ClickUtils.dipToPX(mContext, 48)));
        TTCJPayKeyboardView keyboard = new TTCJPayKeyboardView(mContext);
        keyboard.bindEditText(pwdEditText, false);
        contentLayout.addView(keyboard);
        pwdEditText.setOnTextInputListener(new TTCJPayPwdEditText.OnTextInputListener() {
            @Override
            public void onComplete(String result) {
                onPasswordComplete(result);
            }
        });
        addText("", 13, Color.parseColor("#F85959"));
    }

    /**
     * Null when the fragment is detached or hosted by another activity, and every caller stops on
     * null.
     */
    private WithdrawPwdOrSmsCodeCheckActivity host() {
        return getActivity() instanceof WithdrawPwdOrSmsCodeCheckActivity
                ? (WithdrawPwdOrSmsCodeCheckActivity) getActivity() : null;
    }

    void onPasswordComplete(String pwd) {
        WithdrawPwdOrSmsCodeCheckActivity host = host();
        // A request already in flight wins: a second completed entry while waiting is dropped, not
        // queued.
        if (host == null || host.getIsQueryConnecting()) {
            return;
        }
        // The password is kept on the host so that confirm, which may run later after the
        // agreement page, reads it from there.
        host.updatePwd(pwd);
        // Agreements count only when the selected method has a non-empty user_agreement list; a
        // null method or list means confirming right away.
        boolean hasAgreements = PayResultManager.selectedWithdrawMethodInfo != null
                && PayResultManager.selectedWithdrawMethodInfo.user_agreement != null
                && !PayResultManager.selectedWithdrawMethodInfo.user_agreement.isEmpty();
        if (hasAgreements && !agreementAccepted) {
            // The flow stops here and goes on only through onActivityResultProcess.
            host.gotoAgreement(false);
            return;
        }
        confirm();
    }

    /** The agreements were accepted: the withdrawal goes on with the typed password. */
    public void onActivityResultProcess() {
        // Setting the flag before confirming makes any retry with a new password skip the
        // agreement page.
        agreementAccepted = true;
        confirm();
    }

    private void confirm() {
        final WithdrawPwdOrSmsCodeCheckActivity host = host();
        if (host == null) {
            return;
        }
        JSONObject body = new JSONObject();
        // The checkout response is shared static state; without it the body has no trade_no and
        // the request carries no process info.
        TTCJPayCheckoutResponse bean = PayResultManager.withdrawResponseBean;
        try {
            body.put("pwd", host.getPwd());
            if (bean != null) {
                body.put("trade_no", bean.trade_info.trade_no);
            }
            if (PayResultManager.selectedWithdrawMethodInfo != null) {
                body.put("card_no", PayResultManager.selectedWithdrawMethodInfo.card_no);
            }
        } catch (Exception e) {
            // plain values only
        }
        String url = CashierUtils.getHttpUrl(false);
        // The flag is raised before the call so that onPasswordComplete ignores further entries
        // until the answer clears it; the field is disabled for the same span.
        host.setIsQueryConnecting(true);
        pwdEditText.setEnabled(false);
        HttpClient.postForm(url, CashierUtils.getHttpData("tp.withdraw.confirm", body.toString(),
                bean != null && bean.process_info != null ? bean.process_info.process_info : null),
                CashierUtils.getNetHeaderData(url, "tp.withdraw.confirm"), new HttpResponseCallback() {
                    @Override
                    public void onFailure(JSONObject response) {
                        // Failures take the same path as answers, so they also clear the flag and
                        // re-enable the field.
                        onResponse(response);
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        // Posting to the root view runs the handling on the UI thread. With no
                        // view the fragment is gone, so only the flag is cleared and the answer is
                        // dropped.
                        if (getRootView() != null) {
                            getRootView().post(new Runnable() {
                                @Override
                                public void run() {
                                    onConfirmResponse(response);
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

    void onConfirmResponse(JSONObject response) {
        WithdrawPwdOrSmsCodeCheckActivity host = host();
        // A finishing host gets no toast and no navigation, and the flag is left as it is.
        if (host == null || host.isFinishing()) {
            return;
        }
        host.setIsQueryConnecting(false);
        pwdEditText.setEnabled(true);
        // The field is emptied on every outcome, so a retry starts from a blank entry.
        pwdEditText.setText("");
        JSONObject result = response != null ? response.optJSONObject("response") : null;
        // A transport error (an "error_code" key) or a missing "response" object shows the generic
        // error string.
        if (response == null || response.has("error_code") || result == null) {
            ClickUtils.displayToast(mContext, getString(R.string.se));
        } else if ("CD0000".equals(result.optString("code"))) {
            host.gotoResult(result.optString("trade_no"));
        } else {
            ClickUtils.displayToast(mContext, result.optString("msg"));
        }
    }
}
