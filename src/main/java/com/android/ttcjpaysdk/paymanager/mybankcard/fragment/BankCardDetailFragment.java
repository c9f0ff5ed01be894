/*
 * Shows the card passed under PARAM_CARD as two text lines and an unbind button. A press sends the
 * card number to "tp.member.unbind_card" and marks the fragment as querying, so further presses
 * are ignored. Failure and success replies both go onto the root view's thread. onUnbindResponse
 * clears the querying flag and shows a toast for an error or a non-success code. On code "CD0000"
 * it calls the hosting IPMBaseActivity's onUntiedBankCardSucceed.
 */
package com.android.ttcjpaysdk.paymanager.mybankcard.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.data.CardInfo;
import com.android.ttcjpaysdk.network.HttpClient;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.paymanager.mybankcard.activity.IPMBaseActivity;
import com.android.ttcjpaysdk.utils.CashierUtils;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

/**
 * One bound card, with "解除绑定": unbinding ("tp.member.unbind_card") closes the page once the
 * server confirms it.
 */
public class BankCardDetailFragment extends PaymentFragment {
    /**
     * Key under which the CardInfo is read through getParam.
     */
    public static final String PARAM_CARD = "param_bank_card";

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("银行卡详情");
        final CardInfo card = (CardInfo) getParam(PARAM_CARD);
        // Without a card, the page shows only its title and no button.
        if (card == null) {
            return;
        }
        // Bank name and card type are joined with no separator.
        addText(card.front_bank_code_name + card.card_type_name, 17, Color.parseColor("#222222"));
        addText(card.card_no_mask, 15, Color.parseColor("#999999"));
        addButton("解除绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debounce and the querying flag together keep one unbind request in flight.
                if (ClickUtils.isClickValid() && !mIsQueryConnecting) {
                    unbind(card);
                }
            }
        });
    }

    private void unbind(CardInfo card) {
        JSONObject body = new JSONObject();
        try {
            // Only card_no is sent.
            body.put("card_no", card.card_no);
        } catch (Exception e) {
            // plain values only
        }
        // The same method name goes into both the form body and the headers below.
        String url = CashierUtils.getHttpUrl(false);
        setIsQueryConnecting(true);
        HttpClient.postForm(url, CashierUtils.getHttpData("tp.member.unbind_card", body.toString(), null),
                CashierUtils.getNetHeaderData(url, "tp.member.unbind_card"), new HttpResponseCallback() {
                    @Override
                    public void onFailure(JSONObject response) {
                        // Failures take the same path as replies; onUnbindResponse tells them
                        // apart by the body.
                        onResponse(response);
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        // If the view is already gone, the reply is dropped.
                        if (getRootView() != null) {
                            getRootView().post(new Runnable() {
                                @Override
                                public void run() {
                                    onUnbindResponse(response);
                                }
                            });
                        }
                    }
                });
    }

    void onUnbindResponse(JSONObject response) {
        setIsQueryConnecting(false);
        // A host that is not an IPMBaseActivity, or no host, ends here after the flag is cleared,
        // with no toast.
        if (!(getActivity() instanceof IPMBaseActivity)) {
            return;
        }
        JSONObject result = response != null ? response.optJSONObject("response") : null;
        // A null body, an "error_code" key or a missing "response" object all show the generic
        // message.
        if (response == null || response.has("error_code") || result == null) {
            ClickUtils.displayToast(mContext, getString(R.string.se));
        } else if ("CD0000".equals(result.optString("code"))) {
            ((IPMBaseActivity) getActivity()).onUntiedBankCardSucceed();
        } else {
            // Any other code shows the server's "msg" text.
            ClickUtils.displayToast(mContext, result.optString("msg"));
        }
    }
}
