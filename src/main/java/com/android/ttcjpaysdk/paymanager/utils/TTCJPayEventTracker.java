package com.android.ttcjpaysdk.paymanager.utils;

import android.content.Context;

import com.android.ttcjpaysdk.base.CashierManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Log events of the bind-card and withdraw pages, handed to the host's observer with the
 * common parameters.
 */
public class TTCJPayEventTracker {

    public static void uploadBindPhoneEvent(Context context, String event, Map<String, String> extraParams) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> request = CashierManager.getInstance().getRequestParams();
        if (request != null) {
            params.put("merchant_id", request.get("merchant_id") == null ? "" : request.get("merchant_id"));
            params.put("app_id", request.get("app_id") == null ? "" : request.get("app_id"));
        }
        params.put("params_for_special", "tppay");
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        CashierManager.getInstance().onEvent(event, params);
    }
}
