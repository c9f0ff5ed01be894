/*
 * Downloads images into a file cache by trying an image's urls one after another. The ImageInfo
 * entry point looks in the manager's external and internal cache paths. It downloads only on a
 * cache miss while the network is up, and with preLoad it asks the manager to copy the cache to
 * the sdcard. The string overloads turn a uri and url text into an ImageUrlInfo list and pass it
 * to downloadImageWithRetry, which tries at most three non-empty urls through
 * NetworkUtils.downloadFile and adds each saved file's size to a shared byte counter. When a
 * PatchProxy patch is installed for a method, it runs in place of that method's body.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.client.HttpResponseException;
import com.ss.android.ugc.core.image.BaseImageManager;
import com.ss.android.ugc.core.image.ImageInfo;
import com.ss.android.ugc.core.image.ImageUrlInfo;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageUtils() {

    }

    /**
     * Shortcut for the five-argument overload: the flag given here is passed as its preLoad, and
     * forceSave is always true.
     */
    public static void downloadImage(Context context, ImageInfo imageInfo,
                                     BaseImageManager imageManager, boolean forceSave) {
        if (PatchProxy.isSupport(new Object[]{context, imageInfo, imageManager, new Byte(forceSave ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4075, new Class[]{Context.class, ImageInfo.class, BaseImageManager.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageInfo, imageManager, new Byte(forceSave ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4075, new Class[]{Context.class, ImageInfo.class, BaseImageManager.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        downloadImage(context, imageInfo, imageManager, forceSave, true);
    }

    /**
     * Download image by image info which contains url list.
     */
    public static void downloadImage(Context context, ImageInfo imageInfo,
                                     BaseImageManager imageManager, boolean preLoad, boolean forceSave) {
        if (PatchProxy.isSupport(new Object[]{context, imageInfo, imageManager, new Byte(preLoad ? (byte) 1 : (byte) 0), new Byte(forceSave ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4076, new Class[]{Context.class, ImageInfo.class, BaseImageManager.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageInfo, imageManager, new Byte(preLoad ? (byte) 1 : (byte) 0), new Byte(forceSave ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4076, new Class[]{Context.class, ImageInfo.class, BaseImageManager.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Without an ImageInfo or a manager there is no key to resolve, so nothing happens.
        if (imageInfo == null || imageManager == null) {
            return;
        }
        // Any Throwable from the lookup, the download or the copy is caught below, so this method
        // never reports failure.
        try {
            String mKey = imageInfo.getmKey();
            String path = imageManager.getImagePath(mKey);
            String internalPath = imageManager.getInternalImagePath(mKey);

            File file = new File(path);
            File internalFile = new File(internalPath);
            // A hit in either location counts, so a file present only at the internal path still
            // skips the download.
            boolean isFileCacheHit = file.isFile() || internalFile.isFile();

            // With preLoad, a cached image goes to saveCacheToSdcard at once, and forceSave is
            // passed through unchanged.
            if (isFileCacheHit && preLoad) {
                imageManager.saveCacheToSdcard(context, mKey, imageInfo.getmUri(), forceSave);
            }

            // If there is the cache, we won't download it again.
            boolean isNetworkOn = NetworkUtils.isNetworkAvailable(context);
            if (!isFileCacheHit && isNetworkOn) {
                String dir = imageManager.getImageDir(mKey);
                String name = imageManager.getImageName(mKey);
                String internalDirPath = imageManager.getInternalImageDir(mKey);
                // The size cap is 20 * 1024 * 1024 = 20,971,520 bytes. Passing a null context
                // skips downloadImageWithRetry's connectivity checks, which have already run here.
                ImageUtils.downloadImage(null, 20 * 1024 * 1024, imageInfo.getmUri(), imageInfo.getmUrlList(),
                        dir, internalDirPath, name, null, null);
                if (preLoad) {
                    imageManager.saveCacheToSdcard(context, mKey, imageInfo.getmUri(), forceSave);
                }
            }
        } catch (Throwable exp) {

        }
    }

    /**
     * Nine-argument form that reuses name as the tag and delegates to the ten-argument
     * downloadImage.
     */
    public static boolean downloadImage(Context context, int maxSizeLimit, String uri,
                                        String urlText, String dir, String internalDir, String name, IDownloadPublisher<String> publisher, TaskInfo taskInfo) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(maxSizeLimit), uri, urlText, dir, internalDir, name, publisher, taskInfo}, null, changeQuickRedirect, true, 4077, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, TaskInfo.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(maxSizeLimit), uri, urlText, dir, internalDir, name, publisher, taskInfo}, null, changeQuickRedirect, true, 4077, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, TaskInfo.class}, Boolean.TYPE);
        }
        return downloadImage(context, maxSizeLimit, uri, urlText, dir, internalDir, name, publisher, name, taskInfo);
    }

    /***
     * Download image from url
     * @param dir file save directory.
     * @param name file name.
     */
    public static boolean downloadImageWithRetry(Context context, int maxSizeLimit, String uri,
                                                 List<ImageUrlInfo> urlList, String dir, String internalDir, String name, IDownloadPublisher<String> publisher, String tag,
                                                 TaskInfo taskInfo) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(maxSizeLimit), uri, urlList, dir, internalDir, name, publisher, tag, taskInfo}, null, changeQuickRedirect, true, 4079, new Class[]{Context.class, Integer.TYPE, String.class, List.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(maxSizeLimit), uri, urlList, dir, internalDir, name, publisher, tag, taskInfo}, null, changeQuickRedirect, true, 4079, new Class[]{Context.class, Integer.TYPE, String.class, List.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE);
        }
        // Stays false unless downloadFile succeeds, and is the value returned when the loop ends
        // by break or by running out of urls.
        boolean result = false;
        // A zero or negative limit falls back to the same 20,971,520-byte default.
        if ((maxSizeLimit <= 0)) {
            maxSizeLimit = 20 * 1024 * 1024;
        }
        // A null or empty url list returns false at once without touching the network.
        if(urlList != null && !urlList.isEmpty()){

            int retryCount = 0;

            for (ImageUrlInfo urlInfo : urlList) {
                // Null entries and blank urls are skipped and do not count as an attempt.
                if (urlInfo == null || StringUtils.isEmpty(urlInfo.mUrl)) {
                    continue;
                }
                // Only non-empty urls are counted, so with urls [a, "", b, c, d] the tries are a,
                // b and c, and d is never reached.
                retryCount++;
                if (retryCount > 3) {
                    break;
                }

                String urlString = urlInfo.mUrl;
                boolean isDebug = Logger.debug();
                String tmpDir = dir;
                String tmpFileName = name;
                String[] outRealUrl = new String[1];
                int[] outContentLen = new int[1];
                long beginTime = System.currentTimeMillis();
                try {
                    // With a context, lost connectivity stops the whole loop and the method
                    // returns false.
                    if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                        break;
                    }
                    // outRealUrl and outContentLen are one-element arrays passed in as output
                    // slots.
                    result = NetworkUtils.downloadFile(maxSizeLimit, urlString, dir, internalDir, name,
                            publisher, tag, taskInfo, urlInfo.mHeaders, outRealUrl, outContentLen);
                    long timeCost = System.currentTimeMillis() - beginTime;
                    // A false result ends the method right away, so later urls are tried only
                    // after an exception.
                    if (!result) {
                        return result;
                    }

                    // The file at dir/name is measured and a non-empty length is added to
                    // M_DOWNLOAD_SIZE; errors here are swallowed so they cannot turn a finished
                    // download into a failure.
                    try {
                        File tmpFile = new File(tmpDir, tmpFileName);
                        if (tmpFile.isFile()) {
                            long length = tmpFile.length();
                            if (length > 0) {
                                M_DOWNLOAD_SIZE.addAndGet(length);
                                // The file length is used only when no content length came back,
                                // and only if it fits in an int.
                                if (outContentLen[0] <= 0) {
                                    if ((length < Integer.MAX_VALUE)) {
                                        outContentLen[0] = (int) length;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                } catch (Throwable exception) {
                    // Only these network-type failures move on to the next url; SocketException
                    // and SocketTimeoutException are IOException subclasses. Any other Throwable
                    // is rethrown to the caller.
                    boolean hit = (exception instanceof SocketException) ||
                            (exception instanceof IOException) ||
                            (exception instanceof SocketTimeoutException) ||
                            (exception instanceof HttpResponseException);
                    if (!hit) {
                        throw exception;
                    }
                    // With a null context the catch moves on to the next url without a
                    // connectivity check.
                    if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                        break;
                    }
                    continue;
                }//catch

                // A successful download returns true without trying the remaining urls.
                return result;

            }
        }else{
            return false;
        }

        return result;
    }


    /**
     * Running total of downloaded bytes, shared by all calls and threads.
     */
    private static final AtomicLong M_DOWNLOAD_SIZE = new AtomicLong();
    public static boolean downloadImage(Context context, int maxSizeLimit, String uri,
                                        String urlText, String dir, String internalDir, String name, IDownloadPublisher<String> publisher, String tag,
                                        TaskInfo taskInfo) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(maxSizeLimit), uri, urlText, dir, internalDir, name, publisher, tag, taskInfo}, null, changeQuickRedirect, true, 4078, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(maxSizeLimit), uri, urlText, dir, internalDir, name, publisher, tag, taskInfo}, null, changeQuickRedirect, true, 4078, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE);
        }
        // The candidate list built by extractImageUrlList goes to the retry method, which returns
        // false for a null or empty list.
        List<ImageUrlInfo> urlList = ImageInfo.extractImageUrlList(uri, urlText);
        return downloadImageWithRetry(context, maxSizeLimit, uri, urlList, dir, internalDir, name, publisher, tag, taskInfo);
    }
}
