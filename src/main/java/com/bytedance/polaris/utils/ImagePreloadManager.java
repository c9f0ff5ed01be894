/*
 * Keeps a process-wide queue of image URLs and, on a background thread, downloads each one not
 * already cached into the image directory. startDownload(List) adds URLs without duplicates and
 * submits the shared drain runnable unless one is already active. The drain repeatedly peeks at
 * the head URL, downloads it if it is HTTP and missing, then removes it, so a URL counts as
 * downloading until it is finished. The runnable reaches the list only through the singleton's
 * synchronized methods, and isDownloadThreadActive keeps startDownload from submitting a second
 * drain while one is active.
 */
package com.bytedance.polaris.utils;

import android.text.TextUtils;

import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.polaris.depend.Polaris;
import com.ss.android.ugc.core.image.BaseImageManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImagePreloadManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * create() builds the instance that inst() hands out through instanceHolder.get().
     */
    private static final Singleton<ImagePreloadManager> instanceHolder = new Singleton<ImagePreloadManager>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ImagePreloadManager create() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 836, new Class[0], ImagePreloadManager.class) ? (ImagePreloadManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 836, new Class[0], ImagePreloadManager.class) : new ImagePreloadManager();
        }
    };
    /**
     * Queue of pending URLs in insertion order. A URL stays at the head while it is being
     * downloaded and is removed only afterward.
     */
    private List<String> downloadImageUrls = new ArrayList<>();
    /**
     * True while a drain is submitted or running. It is set under the instance lock in
     * startDownload and cleared by the runnable when it stops.
     */
    public volatile boolean isDownloadThreadActive;
    /**
     * This runnable is static and shared, so every submission runs the same drain over the
     * singleton's queue.
     */
    static Runnable downloadRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 837, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 837, new Class[0], Void.TYPE);
            } else {
                ImagePreloadManager mgr = ImagePreloadManager.inst();

                try {
                    // Take queued urls one by one until the queue is empty.
                    while (true) {
                        String url = mgr.getDownloadImageUrl();
                        // A null head from an empty queue, or an empty-string entry, ends the
                        // drain.
                        if (TextUtils.isEmpty(url)) {
                            break;
                        }

                        // Non-HTTP entries skip the download but are still removed below.
                        if (UriUtils.isHttpUrl(url)) {
                            if (Polaris.getFoundationDepend() == null) {
                                // Without the foundation dependency nothing can be downloaded. The
                                // loop stops and leaves this URL queued for the next
                                // startDownload.
                                break;
                            }

                            String ext = url.substring(url.lastIndexOf(".") + 1);
                            BaseImageManager imageManager = new BaseImageManager(Polaris.getApplication());
                            // The MD5 of the URL names the cache file, so the same URL always maps
                            // to the same path.
                            String md5 = DigestUtils.md5Hex(url);
                            String imagePath = imageManager.getImagePath(md5, ext);
                            String fileName = imageManager.getImageName(md5, ext);
                            String fileDirectory = imageManager.getImageDir(fileName);
                            // Downloads only when external storage is writable and no file exists
                            // yet at the cached path.
                            if (imageManager.isSdcardWritable() && !(new File(imagePath)).isFile() && Polaris.getFoundationDepend() != null) {
                                // Targets fileDirectory and fileName, which come from the same MD5
                                // and extension as imagePath.
                                Polaris.getFoundationDepend().downloadBigFile(url, 5120000, fileDirectory, fileName);
                            }
                        }

                        // Removal comes after the download call, so isImageDownloading keeps
                        // reporting this URL until this point.
                        mgr.removeDownloadImageurl(url);
                    }
                } catch (Throwable ignored) {
                    // Drop the failing head URL so later drains move past it, then stop; the
                    // thread is marked inactive below.
                    mgr.removeDownloadImageurl(mgr.getDownloadImageUrl());
                }

                // Cleared both after a normal exit and after a caught exception, so a later
                // startDownload can submit a new drain.
                mgr.isDownloadThreadActive = false;
            }
        }
    };

    public static ImagePreloadManager inst() {
        return PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, true, 829, new Class[0], ImagePreloadManager.class) ? (ImagePreloadManager) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, true, 829, new Class[0], ImagePreloadManager.class) : instanceHolder.get();
    }

    /**
     * Starts a drain unless one is active. URLs added while a drain runs are picked up by its loop
     * if it has not yet found the queue empty.
     */
    public void startDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 834, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 834, new Class[0], Void.TYPE);
        } else {
            // Check and set happen together, and the flag is set before submission.
            synchronized (this) {
                if (!this.isDownloadThreadActive) {
                    this.isDownloadThreadActive = true;
                    ThreadPlus.submitRunnable(downloadRunnable);
                }
            }

        }
    }

    /**
     * Peeks at the head without removing it; returns null when the queue is empty.
     */
    public synchronized String getDownloadImageUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 831, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 831, new Class[0], String.class) : this.downloadImageUrls != null && !this.downloadImageUrls.isEmpty() ? this.downloadImageUrls.get(0) : null;
    }

    /**
     * Appends each URL not already queued, keeping first-seen order, so duplicates within urls are
     * added once. Null or empty input is ignored.
     */
    public synchronized void addDownloadImageUrls(List<String> urls) {
        if (PatchProxy.isSupport(new Object[]{urls}, this, changeQuickRedirect, false, 833, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{urls}, this, changeQuickRedirect, false, 833, new Class[]{List.class}, Void.TYPE);
        } else if (urls != null && urls.size() >= 1) {
            Iterator<String> iterator = urls.iterator();

            while(iterator.hasNext()) {
                String url = iterator.next();
                if (!this.downloadImageUrls.contains(url)) {
                    this.downloadImageUrls.add(url);
                }
            }

        }
    }

    /**
     * True only for a non-empty URL still in the queue, whether waiting or being downloaded.
     */
    public synchronized boolean isImageDownloading(String url) {
        return PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 830, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 830, new Class[]{String.class}, Boolean.TYPE)).booleanValue() : TextUtils.isEmpty(url) ? false : this.downloadImageUrls != null && this.downloadImageUrls.size() >= 1 && this.downloadImageUrls.contains(url);
    }

    /**
     * Removes the first matching entry if one is present; a URL not in the list leaves it
     * unchanged.
     */
    public synchronized void removeDownloadImageurl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 832, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 832, new Class[]{String.class}, Void.TYPE);
        } else {
            if (this.downloadImageUrls != null) {
                this.downloadImageUrls.remove(url);
            }

        }
    }

    /**
     * Queues first and then starts, so the submitted drain already sees the new URLs.
     */
    public void startDownload(List<String> urls) {
        if (PatchProxy.isSupport(new Object[]{urls}, this, changeQuickRedirect, false, 835, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{urls}, this, changeQuickRedirect, false, 835, new Class[]{List.class}, Void.TYPE);
        } else {
            this.addDownloadImageUrls(urls);
            this.startDownload();
        }
    }
}
