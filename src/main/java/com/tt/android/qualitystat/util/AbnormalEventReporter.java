package com.tt.android.qualitystat.util;

import com.tt.android.qualitystat.QualityStat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a START or END that the time axis dropped without ever matching it.
 */
public final class AbnormalEventReporter {
    private AbnormalEventReporter() {
    }

    public static void reportAbnormalEvent(String mainScene, String scene, String type, String status, JSONObject extra) {
        JSONObject data = new JSONObject();
        try {
            data.put("main_scene", mainScene);
            data.put("scene", scene);
            data.put("event_type", type);
            data.put("event_status", status);
            data.put("extra", extra);
        } catch (JSONException e) {
            // plain values
        }
        QualityStat.report("abnormal_event", data);
    }
}
