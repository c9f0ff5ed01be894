package com.ss.android.ugc.login.util;

import android.text.TextUtils;

import com.ss.android.ugc.core.log.LiveMonitor;

import org.json.JSONObject;

/**
 * Reports login and register outcomes to the error-rate monitor: status 0 is a success, 1 a
 * failure with its error code, message and the request it came from.
 */
public class LoginMonitor {
    private LoginMonitor() {
    }

    public static void monitor(String service, int status, Integer errorCode, String errorMsg, String api) {
        JSONObject extra = new JSONObject();
        try {
            if (errorCode != null) {
                extra.put("error_code", errorCode);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                extra.put("error_msg", errorMsg);
            }
            if (!TextUtils.isEmpty(api)) {
                extra.put("api", api);
            }
        } catch (Exception ignored) {
            // the event goes out without its extras
        }
        LiveMonitor.monitorStatusRate(service, status, extra);
    }
}
