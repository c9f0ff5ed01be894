package com.android.ttcjpaysdk.paymanager.bindcard.api;

import android.os.Handler;
import android.os.Looper;

import com.android.ttcjpaysdk.data.TTCJPayRealNameBean;
import com.android.ttcjpaysdk.network.HttpCall;
import com.android.ttcjpaysdk.network.HttpClient;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayULPayParamsBean;
import com.android.ttcjpaysdk.utils.CashierUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bind-card requests. The answer comes on the main thread; a transport failure comes as
 * JSON with "error_code".
 */
public class BindCardApi {
    private HttpCall call;

    /**
     * Asks the bank to send the sign SMS to the card's reserved mobile ("ulpay.send_sign_sms").
     * A good answer carries retCode "0000" and the token of the SMS step.
     */
    public void fetchULPayMobileSmsCode(TTCJPayULPayParamsBean payParams, TTCJPayRealNameBean realName,
                                        final HttpResponseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            if (payParams != null && payParams.ulParamJsonStr != null) {
                body.put("ul_params", new JSONObject(payParams.ulParamJsonStr));
            }
            if (realName != null) {
                body.put("card_no", realName.card_no);
                body.put("bank_mobile_no", realName.bank_mobile_no);
                body.put("uid", realName.uid);
                body.put("user_name", realName.user_name);
                body.put("id_no", realName.id_no);
                body.put("id_type", realName.id_type != null ? realName.id_type.label : "");
            }
        } catch (JSONException e) {
            // a bad params string is left out
        }
        String url = CashierUtils.getHttpUrl(false);
        cancelRequest();
        final Handler handler = new Handler(Looper.getMainLooper());
        call = HttpClient.postForm(url, CashierUtils.getHttpData("ulpay.send_sign_sms", body.toString(), null),
                CashierUtils.getNetHeaderData(url, "ulpay.send_sign_sms"), new HttpResponseCallback() {
                    @Override
                    public void onFailure(final JSONObject response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(response);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onResponse(response);
                                }
                            }
                        });
                    }
                });
    }

    public void cancelRequest() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
