/*
 * Turns an ad, or a file a landing page asked for, into the downloader's DownloadModel through its
 * builder. The two-argument ad method does the work, and the position overload only chooses the
 * log extra.
 */
package com.ss.android.ugc.live.ad.download;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.ugc.core.model.ad.SSAd;

import org.json.JSONObject;

/** Builds the downloader's model of what an ad downloads. */
public final class AdDownloadModels {
    private AdDownloadModels() {
    }

    /** The ad's app, with the log extra of the place it shows in. */
    public static DownloadModel createDownloadModel(SSAd ad, int position) {
        // The null check guards only the log extra lookup; a null ad still goes on to the overload
        // below, which returns an empty model.
        return createDownloadModel(ad, ad == null ? null : ad.getLogExtraByShowPosition(position));
    }

    public static DownloadModel createDownloadModel(SSAd ad, String logExtra) {
        // With no ad, an empty built model is returned rather than null, so callers always get an
        // object, though it has no id or URL.
        if (ad == null) {
            return new DownloadModel.Builder().build();
        }
        return new DownloadModel.Builder()
                .setId(ad.getId())
                .setLogExtra(logExtra)
                .setDownloadUrl(ad.getDownloadUrl())
                .setName(ad.getAppName())
                .setPackageName(ad.getPackageName())
                .setWebUrl(ad.getWebUrl())
                .build();
    }

    /** A file a landing page asked to download. */
    public static DownloadModel createWebViewDownloadModel(long id, String logExtra, String name, String fileName,
                                                           String url, String mimeType, JSONObject extra, String webUrl) {
        // Every argument is set on the builder as given, with no null checks or defaults applied
        // here.
        return new DownloadModel.Builder()
                .setId(id)
                .setLogExtra(logExtra)
                .setName(name)
                .setFileName(fileName)
                .setDownloadUrl(url)
                .setMimeType(mimeType)
                .setExtra(extra)
                .setWebUrl(webUrl)
                .build();
    }
}
