package com.tt.android.qualitystat;

import android.util.Log;

import com.tt.android.qualitystat.constants.Scene;
import com.tt.android.qualitystat.duration.TimeAxisManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User-experience stats: how long a scene takes from start to end (paused spans left out, see
 * TimeAxisManager) and which scenes fail. The results are written to the log; this build has
 * no stat server to upload them to.
 */
public final class QualityStat {
    public static boolean DEBUG = false;
    private static final String TAG = "QualityStat";

    private QualityStat() {
    }

    public static void onEventStart(Scene scene) {
        onEventStart(scene, null);
    }

    public static void onEventStart(Scene scene, JSONObject extra) {
        if (scene != null) {
            TimeAxisManager.INSTANCE.startEvent(scene, extra);
        }
    }

    public static void onEventEnd(Scene scene) {
        onEventEnd(scene, null);
    }

    public static void onEventEnd(Scene scene, JSONObject extra) {
        if (scene != null) {
            TimeAxisManager.INSTANCE.endEvent(scene, extra);
        }
    }

    /** The scene ended in a failure: the failure is reported instead of a time cost. */
    public static void onEventEndWithError(Scene scene, String process, boolean isNetError, String errorCode, JSONObject extra) {
        reportError(scene, process, isNetError, errorCode, extra);
    }

    public static void reportError(Scene scene, String process, boolean isNetError, String errorMsg) {
        reportError(scene, process, isNetError, errorMsg, null);
    }

    public static void reportError(Scene scene, String process, boolean isNetError, String errorMsg, JSONObject extra) {
        if (scene == null) {
            return;
        }
        JSONObject data = sceneData(scene, extra);
        try {
            data.put("process", process);
            data.put("is_net_error", isNetError);
            data.put("error_msg", errorMsg);
        } catch (JSONException e) {
            // plain values
        }
        report("error", data);
    }

    public static void reportTimeCost(Scene scene, int duration) {
        reportTimeCost(scene, duration, null);
    }

    public static void reportTimeCost(Scene scene, int duration, JSONObject extra) {
        if (scene == null || duration < 0) {
            return;
        }
        JSONObject data = sceneData(scene, extra);
        try {
            data.put("duration", duration);
        } catch (JSONException e) {
            // plain values
        }
        report("time_cost", data);
    }

    private static JSONObject sceneData(Scene scene, JSONObject extra) {
        JSONObject data = new JSONObject();
        try {
            data.put("main_scene", scene.getMainScene());
            data.put("sub_scene", scene.getSubScene());
            data.put("scene", scene.getScene());
            if (extra != null) {
                data.put("extra", extra);
            }
        } catch (JSONException e) {
            // plain values
        }
        return data;
    }

    /** Hands one stat record on; here, to the log. */
    public static void report(String type, JSONObject data) {
        Log.i(TAG, type + " " + data);
    }
}
