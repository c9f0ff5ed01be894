package com.ss.android.ugc.live.plugin.download;

import java.io.File;

/**
 * How a plugin download ended.
 */
public interface DownloadCallback {
    void onSuccess(DownloadTask task, File file);

    void onFailed(DownloadTask task, Exception e);
}
