/*
 * Keeps one record per package name and drives each record's download. download creates a record,
 * marks it PENDING, and hands it to the record's startDownload along with a progress listener, a
 * result callback, the shared single-thread executor and the client; it then marks the record
 * DOWNLOADING. The pause methods set the record's own status and cancel its task, and the resume,
 * retry and priority methods pass the same record back through start. The synchronized methods
 * guard the record map. Progress and results from the download thread reach listeners only through
 * posts to the main handler.
 */
package com.ss.android.ugc.live.plugin.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;
import com.ss.android.ugc.core.model.model.PluginDownloadInfo;
import com.ss.android.ugc.core.model.model.PluginInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Downloads plugin files one at a time into the plugin download folder. Listeners hear, on the
 * main thread, each state change and the progress of running downloads. A patch is fetched as
 * the plugin's full file: this build applies no binary patches.
 */
public class PluginDownloadManager implements IPluginDownloadManager {
    private final Context context;
    private final OkHttpClient client;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by package name, so a new download for a package replaces its earlier record while
     * keeping the order in which packages were first added.
     */
    private final Map<String, DownloadTaskRecord> records = new LinkedHashMap<>();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public PluginDownloadManager(Context context, OkHttpClient client) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.client = client;
    }

    @Override
    public synchronized void download(PluginInfo pluginInfo, String wheat) {
        if (pluginInfo == null || pluginInfo.getPackageName() == null) {
            return;
        }
        DownloadTaskRecord old = records.get(pluginInfo.getPackageName());
        // Same version already downloading or succeeded: nothing to do. A new version, or a failed
        // or paused one, gets a fresh record and info, so the earlier exception and failed count
        // are not carried over.
        if (old != null && old.getVersionCode() == pluginInfo.getVersionCode()
                && (old.mStatus.isDownloading() || old.getStatus().isSucceed())) {
            return;
        }
        PluginDownloadInfo info = new PluginDownloadInfo();
        info.setInfo(pluginInfo);
        info.setDownloadDir(DownloadFileUtils.getDownloadDir(context));
        info.setStartTime(System.currentTimeMillis());
        DownloadTaskRecord record = new DownloadTaskRecord(null, info);
        records.put(pluginInfo.getPackageName(), record);
        // PENDING is posted before start posts DOWNLOADING, and the main handler delivers the two
        // in that order.
        setStatus(record, PluginDownloadInfo.Status.PENDING);
        start(record);
    }

    @Override
    public void patch(PluginInfo pluginInfo, String wheat) {
        download(pluginInfo, wheat);
    }

    private void start(final DownloadTaskRecord record) {
        // Progress and results arrive on the download thread; each callback only updates the
        // record and posts to the main thread.
        record.startDownload(context, new DownloadTask.DownloadListener() {
            @Override
            public void onProgress(DownloadTask task) {
                record.updateDownloadProgress();
                notifyProgress(record.downloadInfo);
            }
        }, new DownloadCallback() {
            @Override
            public void onSuccess(DownloadTask task, File file) {
                record.updateDownloadProgress();
                record.mStatus = DownloadTaskRecord.Status.COMPLETE;
                setStatus(record, PluginDownloadInfo.Status.SUCCESS);
            }

            @Override
            public void onFailed(DownloadTask task, Exception e) {
                // A pause cancels the task, and the task then reports a failure. While the record
                // counts as paused, that report is dropped, so the record stays paused instead of
                // becoming FAILED with an extra failed count.
                if (record.mStatus.isPause()) {
                    return;
                }
                record.downloadInfo.setException(e);
                record.downloadInfo.setFailedCount(record.downloadInfo.getFailedCount() + 1);
                record.mStatus = DownloadTaskRecord.Status.COMPLETE;
                setStatus(record, PluginDownloadInfo.Status.FAILED);
            }
        }, executor, client);
        // Runs on the caller's thread after startDownload returns, for every kind of start: first
        // downloads, resumes and retries alike.
        setStatus(record, PluginDownloadInfo.Status.DOWNLOADING);
    }

    private void setStatus(DownloadTaskRecord record, PluginDownloadInfo.Status status) {
        // Listeners receive the shared info object, not a snapshot, so they read whatever status
        // it holds when the post runs, which may already be a later one.
        record.downloadInfo.setStatus(status);
        final PluginDownloadInfo info = record.downloadInfo;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onStateChange(info);
                }
            }
        });
    }

    private void notifyProgress(final PluginDownloadInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onTaskProgress(info);
                }
            }
        });
    }

    private synchronized void pause(DownloadTaskRecord record, DownloadTaskRecord.Status why, PluginDownloadInfo.Status status) {
        // Only a pending or downloading record pauses; a finished, failed or already paused one is
        // left as it is, so repeated pause calls post nothing.
        if (record.mStatus.isDownloading() || record.mStatus.isPending()) {
            record.mStatus = why;
            if (record.downloadTask != null) {
                record.downloadTask.cancel();
            }
            setStatus(record, status);
        }
    }

    @Override
    public synchronized void pauseRunningTasks() {
        // Pauses every active download regardless of its network rule, and records the network as
        // the reason so resumeNetPausedTasks can restart it.
        for (DownloadTaskRecord record : new ArrayList<>(records.values())) {
            pause(record, DownloadTaskRecord.Status.PAUSE_BY_NETWORK, PluginDownloadInfo.Status.PAUSED_BY_NETWORK);
        }
    }

    /** On leaving Wi-Fi: the downloads that may only run on Wi-Fi wait for it. */
    @Override
    public synchronized void pauseRunningWIFITasks() {
        for (DownloadTaskRecord record : new ArrayList<>(records.values())) {
            if (record.getPluginInfo().isWifiOnly()) {
                pause(record, DownloadTaskRecord.Status.PAUSE_BY_NETWORK, PluginDownloadInfo.Status.PAUSED_BY_NETWORK);
            }
        }
    }

    @Override
    public synchronized void resumeNetPausedTasks() {
        for (DownloadTaskRecord record : new ArrayList<>(records.values())) {
            // Only network pauses restart here; a record paused by the app (PAUSE) waits for
            // resumeTask.
            if (record.mStatus == DownloadTaskRecord.Status.PAUSE_BY_NETWORK) {
                record.setActivationType(PluginDownloadInfo.ActivationType.NetworkChangeRetry);
                start(record);
            }
        }
    }

    /** On a mobile network: only the downloads not bound to Wi-Fi go on. */
    @Override
    public synchronized void resumeNetPaused3GTasks() {
        for (DownloadTaskRecord record : new ArrayList<>(records.values())) {
            // Wi-Fi-only records keep their network pause until resumeNetPausedTasks runs.
            if (record.mStatus == DownloadTaskRecord.Status.PAUSE_BY_NETWORK && !record.getPluginInfo().isWifiOnly()) {
                record.setActivationType(PluginDownloadInfo.ActivationType.NetworkChangeRetry);
                start(record);
            }
        }
    }

    @Override
    public synchronized List<PluginDownloadInfo> getCurrentDownloadTask() {
        List<PluginDownloadInfo> list = new ArrayList<>();
        for (DownloadTaskRecord record : records.values()) {
            // Every record that is not complete is listed, so pending and paused downloads count
            // as current along with running ones.
            if (!record.mStatus.isComplete()) {
                list.add(record.downloadInfo);
            }
        }
        return list;
    }

    @Override
    public void addListener(DownloadListener listener) {
        // Null and duplicate listeners are ignored, and the copy-on-write list lets the posted
        // dispatch loops run while listeners change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized void pauseTask(String packageName) {
        DownloadTaskRecord record = records.get(packageName);
        if (record != null) {
            pause(record, DownloadTaskRecord.Status.PAUSE, PluginDownloadInfo.Status.PAUSED_BY_APP);
        }
    }

    @Override
    public synchronized boolean retry(String packageName) {
        DownloadTaskRecord record = records.get(packageName);
        // Only a record whose status reports failed can be retried; false tells the caller that
        // nothing was started.
        if (record == null || !record.getStatus().isFailed()) {
            return false;
        }
        record.setActivationType(PluginDownloadInfo.ActivationType.Retry);
        start(record);
        return true;
    }

    /** hasChooseTo: the user agreed to download over the mobile network. */
    @Override
    public synchronized boolean retryAndSwitchNetwork(String packageName, boolean hasChooseTo) {
        DownloadTaskRecord record = records.get(packageName);
        // Refused for a running or finished download; failed and paused records may restart.
        if (record == null || record.mStatus.isDownloading() || record.getStatus().isSucceed()) {
            return false;
        }
        if (hasChooseTo) {
            // Clearing the Wi-Fi flag also keeps this plugin out of later pauseRunningWIFITasks
            // calls and lets resumeNetPaused3GTasks restart it.
            record.getPluginInfo().setWifiOnly(false);
        }
        record.setActivationType(PluginDownloadInfo.ActivationType.SwitchToFullNet);
        start(record);
        return true;
    }

    @Override
    public synchronized void resumeTask(String packageName) {
        DownloadTaskRecord record = records.get(packageName);
        // Any record that counts as paused, whether by the app or by the network, restarts here.
        if (record != null && record.mStatus.isPause()) {
            record.setActivationType(PluginDownloadInfo.ActivationType.Resume);
            start(record);
        }
    }

    /** Starts (or restarts) a known plugin's download now. */
    @Override
    public synchronized void highPriorityDownload(String packageName) {
        DownloadTaskRecord record = records.get(packageName);
        // Skipped while running or after success; a pending, paused or failed record restarts.
        if (record != null && !record.mStatus.isDownloading() && !record.getStatus().isSucceed()) {
            record.setActivationType(PluginDownloadInfo.ActivationType.Entrance);
            start(record);
        }
    }

    @Override
    public synchronized PluginDownloadInfo getDownloadInfo(String packageName) {
        DownloadTaskRecord record = records.get(packageName);
        // Returns the live info object that listeners also receive; null for a package never
        // passed to download.
        return record == null ? null : record.downloadInfo;
    }
}
