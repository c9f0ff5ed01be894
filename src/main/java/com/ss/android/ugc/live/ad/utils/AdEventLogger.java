package com.ss.android.ugc.live.ad.utils;

import android.content.Context;

import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.ad.SSAdEventData;

import org.json.JSONObject;

/**
 * Logs ad events: tag is where the ad shows (embeded_ad, draw_ad, ...), label what happened,
 * value the ad id. Every ad event carries is_ad_event.
 */
public final class AdEventLogger {
    private AdEventLogger() {
    }

    public static void onEvent(Context context, String tag, String label, long adId, long extValue, JSONObject extra) {
        JSONObject json = extra == null ? new JSONObject() : extra;
        try {
            json.put("is_ad_event", 1);
        } catch (Exception ignored) {
        }
        MobClickCombinerHs.onEvent(context, tag, label, adId, extValue, json);
    }

    /** An event built with SSAdEventData.Builder (track URL reports and the like). */
    public static void onEvent(Context context, SSAdEventData event) {
        if (event == null) {
            return;
        }
        MobClickCombinerHs.onEvent(context, event.getTag(), event.getLabel(), event.getId(), 0L, event.extra());
    }
}
