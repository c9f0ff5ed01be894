package com.ss.android.ugc.core.download;

import com.ss.android.ugc.core.download.model.DownloadItem;

import io.reactivex.Observable;

import java.util.List;

/**
 * Keeps the list of promoted apps (ad and game downloads) the user started, drives their
 * downloads, and reminds of downloaded packages that were never installed.
 */
public interface ICommerceDownloadService {
    /**
     * Starts watching the kept downloads (progress, completion, installation).
     */
    void start();

    /**
     * Resumes the kept downloads that were paused, after the given delay in seconds.
     */
    void resumeDownload(int delaySeconds);

    void addCommerceDownloadItem(DownloadItem item);

    void removeCommerceDownloadItem(String downloadUrl);

    /**
     * The kept items, sent again whenever the list changes.
     */
    Observable<List<DownloadItem>> downloadItems();

    /**
     * The download URL of each download that failed.
     */
    Observable<String> downloadFailed();

    /**
     * Items whose package is downloaded but not installed, as checkUninstalledItems() finds them.
     */
    Observable<DownloadItem> unInstalledItem();

    void checkUninstalledItems();

    /**
     * Performs the item's next step: start or resume the download, or install or open the app.
     *
     * @param fromUser whether a user's tap asked for it (rather than the app itself)
     */
    void action(DownloadItem item, boolean fromUser);
}
