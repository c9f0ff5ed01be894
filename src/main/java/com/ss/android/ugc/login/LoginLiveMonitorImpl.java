package com.ss.android.ugc.login;

import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.login.auth.LoginLiveMonitor;

import org.json.JSONObject;

/**
 * Sends the platform sign-in outcome to the status-rate monitor: 0 for a success, 1 for a
 * failure with its description, log id and platform; duration is in ms.
 */
public class LoginLiveMonitorImpl implements LoginLiveMonitor {
    static final String SERVICE = "hotsoon_third_platform_login_rate";

    @Override
    public void monitorSuccess(String enterFrom, boolean isSuccess, long startTime) {
        monitorFail(enterFrom, isSuccess, null, null, null, null, startTime);
    }

    @Override
    public void monitorFail(String enterFrom, boolean isSuccess, String desc, String logId, String platform, JSONObject extra, long startTime) {
        JSONObject json = extra != null ? extra : new JSONObject();
        try {
            json.put("enter_from", enterFrom);
            json.put("duration", startTime > 0 ? System.currentTimeMillis() - startTime : 0);
            if (desc != null) {
                json.put("desc", desc);
            }
            if (logId != null) {
                json.put("log_id", logId);
            }
            if (platform != null) {
                json.put("platform", platform);
            }
        } catch (Exception ignored) {
            // sent with what it has
        }
        LiveMonitor.monitorStatusRate(SERVICE, isSuccess ? 0 : 1, json);
    }
}
