/*
 * Forwards each download status report (id, download info, percent) from the ad download listener
 * straight to the detail page's bottom ad action view, which updates its progress.
 */
package com.ss.android.ugc.live.ad.widget;

import android.support.annotation.NonNull;

import com.ss.android.download.api.model.DownloadInfo;
import com.ss.android.ugc.live.ad.download.AdDownloadListener;

/** Hands the download state of the button's ad to DetailBottomADActionView. */
class DownloadStatusCallback implements AdDownloadListener.StatusCallback {
    private final DetailBottomADActionView view;

    DownloadStatusCallback(DetailBottomADActionView view) {
        this.view = view;
    }

    @Override
    public void onStatus(long id, @NonNull DownloadInfo info, int percent) {
        view.updateDownloadProgressCallBack(id, info, percent);
    }
}
