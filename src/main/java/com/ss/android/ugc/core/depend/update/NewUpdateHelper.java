package com.ss.android.ugc.core.depend.update;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.di.Graph;

/**
 * Fetches an app's full install package in the background, so it is ready when the user is
 * offered it.
 */
public final class NewUpdateHelper {

    private NewUpdateHelper() {
    }

    /**
     * Queues a quiet download of packageName's package from url: Wi-Fi only, no toast and no
     * notification. Returns the download id, or -1 when nothing was queued.
     */
    public static long slientDownload(Context context, String url, String packageName) {
        if (context == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        IInsideDownloadManager downloadManager = Graph.combinationGraph().provideIInsideDownloadManager();
        // In-app manager arguments: name, as an APK, no mime type or headers, no toast, no
        // notification, Wi-Fi only.
        return downloadManager.addDownloadTask(url, packageName + ".apk", true, context, null, null, false, false, true);
    }
}
