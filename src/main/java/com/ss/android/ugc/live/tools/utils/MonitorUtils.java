package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.core.log.LiveMonitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success rate of a list load (a user's live records ...), sent to the monitor: status 0 for a
 * load that arrived, 1 for one that failed, with the error; the list shown inside a rank page is
 * told apart from the one on a profile.
 */
public class MonitorUtils {
    private MonitorUtils() {
    }

    public static void monitorSuccess(boolean isInRank, String type) {
        LiveMonitor.monitorStatusRate(serviceName(type), 0, extra(isInRank, null));
    }

    public static void monitorFail(boolean isInRank, String type, Exception e) {
        LiveMonitor.monitorStatusRate(serviceName(type), 1, extra(isInRank, e));
    }

    private static String serviceName(String type) {
        return "hotsoon_" + type + "_record_load_rate";
    }

    private static JSONObject extra(boolean isInRank, Exception e) {
        JSONObject json = new JSONObject();
        try {
            json.put("in_rank", isInRank ? 1 : 0);
            if (e != null) {
                json.put("error_class", e.getClass().getName());
                json.put("error_desc", String.valueOf(e.getMessage()));
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
