package com.ss.android.ugc.live.detail.monitor;

import com.ss.android.ugc.core.log.LiveMonitor;

import org.json.JSONObject;

/**
 * Reports troubles of the detail page to the monitor.
 */
public final class DetailMonitor {
    private static final String SERVICE_SCREEN_WHITE = "hotsoon_detail_screen_white";

    private DetailMonitor() {
    }

    /**
     * The detail page found nothing to show (its feed is gone), so it stays blank.
     */
    public static void onScreenWhite() {
        LiveMonitor.monitorStatusRate(SERVICE_SCREEN_WHITE, 1, new JSONObject());
    }
}
