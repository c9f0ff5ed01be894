package com.ss.android.ugc.live.manager.block;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The host ("host:port") that a test build sends its event logs to instead of the log server; an
 * empty host sends them to the log server again.
 */
public final class EventSendHostSettings {
    private static final String SP_NAME = "event_send_host";
    private static final String KEY_HOST = "host";

    private EventSendHostSettings() {
    }

    public static void setEventSendHost(Context context, String host) {
        sp(context).edit().putString(KEY_HOST, host == null ? "" : host.trim()).apply();
    }

    public static String getEventSendHost(Context context) {
        return sp(context).getString(KEY_HOST, "");
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
