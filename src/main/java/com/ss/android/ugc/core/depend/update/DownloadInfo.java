/*
 * Package-private holder of a download's total length and the bytes received so far.
 */
package com.ss.android.ugc.core.depend.update;

public class DownloadInfo {
    long contentLength;
    long byteSoFar;
}
