package com.ss.android.ugc.login.auth;

import org.json.JSONObject;

/**
 * Reports how a platform sign-in ended, with the time since it started.
 */
public interface LoginLiveMonitor {
    void monitorSuccess(String enterFrom, boolean isSuccess, long startTime);

    void monitorFail(String enterFrom, boolean isSuccess, String desc, String logId, String platform, JSONObject extra, long startTime);
}
