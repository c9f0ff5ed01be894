package com.ss.android.excitingvideo;

import android.app.Activity;
import android.content.Context;

import com.ss.android.excitingvideo.model.BaseAd;

/** The host's downloader for the apps the ads promote. */
public interface IDownloadListener {
    /** Tells status the state of the download at url now and at each change. */
    void bind(Activity activity, long adId, String url, IDownloadStatus status, BaseAd ad);

    void unbind(Activity activity, String url, BaseAd ad);

    /** Moves the download on: start, pause, resume, install or open. */
    void download(Context context, String url, BaseAd ad);

    /** Whether the file at url is already downloaded and waiting to be installed. */
    boolean isDownloaded(Context context, String url);
}
