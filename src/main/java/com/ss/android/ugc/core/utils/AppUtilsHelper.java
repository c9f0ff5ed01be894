/*
 * Contract for ad helpers. It covers building an SSAdEventData from an ad id, tag and label,
 * resolving a path from a Uri, an init call, opening a web URL with ad and logging fields, and
 * sending stats to a list of URLs.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.net.Uri;

import com.ss.android.ugc.core.model.ad.SSAdEventData;

import java.util.List;

public interface AppUtilsHelper {
    SSAdEventData buildTrackEvent(long adId, String tag, String label);

    String getPathFromUri(Context context, Uri uri);

    void initAdLynx();

    void openWebUrlFromMini(Context context, String url, String title, long adId, String logExtra, String tag,
            String label, String refer, String enterFrom, String category, String source, String requestId,
            String extraParams);

    void sendAdsStats(List<String> urls, Context context, boolean isClick, SSAdEventData eventData);
}
