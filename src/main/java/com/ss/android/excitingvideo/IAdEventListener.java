package com.ss.android.excitingvideo;

import android.content.Context;

import org.json.JSONObject;

/** The host's event log, which the ads' events go to. */
public interface IAdEventListener {
    void onAdEvent(Context context, String tag, String label, long value, long extValue, String logExtra,
                   JSONObject extraJson, int adExtraType);

    void onAdEventV3(Context context, String eventName, JSONObject params);
}
