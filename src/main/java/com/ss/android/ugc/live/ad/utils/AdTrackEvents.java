package com.ss.android.ugc.live.ad.utils;

import com.ss.android.ugc.core.model.ad.SSAdEventData;

import java.util.HashMap;
import java.util.Map;

/** The event that goes with a third-party track URL report (show, click, play ...). */
public final class AdTrackEvents {
    private AdTrackEvents() {
    }

    public static SSAdEventData buildTrackEventData(long adId, String trackLabel, String logExtra) {
        Map<String, Object> info = new HashMap<>();
        // AppUtil reads track_label back to watch the rate of each kind of report.
        info.put("track_label", trackLabel);
        return new SSAdEventData.Builder(adId, "embeded_ad", "track_url", logExtra).customInfo(info).build();
    }
}
