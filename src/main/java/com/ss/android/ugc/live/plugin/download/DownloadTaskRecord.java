/*
 * Pairs a plugin's download metadata with the task that fetches it and a local scheduling status.
 * The constructor builds a DownloadRequest from the plugin info, stores it on the
 * PluginDownloadInfo and marks the record PENDING. startDownload later turns that stored request
 * into a DownloadTask, hands it to the caller's executor and marks the record DOWNLOADING.
 * updateDownloadProgress copies lengths from the running task back into the info, and the getters
 * read through to the info's PluginInfo. Each method first asks PatchProxy whether a hot patch
 * handles it; only when none does does the body below run.
 */
package com.ss.android.ugc.live.plugin.download;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.core.model.model.DownloadRequest;
import com.ss.android.ugc.core.model.model.PluginDownloadInfo;
import com.ss.android.ugc.core.model.model.PluginInfo;
import com.ss.android.ugc.core.utils.FormatUtils;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public class DownloadTaskRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    @IgnoreStyleCheck
    public DownloadTask downloadTask;
    @NonNull
    @IgnoreStyleCheck
    public PluginDownloadInfo downloadInfo;
    /**
     * Local scheduling state, separate from downloadInfo's own status returned by getStatus; this
     * class only ever sets PENDING and DOWNLOADING.
     */
    @IgnoreStyleCheck
    public Status mStatus;

    public PluginInfo getPluginInfo() {
        // When PatchProxy reports support, the patched result is returned in place of the body
        // after the colon; the same guard opens every method here.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11921, new Class[0], PluginInfo.class) ? (PluginInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11921, new Class[0], PluginInfo.class) : this.downloadInfo.getInfo();
    }

    public int getPriority() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11920, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11920, new Class[0], Integer.TYPE)).intValue() : this.downloadInfo.getInfo().getPriority();
    }

    /**
     * Returns the info's status type, not mStatus, so the two can disagree.
     */
    public PluginDownloadInfo.Status getStatus() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11922, new Class[0], PluginDownloadInfo.Status.class) ? (PluginDownloadInfo.Status) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11922, new Class[0], PluginDownloadInfo.Status.class) : this.downloadInfo.getStatus();
    }

    public int getVersionCode() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11923, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11923, new Class[0], Integer.TYPE)).intValue() : getPluginInfo().getVersionCode();
    }

    public void updateDownloadProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11916, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11916, new Class[0], Void.TYPE);
        } else if (this.downloadTask != null) {
            // Only positive values are copied, so a task that has not reported yet cannot wipe
            // stored progress; for example total 0 and received 512 updates only the received
            // count.
            if (this.downloadTask.getTotalLength() > 0) {
                this.downloadInfo.setTotalLength(this.downloadTask.getTotalLength());
            }
            if (this.downloadTask.getReceived() > 0) {
                this.downloadInfo.setReceived(this.downloadTask.getReceived());
            }
        }
    }

    public void setActivationType(@NonNull PluginDownloadInfo.ActivationType activationType) {
        if (PatchProxy.isSupport(new Object[]{activationType}, this, changeQuickRedirect, false, 11924, new Class[]{PluginDownloadInfo.ActivationType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activationType}, this, changeQuickRedirect, false, 11924, new Class[]{PluginDownloadInfo.ActivationType.class}, Void.TYPE);
        } else {
            this.downloadInfo.setActivationType(activationType);
        }
    }

    public DownloadTaskRecord(DownloadTask task, @NonNull PluginDownloadInfo downloadInfo) {
        this.downloadTask = task;
        this.downloadInfo = downloadInfo;
        // The file name comes from the plugin info and gets a ".jar" suffix, so a name "foo"
        // becomes "foo.jar" inside the info's download directory.
        String name = DownloadFileUtils.getDownloadFileName(downloadInfo.getInfo());
        // The request is kept on the info because startDownload builds its task from
        // getDownloadRequest; the Wi-Fi-only flag is carried over from the plugin info.
        downloadInfo.setDownloadRequest(new DownloadRequest.Builder().setUrl(downloadInfo.getInfo().getUrl()).setDownloadDir(downloadInfo.getDownloadDir()).setDownloadFilename(FormatUtils.format("%s.jar", name)).setOnlyWifi(downloadInfo.getInfo().isWifiOnly()).setInfo(downloadInfo.getInfo()).create());
        this.mStatus = Status.PENDING;
    }

    /**
     * The numeric codes group states: all four pause variants share code 1, so isPause is true for
     * any of them, while the other checks compare identity with one constant.
     */
    public enum Status {
        PENDING(0),
        PAUSE(1),
        PAUSE_CANCEL(1),
        PAUSE_BY_NETWORK(1),
        PAUSE_HIGH_PRIORITY(1),
        DOWNLOADING(2),
        COMPLETE(3);
        
        public static ChangeQuickRedirect changeQuickRedirect;
        private final int mStatus;

        private Status(int value) {
            this.mStatus = value;
        }

        public boolean isPending() {
            return this == PENDING;
        }

        public boolean isPause() {
            return this.mStatus == 1;
        }

        public boolean isDownloading() {
            return this == DOWNLOADING;
        }

        public boolean isComplete() {
            return this == COMPLETE;
        }
    }

    public void startDownload(Context context, DownloadTask.DownloadListener downloadListener, DownloadCallback downloadCallback, Executor executor, OkHttpClient client) {
        if (PatchProxy.isSupport(new Object[]{context, downloadListener, downloadCallback, executor, client}, this, changeQuickRedirect, false, 11915, new Class[]{Context.class, DownloadTask.DownloadListener.class, DownloadCallback.class, Executor.class, OkHttpClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, downloadListener, downloadCallback, executor, client}, this, changeQuickRedirect, false, 11915, new Class[]{Context.class, DownloadTask.DownloadListener.class, DownloadCallback.class, Executor.class, OkHttpClient.class}, Void.TYPE);
            return;
        }
        // Replaces any earlier task reference; the status switches to DOWNLOADING as soon as the
        // task is submitted, before the executor has actually run it.
        this.downloadTask = new DownloadTask(context, this.downloadInfo.getDownloadRequest(), downloadListener, downloadCallback, client);
        executor.execute(this.downloadTask);
        this.mStatus = Status.DOWNLOADING;
    }
}
