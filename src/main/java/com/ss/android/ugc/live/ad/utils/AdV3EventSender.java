/*
 * Resends an ad click as a v3 event named realtime_click, with the old event's arguments turned
 * into entries of one flat string map.
 */
package com.ss.android.ugc.live.ad.utils;

import com.ss.android.ugc.core.log.MobClickCombinerHs;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Sends an ad click again in the v3 event format ("realtime_click"), with the same parameters. */
public final class AdV3EventSender {
    private AdV3EventSender() {
    }

    public static void sendV3ClickEvent(String category, String tag, long adId, long extValue, JSONObject extra) {
        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("tag", tag);
        params.put("value", String.valueOf(adId));
        params.put("ext_value", String.valueOf(extValue));
        params.put("is_ad_event", "1");
        // Extra entries are copied after the fixed ones, so an extra key such as value replaces
        // that entry; each value becomes its string form.
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, String.valueOf(extra.opt(key)));
            }
        }
        MobClickCombinerHs.onEventV3("realtime_click", params);
    }
}
