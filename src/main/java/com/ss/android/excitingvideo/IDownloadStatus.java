package com.ss.android.excitingvideo;

import com.ss.android.excitingvideo.model.AdDownloadInfo;

/** Told the state of the download of the ad's app, once bound and at each change. */
public interface IDownloadStatus {
    void onIdle();

    void onDownloadStart();

    void onDownloading(AdDownloadInfo info);

    void onPause(AdDownloadInfo info);

    void onFail(AdDownloadInfo info);

    void onFinish(AdDownloadInfo info);

    void onInstalled(AdDownloadInfo info);
}
