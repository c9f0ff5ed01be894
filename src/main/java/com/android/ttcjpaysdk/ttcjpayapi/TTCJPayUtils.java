package com.android.ttcjpaysdk.ttcjpayapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.ttcjpaysdk.base.CashierManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay SDK's entry point for the host app. The payment state itself is kept by
 * CashierManager.
 */
public class TTCJPayUtils {
    private static volatile TTCJPayUtils instance;
    private volatile boolean isCreateInterfaceExecuteDone;

    public static TTCJPayUtils getInstance() {
        if (instance == null) {
            synchronized (TTCJPayUtils.class) {
                if (instance == null) {
                    instance = new TTCJPayUtils();
                }
            }
        }
        return instance;
    }

    public TTCJPayUtils setContext(Context context) {
        CashierManager.getInstance().setContext(context);
        return this;
    }

    public TTCJPayUtils setObserver(TTCJPayObserver observer) {
        CashierManager.getInstance().setObserver(observer);
        return this;
    }

    public TTCJPayUtils setRequestParams(Map<String, String> params) {
        CashierManager.getInstance().setRequestParams(params);
        return this;
    }

    public TTCJPayUtils setServerDomain(String domain) {
        CashierManager.getInstance().setServerDomain(domain);
        return this;
    }

    public boolean getIsCreateInterfaceExecuteDone() {
        return isCreateInterfaceExecuteDone;
    }

    /**
     * Marks the trade_create call as finished; a done flag is also broadcast so a confirm page
     * waiting on it can go on.
     */
    public void setIsCreateInterfaceExecuteDone(boolean done) {
        isCreateInterfaceExecuteDone = done;
        Context context = CashierManager.getInstance().getApplicationContext();
        if (done && context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("com.android.ttcjpaysdk.ttcjpayactivity.notify.create.interface.execute.done.action"));
        }
    }

    /**
     * Alipay authorization. The Alipay client SDK is not part of this app, so the request is
     * refused: the callback gets resultStatus "4000" ("4001" for missing auth info)
     * on the main thread.
     */
    public void authAlipay(Activity activity, String authInfo, boolean isShowLoading, final TTCJPayAlipayAuthCallback callback) {
        if (callback == null) {
            return;
        }
        final Map<String, String> result = new HashMap<>();
        if (activity == null || TextUtils.isEmpty(authInfo)) {
            result.put("resultStatus", "4001");
            result.put("memo", "auth info is empty");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "alipay is not available");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAuthResult(result);
            }
        });
    }
}
