/*
 * Downloads an image or a video by trying candidate urls from a list in turn, counting at most
 * three non-empty entries. The public image and video entry points build that list with
 * ImageInfo.extractImageUrlList and hand it to the matching retry method. Each retry method calls
 * NetworkUtils for the transfer, passing that url's own headers. Before each attempt the network
 * is checked when a context is given, and an unavailable network stops the loop with false. A
 * successful image download whose saved file is non-empty also adds the file's size to the shared
 * download-size counter in ImageManagerCacheController. Image attempts rethrow errors that are not
 * network-type, while video attempts swallow every error.
 */
package com.ss.android.ugc.core.image;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.client.HttpResponseException;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.client.RedirectHandler;

public class Downloader {

    /**
     * Shorter overload that passes query a second time as the file-name suffix.
     */
    public static boolean downloadImage(final Context context, int flags, final String url, String urlList,
                                        String host, String path, String query, IDownloadPublisher<String> callback,
                                        TaskInfo taskInfo) throws Throwable {
        return downloadImage(context, flags, url, urlList, host, path, query, callback, query, taskInfo);
    }

    /**
     * Builds the candidate list from url and urlList with ImageInfo.extractImageUrlList, then runs
     * the retry loop with the given suffix.
     */
    public static boolean downloadImage(final Context context, int flags, final String url, String urlList,
                                        String host, String path, String query, IDownloadPublisher<String> callback,
                                        String fileNameSuffix, TaskInfo taskInfo) throws Throwable {
        return downloadImageWithRetry(context, flags, url, ImageInfo.extractImageUrlList(url, urlList), host, path, query, callback, fileNameSuffix, taskInfo);
    }

    /**
     * Returns true only if a NetworkUtils.downloadFile call returned true; a null or empty list
     * returns false with no attempt. A false return from downloadFile also ends the loop, because
     * the break follows any call that does not throw.
     */
    public static boolean downloadImageWithRetry(final Context context, int flags,
                                                 final String url, List<ImageUrlInfo> urlInfoList,
                                                 String host, String path, String query,
                                                 IDownloadPublisher<String> callback, String fileNameSuffix,
                                                 TaskInfo taskInfo) throws Throwable {
        boolean result = false;

        int retryCount = 0;
        // A non-positive flags value is replaced by 20 << 20, which is 20971520; positive values
        // pass through unchanged.
        if (flags <= 0) {
            flags = 20 << 20;
        }

        if (urlInfoList == null || urlInfoList.isEmpty()) {
            return result;
        }
        // Try at most three non-empty urls; only network errors move on to the next one.
        for (ImageUrlInfo urlInfo : urlInfoList) {
            if (urlInfo == null) {
                continue;
            }

            String targetUrl = urlInfo.mUrl;
            if (StringUtils.isEmpty(targetUrl)) {
                continue;
            }

            // Null entries and empty urls are skipped before counting, so for [null, "", a, b, c,
            // d] only a, b and c are tried and d makes the count 4, which breaks.
            retryCount++;
            if (retryCount > 3) {
                break;
            }

            if (Logger.debug()) {
            }

            // Fresh one-element arrays are created for each attempt and given to NetworkUtils as
            // output slots, so nothing from an earlier url carries over.
            String[] md5 = new String[1];
            int[] expectedLengthHolder = new int[1];
            try {
                // When context is null the availability check is skipped and the download is
                // attempted anyway.
                if (!StringUtils.isEmpty(targetUrl) && context != null && !NetworkUtils.isNetworkAvailable(context)) {
                    result = false;
                    break;
                }
                result = NetworkUtils.downloadFile(flags, targetUrl, host, path, query, callback, fileNameSuffix, taskInfo,
                        urlInfo.mHeaders, md5, expectedLengthHolder);
                if (result) {
                    try {
                        // The saved file is looked up with host as the parent directory and query
                        // as the child name; if it is missing or this block throws, result stays
                        // true.
                        File localFile = new File(host, query);
                        if (localFile.isFile()) {
                            long localLen = localFile.length();
                            if (localLen > 0) {
                                // Only positive lengths are added, so an empty file leaves the
                                // shared counter unchanged.
                                ImageManagerCacheController.mDownloadSize.addAndGet(localLen);
                                if (expectedLengthHolder[0] <= 0
                                        && localLen < Integer.MAX_VALUE) {
                                    expectedLengthHolder[0] = (int) localLen;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            } catch (Throwable t) {
                // These error types decide between stopping and trying the next url; any other
                // throwable is rethrown to the caller as is.
                boolean toRetry = t instanceof SocketException
                        || t instanceof IOException
                        || t instanceof SocketTimeoutException
                        || t instanceof HttpResponseException;
                if (toRetry) {
                    // Without a context, availability cannot be checked, so a network error ends
                    // the loop with false instead of moving on.
                    if (context == null) {
                        result = false;
                        break;
                    }
                    // With a context and the network available, control falls through to the next
                    // candidate url.
                    if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                        result = false;
                        break;
                    }
                } else {
                    throw t;
                }
            }
        }

        return result;
    }

    /**
     * The candidate list is built from url and host, so host serves as the url-list source here.
     */
    public static boolean downloadVideo(final Context context, int flags, final String url,
                                        String host, StringBuffer videoUrl, StringBuffer pathHolder,
                                        StringBuffer typeHolder,
                                        IDownloadPublisher<String> callback,
                                        String etag, TaskInfo taskInfo, RedirectHandler redirectHandler) throws Throwable {
        return downloadVideoWithRetry(context, flags, url,
                ImageInfo.extractImageUrlList(url, host),
                videoUrl, pathHolder, typeHolder, callback, etag, taskInfo, redirectHandler);
    }

    /**
     * Returns true only when NetworkUtils.downloadVideo returns true; the same videoUrl,
     * pathHolder and typeHolder buffers are forwarded on every attempt.
     */
    public static boolean downloadVideoWithRetry(final Context context, int flags,
                                                 final String url,
                                                 List<ImageUrlInfo> urlInfoList,
                                                 StringBuffer videoUrl,
                                                 StringBuffer pathHolder, StringBuffer typeHolder,
                                                 IDownloadPublisher<String> callback,
                                                 String etag, TaskInfo taskInfo,
                                                 RedirectHandler redirectHandler) throws Throwable {
        boolean result = false;

        int retryCount = 0;
        // Same default as the image path: 20 << 20 when flags is zero or negative.
        if (flags <= 0) {
            flags = 20 << 20;
        }

        if (urlInfoList == null || urlInfoList.isEmpty()) {
            return result;
        }
        // Try at most three non-empty urls; any error moves on to the next one.
        for (ImageUrlInfo urlInfo : urlInfoList) {
            if (urlInfo == null) {
                continue;
            }

            String targetUrl = urlInfo.mUrl;
            if (StringUtils.isEmpty(targetUrl)) {
                continue;
            }

            retryCount++;
            if (retryCount > 3) {
                break;
            }

            if (Logger.debug()) {
            }

            String[] md5 = new String[1];
            int[] expectedLengthHolder = new int[1];

            try {
                // Same network gate as for images: an unavailable network ends the loop with
                // false, and a null context skips the check.
                if (!StringUtils.isEmpty(targetUrl) && context != null && !NetworkUtils.isNetworkAvailable(context)) {
                    result = false;
                    break;
                }
                result = NetworkUtils.downloadVideo(flags, targetUrl, videoUrl,
                        pathHolder, typeHolder, callback, etag, taskInfo, urlInfo.mHeaders,
                        md5, expectedLengthHolder, redirectHandler);
                // Any normal return, true or false, stops the loop; only a thrown error leads to
                // the next url.
                break;
            } catch (Throwable t) {
            }
        }

        return result;
    }

    /**
     * Only static methods are offered, so the class cannot be instantiated.
     */
    private Downloader() {
    }
}
