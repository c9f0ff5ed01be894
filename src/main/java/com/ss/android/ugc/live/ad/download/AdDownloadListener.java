package com.ss.android.ugc.live.ad.download;

import android.support.annotation.NonNull;

import com.ss.android.download.api.callback.DownloadListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusListener;
import com.ss.android.download.api.model.DownloadEvent;
import com.ss.android.download.api.model.DownloadInfo;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;

/**
 * One listener per ad button: turns the downloader's status calls into (ad id, status, percent)
 * for the view that owns it, and the web page download steps into (ad id, event, retry count).
 * The view keeps the listener and re-points it with setId/setListener when it is bound again.
 */
public class AdDownloadListener implements DownloadStatusListener, DownloadListener {

    /** Told the ad's download state; percent is 0 to 100. */
    public interface StatusCallback {
        void onStatus(long id, @NonNull DownloadInfo info, int percent);
    }

    /** Told a step of a download the landing page started. */
    public interface EventCallback {
        void onEvent(long id, DownloadEvent event, int retryCount);
    }

    private long id;
    private StatusCallback listener;
    private EventCallback eventListener;

    public AdDownloadListener(long id, StatusCallback listener) {
        this.id = id;
        this.listener = listener;
    }

    public AdDownloadListener(long id, EventCallback eventListener) {
        this.id = id;
        this.eventListener = eventListener;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setListener(StatusCallback listener) {
        this.listener = listener;
    }

    private void notifyStatus(DownloadInfo info, int percent) {
        if (listener != null) {
            listener.onStatus(id, info, percent);
        }
    }

    private DownloadInfo withStatus(DownloadInfo info, int status) {
        if (info == null) {
            info = new DownloadInfo();
            info.id = id;
        }
        info.status = status;
        return info;
    }

    @Override
    public void onIdle() {
        notifyStatus(withStatus(null, DownloadStatus.STATUS_IDLE), 0);
    }

    @Override
    public void onDownloadStart(DownloadModel model, DownloadController controller) {
        DownloadInfo info = withStatus(null, DownloadStatus.STATUS_START);
        if (model != null) {
            info.packageName = model.getPackageName();
        }
        notifyStatus(info, 0);
    }

    @Override
    public void onDownloadActive(DownloadInfo info, int percent) {
        notifyStatus(withStatus(info, info == null || info.status <= 0 ? DownloadStatus.STATUS_DOWNLOADING : info.status), percent);
    }

    @Override
    public void onDownloadPaused(DownloadInfo info, int percent) {
        notifyStatus(withStatus(info, DownloadStatus.STATUS_PAUSED), percent);
    }

    @Override
    public void onDownloadFailed(DownloadInfo info) {
        notifyStatus(withStatus(info, DownloadStatus.STATUS_FAILED), info == null ? 0 : info.getPercent());
    }

    @Override
    public void onDownloadFinished(DownloadInfo info) {
        notifyStatus(withStatus(info, DownloadStatus.STATUS_SUCCESSED), 100);
    }

    @Override
    public void onInstalled(DownloadInfo info) {
        // An installed app keeps the finished status; the button formatter shows "open" for it.
        notifyStatus(withStatus(info, DownloadStatus.STATUS_SUCCESSED), 100);
    }

    @Override
    public void onDownloadEvent(DownloadEvent event, int retryCount) {
        if (eventListener != null) {
            eventListener.onEvent(id, event, retryCount);
        }
    }
}
