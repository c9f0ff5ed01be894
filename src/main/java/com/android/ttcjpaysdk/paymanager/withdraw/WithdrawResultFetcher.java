package com.android.ttcjpaysdk.paymanager.withdraw;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.ttcjpaysdk.data.TTCJPayProcessInfo;
import com.android.ttcjpaysdk.network.HttpClient;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.paymanager.withdraw.activity.WithdrawBaseActivity;
import com.android.ttcjpaysdk.paymanager.withdraw.activity.WithdrawResultActivity;
import com.android.ttcjpaysdk.paymanager.withdraw.data.TTCJPayWithdrawResultBean;
import com.android.ttcjpaysdk.utils.ActivityUtils;
import com.android.ttcjpaysdk.utils.CashierUtils;

import org.json.JSONObject;

/**
 * Asks the pay server how a withdrawal went ("tp.withdraw.trade_query") and opens the result
 * page with the answer; without an answer the page shows the trade as unknown.
 */
public class WithdrawResultFetcher {

    public interface OnFetchResultListener {
        void onFetchResult(JSONObject result);
    }

    public static void fetchWithdrawResult(final Activity activity, final String tradeNo, TTCJPayProcessInfo processInfo,
                                           final boolean isSilent, final OnFetchResultListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("trade_no", tradeNo);
            if (processInfo != null) {
                body.put("process_info", processInfo.toJson());
            }
        } catch (Exception e) {
            // plain values only
        }
        String url = CashierUtils.getHttpUrl(false);
        if (activity instanceof WithdrawBaseActivity) {
            ((WithdrawBaseActivity) activity).setIsQueryConnecting(true);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        HttpClient.postForm(url, CashierUtils.getHttpData("tp.withdraw.trade_query", body.toString(), null),
                CashierUtils.getNetHeaderData(url, "tp.withdraw.trade_query"), new HttpResponseCallback() {
                    @Override
                    public void onFailure(JSONObject response) {
                        onResponse(response);
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (activity instanceof WithdrawBaseActivity) {
                                    ((WithdrawBaseActivity) activity).setIsQueryConnecting(false);
                                }
                                if (listener != null) {
                                    listener.onFetchResult(response);
                                }
                                if (!isSilent && !activity.isFinishing()) {
                                    activity.startActivity(WithdrawResultActivity.getIntent(activity,
                                            TTCJPayWithdrawResultBean.parse(response), tradeNo));
                                    ActivityUtils.executeActivityAddOrRemoveAnimation(activity);
                                }
                            }
                        });
                    }
                });
    }
}
