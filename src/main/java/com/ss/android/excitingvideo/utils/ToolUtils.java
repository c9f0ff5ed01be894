/*
 * Stateless helpers: one checks whether a package is installed, one turns a map into a JSON
 * object, and one builds a query fragment from the request model, using that JSON for its
 * mp_params.
 */
package com.ss.android.excitingvideo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.excitingvideo.model.ExcitingAdParamsModel;

import org.json.JSONObject;

import java.util.Map;

/** Small helpers of the exciting video SDK. */
public final class ToolUtils {
    private ToolUtils() {
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks for no extra package data; an absent package throws
            // NameNotFoundException, which becomes false, while other exceptions propagate.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The map as one JSON object; null for an empty or missing map. */
    public static JSONObject getExtraJsonObject(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                // A put that throws skips only that entry, and a null value leaves the key out of
                // the object.
                json.put(entry.getKey(), entry.getValue());
            } catch (Exception ignored) {
            }
        }
        return json;
    }

    /** The request's own parameters as "&key=value" pairs for a query string, values encoded. */
    public static String constructReqParams(ExcitingAdParamsModel model) {
        if (model == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Pairs come in the fixed order gid, ad_inspire, mp_params, each starting with "&"; for
        // example, a group id of "1 2" gives "&gid=1%202", and a model with nothing set gives "".
        if (!TextUtils.isEmpty(model.getGroupId())) {
            sb.append("&gid=").append(Uri.encode(model.getGroupId()));
        }
        if (!TextUtils.isEmpty(model.getAdInspire())) {
            sb.append("&ad_inspire=").append(Uri.encode(model.getAdInspire()));
        }
        // The whole map goes in as one encoded JSON value; a null or empty map adds no mp_params.
        JSONObject mp = getExtraJsonObject(model.getMpParamsDataMap());
        if (mp != null) {
            sb.append("&mp_params=").append(Uri.encode(mp.toString()));
        }
        return sb.toString();
    }
}
