/*
 * Downloads a file over HTTP or HTTPS into a local path and reports progress to an UpdateHelper.
 * Each download makes up to four attempts. A failed read restarts the attempt with a Range header
 * from the byte count reached so far. Length and etag go to saveDownloadInfo once per fresh
 * response, and updateProgress is called after every buffer written. recursiveTracePath resolves
 * redirects by hand before the HTTPS and etag-aware downloads connect. A volatile cancel flag is
 * polled between steps, and the etag variant can keep a partial file so a later call resumes it
 * with If-Match.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class Downloader {
    /**
     * Read by the Robust patching library: when a patch is loaded, each method that checks it
     * through PatchProxy hands the call and its arguments to the patch and returns the patch's
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives saveDownloadInfo once per fresh response and updateProgress after each buffer, from
     * all three download methods.
     */
    final UpdateHelper mHelper;
    final Context mContext;
    /**
     * Volatile so a cancel() from another thread is seen by a running loop. It is never reset, so
     * once set, every later download on this instance stops at its first check.
     */
    volatile boolean mCanceled;

    public Downloader(UpdateHelper helper, Context context) {
        this.mHelper = helper;
        this.mContext = context;
    }

    public void cancel() {
        this.mCanceled = true;
    }

    /**
     * Only these four codes count as redirects; any other code, including other 3xx codes, is
     * treated as the final answer by recursiveTracePath.
     */
    private boolean needRedirect(int responseCode) {
        return responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307;
    }

    public String recursiveTracePath(String url) {
        // When a Robust patch covers this method, the patched result is returned and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 2070, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 2070, new Class[]{String.class}, String.class);
        }
        String result = url;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(result).openConnection();
            // Automatic following is off so the 3xx code and its Location header reach this code
            // instead of being followed inside HttpURLConnection.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setConnectTimeout(6000);
            httpURLConnection.setReadTimeout(6000);
            if (needRedirect(httpURLConnection.getResponseCode())) {
                // Tries the canonical header name first, then the lower-case spelling.
                String location = httpURLConnection.getHeaderField("Location");
                if (location == null) {
                    location = httpURLConnection.getHeaderField("location");
                }
                if (location.startsWith("http://") || location.startsWith("https://")) {
                    result = location;
                } else {
                    // relative redirect: resolve against the current url (protocol, host, port and path)
                    URL base = new URL(result);
                    result = new URL(base, location).toString();
                }
                // Each hop opens its own connection; this one is only disconnected in finally
                // after the deeper calls have returned.
                result = recursiveTracePath(result);
            } else {
                // The http-to-https upgrade applies only to the final URL, and only when it
                // contains ".apk".
                if (!TextUtils.isEmpty(result) && result.startsWith("http://") && result.contains(".apk")) {
                    result = result.replaceFirst("http://", "https://");
                }
            }

        } catch (MalformedURLException ex) {
            // Every failure yields null. The download callers pass this straight into new
            // URL(...), so their own outer catch turns it into a false result.
            result = null;
        } catch (IOException ex) {
            result = null;
        } catch (Exception ex) {
            result = null;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return result;
    }

    private boolean getUpdateForceHttps() {
        return false;
    }

    /**
     * Downloads over HTTPS, re-tracing redirects on each attempt. Returns true only if the stream
     * ended with the byte count equal to Content-Length, or with the length unknown. errorOut,
     * when non-empty, receives the last recorded exception.
     */
    public boolean downloadFileHttps(String url, String path, boolean saveFlag, Exception[] errorOut) {
        if (PatchProxy.isSupport(new Object[]{url, path, new Byte(saveFlag ? (byte) 1 : (byte) 0), errorOut}, this, changeQuickRedirect, false, 2071, new Class[]{String.class, String.class, Boolean.TYPE, Exception[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, path, new Byte(saveFlag ? (byte) 1 : (byte) 0), errorOut}, this, changeQuickRedirect, false, 2071, new Class[]{String.class, String.class, Boolean.TYPE, Exception[].class}, Boolean.TYPE)).booleanValue();
        }
        Exception exception = null;
        HttpsURLConnection httpsURLConnection = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Each read fills at most 4096 bytes, so progress is reported in steps of up to that
            // size.
            byte[] buff = new byte[4096];
            int downloaded = 0;
            int length = 0;
            File file = new File(path);
            // The output stream is opened once in append mode and kept across attempts, so a
            // resumed range continues writing where the previous attempt stopped.
            fileOutputStream = new FileOutputStream(file, true);
            int attempts = 0;
            boolean success = false;
            // up to 4 attempts, resuming with a Range header after a failed read
            retryLoop:
            while (attempts < 4) {
                // Redirects are already resolved by recursiveTracePath, so automatic following
                // stays off. The tracing request itself does not count as an attempt.
                httpsURLConnection = (HttpsURLConnection) new URL(recursiveTracePath(url)).openConnection();
                httpsURLConnection.setInstanceFollowRedirects(false);
                httpsURLConnection.setConnectTimeout(6000);
                httpsURLConnection.setReadTimeout(6000);
                // Checked before the attempt is counted. openConnection does not connect, so
                // stopping here sends no request, and finally disconnects the object.
                if (this.mCanceled) {
                    break;
                }
                attempts++;
                // After 10000 bytes the header is "bytes=10000-", and the check below then demands
                // a 206 reply.
                if (downloaded > 0) {
                    httpsURLConnection.addRequestProperty("Range", "bytes=" + downloaded + "-");
                }
                int responseCode;
                try {
                    // A failure to get the status is retried only while NetworkUtils reports a
                    // network; otherwise the loop ends. Each retry still uses up one of the four
                    // attempts.
                    responseCode = httpsURLConnection.getResponseCode();
                } catch (IOException ex) {
                    exception = ex;
                    if (NetworkUtils.isNetworkAvailable(this.mContext)) {
                        httpsURLConnection.disconnect();
                        continue;
                    }
                    break;
                } catch (Exception ex) {
                    exception = ex;
                    break;
                }
                if (this.mCanceled) {
                    break;
                }
                // A fresh start accepts only 200 and a resume only 206; anything else ends the
                // loop with no exception recorded, so errorOut is left unchanged.
                if ((downloaded == 0 && responseCode != 200) || (downloaded > 0 && responseCode != 206)) {
                    break;
                }
                // Headers are read only on the first good response. A Content-Length of 5000 sets
                // length 5000, and chunked transfer sets -1. A response with neither ends the
                // download, and a non-numeric length throws into the outer catch.
                if (downloaded == 0) {
                    String headerField = httpsURLConnection.getHeaderField("Transfer-Encoding");
                    if (headerField == null) {
                        headerField = null;
                    }
                    String contentLength = null;
                    if (headerField == null) {
                        contentLength = httpsURLConnection.getHeaderField("Content-Length");
                        if (contentLength != null) {
                            length = Integer.parseInt(contentLength);
                        }
                    } else {
                        length = -1;
                    }
                    if (contentLength == null && (headerField == null || !headerField.equalsIgnoreCase("chunked"))) {
                        break;
                    }
                    this.mHelper.saveDownloadInfo(length, "", saveFlag);
                }
                InputStream inputStream;
                try {
                    // Failing to open the body is handled like a failed status read: retried while
                    // the network is up, otherwise the loop stops.
                    inputStream = httpsURLConnection.getInputStream();
                } catch (IOException ex) {
                    exception = ex;
                    if (NetworkUtils.isNetworkAvailable(this.mContext)) {
                        httpsURLConnection.disconnect();
                        continue;
                    }
                    break;
                }
                while (true) {
                    int read;
                    try {
                        // A read error closes this attempt and jumps to the next one, which asks
                        // for the rest of the file with a Range header built from downloaded.
                        read = inputStream.read(buff);
                    } catch (IOException ex) {
                        exception = ex;
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                        httpsURLConnection.disconnect();
                        continue retryLoop;
                    }
                    if (read == -1) {
                        // End of stream is judged once, with no retry. With length 5000 and 4800
                        // bytes received, success is false and the file is deleted; an unknown
                        // length (-1) or zero always succeeds.
                        success = length <= 0 || length == downloaded;
                        httpsURLConnection.disconnect();
                        break retryLoop;
                    }
                    // Counted before the write; a failed write ends everything anyway, so the
                    // count never drives a later Range.
                    downloaded += read;
                    try {
                        fileOutputStream.write(buff, 0, read);
                    } catch (Exception ex) {
                        exception = ex;
                        httpsURLConnection.disconnect();
                        break retryLoop;
                    }
                    // give up on files larger than 100 MB
                    if (((long) downloaded) > 104857600L) {
                        httpsURLConnection.disconnect();
                        break retryLoop;
                    }
                    if (this.mCanceled) {
                        httpsURLConnection.disconnect();
                        break retryLoop;
                    }
                    // length is -1 for chunked responses, so the helper may receive an unknown
                    // total.
                    this.mHelper.updateProgress(downloaded, length);
                }
            }
            // Closed here and set to null so finally does not close it twice. A failure deletes
            // the whole file, including any bytes it held before this call, since it was opened
            // for appending.
            fileOutputStream.close();
            fileOutputStream = null;
            if (!success) {
                file.delete();
            }
            return success;
        } catch (Exception ex) {
            exception = ex;
            return false;
        } finally {
            // Only paths that stored an exception fill errorOut. A wrong status, cancel, the size
            // limit or a short stream leave the caller's slot as it was.
            if (errorOut != null && errorOut.length > 0 && exception != null) {
                errorOut[0] = exception;
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (httpsURLConnection != null) {
                try {
                    httpsURLConnection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Hands https URLs, checked after trimming but passed on untrimmed, to downloadFileHttps.
     * Others are fetched directly with HttpURLConnection's own redirect following and no tracing;
     * the retry, resume, header, limit and result rules match downloadFileHttps.
     */
    public boolean downloadFile(String url, String path, boolean saveFlag, Exception[] errorOut) {
        if (PatchProxy.isSupport(new Object[]{url, path, new Byte(saveFlag ? (byte) 1 : (byte) 0), errorOut}, this, changeQuickRedirect, false, 2069, new Class[]{String.class, String.class, Boolean.TYPE, Exception[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, path, new Byte(saveFlag ? (byte) 1 : (byte) 0), errorOut}, this, changeQuickRedirect, false, 2069, new Class[]{String.class, String.class, Boolean.TYPE, Exception[].class}, Boolean.TYPE)).booleanValue();
        }
        if (!TextUtils.isEmpty(url) && url.trim().startsWith("https://")) {
            return downloadFileHttps(url, path, saveFlag, errorOut);
        }
        if (getUpdateForceHttps() && !TextUtils.isEmpty(url) && url.startsWith("http://") && url.contains(".apk")) {
            return downloadFileHttps(url.replaceFirst("http://", "https://"), path, saveFlag, errorOut);
        }
        Exception exception = null;
        HttpURLConnection httpURLConnection = null;
        FileOutputStream fileOutputStream = null;
        try {
            byte[] buff = new byte[4096];
            int downloaded = 0;
            int length = 0;
            File file = new File(path);
            fileOutputStream = new FileOutputStream(file, true);
            int attempts = 0;
            boolean success = false;
            // up to 4 attempts, resuming with a Range header after a failed read
            retryLoop:
            while (attempts < 4) {
                httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                // HttpURLConnection does not follow a redirect that changes protocol, so an
                // http-to-https redirect arrives as a 3xx and fails the status check below.
                httpURLConnection.setInstanceFollowRedirects(true);
                httpURLConnection.setConnectTimeout(6000);
                httpURLConnection.setReadTimeout(6000);
                if (this.mCanceled) {
                    break;
                }
                attempts++;
                if (downloaded > 0) {
                    httpURLConnection.addRequestProperty("Range", "bytes=" + downloaded + "-");
                }
                int responseCode;
                try {
                    responseCode = httpURLConnection.getResponseCode();
                } catch (IOException ex) {
                    exception = ex;
                    if (NetworkUtils.isNetworkAvailable(this.mContext)) {
                        httpURLConnection.disconnect();
                        continue;
                    }
                    break;
                } catch (Exception ex) {
                    exception = ex;
                    break;
                }
                if (this.mCanceled) {
                    break;
                }
                if ((downloaded == 0 && responseCode != 200) || (downloaded > 0 && responseCode != 206)) {
                    break;
                }
                if (downloaded == 0) {
                    String headerField = httpURLConnection.getHeaderField("Transfer-Encoding");
                    if (headerField == null) {
                        headerField = null;
                    }
                    String contentLength = null;
                    if (headerField == null) {
                        contentLength = httpURLConnection.getHeaderField("Content-Length");
                        if (contentLength != null) {
                            length = Integer.parseInt(contentLength);
                        }
                    } else {
                        length = -1;
                    }
                    if (contentLength == null && (headerField == null || !headerField.equalsIgnoreCase("chunked"))) {
                        break;
                    }
                    // The etag argument is empty here; only the etag-aware overload stores a real
                    // one.
                    this.mHelper.saveDownloadInfo(length, "", saveFlag);
                }
                InputStream inputStream;
                try {
                    inputStream = httpURLConnection.getInputStream();
                } catch (IOException ex) {
                    exception = ex;
                    if (NetworkUtils.isNetworkAvailable(this.mContext)) {
                        httpURLConnection.disconnect();
                        continue;
                    }
                    break;
                }
                while (true) {
                    int read;
                    try {
                        read = inputStream.read(buff);
                    } catch (IOException ex) {
                        exception = ex;
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                        httpURLConnection.disconnect();
                        continue retryLoop;
                    }
                    if (read == -1) {
                        success = length <= 0 || length == downloaded;
                        httpURLConnection.disconnect();
                        break retryLoop;
                    }
                    downloaded += read;
                    try {
                        fileOutputStream.write(buff, 0, read);
                    } catch (Exception ex) {
                        exception = ex;
                        httpURLConnection.disconnect();
                        break retryLoop;
                    }
                    // give up on files larger than 100 MB
                    if (((long) downloaded) > 104857600L) {
                        httpURLConnection.disconnect();
                        break retryLoop;
                    }
                    if (this.mCanceled) {
                        httpURLConnection.disconnect();
                        break retryLoop;
                    }
                    this.mHelper.updateProgress(downloaded, length);
                }
            }
            // On failure the file is deleted, including content that existed before this call, as
            // in downloadFileHttps.
            fileOutputStream.close();
            fileOutputStream = null;
            if (!success) {
                file.delete();
            }
            return success;
        } catch (Exception ex) {
            exception = ex;
            return false;
        } finally {
            if (errorOut != null && errorOut.length > 0 && exception != null) {
                errorOut[0] = exception;
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Etag-aware download that can resume a file left by an earlier call. Failures are reported
     * only through a false result. keepPartial decides whether an unsuccessful run keeps the file
     * for a later resume.
     */
    public boolean downloadFile(String url, String path, String etag, int length, boolean saveFlag) {
        if (PatchProxy.isSupport(new Object[]{url, path, etag, new Integer(length), new Byte(saveFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2072, new Class[]{String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, path, etag, new Integer(length), new Byte(saveFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2072, new Class[]{String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        FileOutputStream fileOutputStream = null;
        HttpURLConnection httpURLConnection = null;
        byte[] bArr = new byte[4096];
        try {
            // keep the partial file for a later resume
            boolean keepPartial = false;
            boolean success = false;
            int downloaded = 0;
            File file = new File(path);
            // A path that exists but is not a regular file, such as a directory, must be
            // deletable; otherwise the call fails at once.
            if (file.exists() && !file.isFile() && !file.delete()) {
                return false;
            }
            boolean resume = false;
            if (etag != null && etag.length() != 0) {
                // resume only a recent file below 100 MB
                if (file.exists() && file.isFile() && System.currentTimeMillis() - file.lastModified() < 86400000L) {
                    long fileLength = file.length();
                    if (fileLength < 104857600L) {
                        resume = true;
                        // The length fits in an int because it is below 104857600.
                        downloaded = (int) fileLength;
                    }
                }
            } else if (file.exists() && !file.delete()) {
                return false;
            }
            String currentEtag;
            if (resume) {
                fileOutputStream = new FileOutputStream(file, true);
                currentEtag = etag;
            } else {
                fileOutputStream = new FileOutputStream(file);
                currentEtag = "";
            }
            int attempts = 0;
            // A single restart is allowed, and only when resuming. On resume, total comes from the
            // caller's length because the 206 reply's headers are not parsed; on a fresh start it
            // stays -1 until Content-Length arrives.
            boolean canRestart = downloaded > 0;
            int total = downloaded == 0 ? -1 : length;
            retryLoop:
            while (attempts < 4) {
                httpURLConnection = (HttpURLConnection) new URL(recursiveTracePath(url)).openConnection();
                httpURLConnection.setInstanceFollowRedirects(true);
                httpURLConnection.setConnectTimeout(6000);
                httpURLConnection.setReadTimeout(6000);
                if (this.mCanceled) {
                    break;
                }
                // Cleared at the start of every attempt, so a request that ends with a rejected
                // status deletes the file, even resumed bytes.
                keepPartial = false;
                attempts++;
                if (downloaded > 0) {
                    // If-Match makes the server reply 412 rather than send bytes from a changed
                    // file.
                    if (currentEtag != null && currentEtag.length() > 0) {
                        httpURLConnection.addRequestProperty("If-Match", currentEtag);
                    }
                    httpURLConnection.addRequestProperty("Range", "bytes=" + downloaded + "-");
                }
                int responseCode;
                try {
                    responseCode = httpURLConnection.getResponseCode();
                } catch (IOException ex) {
                    // Losing the status read keeps the partial file. Without a network the loop
                    // ends and the file stays for a later call.
                    keepPartial = true;
                    if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                        break;
                    }
                    httpURLConnection.disconnect();
                    continue;
                } catch (Exception ex) {
                    break;
                }
                // 412: the stored file no longer matches, start over once from the beginning
                if (responseCode == 412) {
                    if (canRestart) {
                        // Reopening without append truncates the file. Resetting downloaded and
                        // the etag makes the next attempt a plain request whose 200 reply sets a
                        // new etag and total.
                        fileOutputStream.close();
                        fileOutputStream = new FileOutputStream(file);
                        downloaded = 0;
                        currentEtag = "";
                        httpURLConnection.disconnect();
                        canRestart = false;
                        continue;
                    }
                    break;
                }
                // A rejected code, or a 412 after the one restart, ends with keepPartial false, so
                // the file is deleted.
                if ((downloaded == 0 && responseCode != 200) || (downloaded > 0 && responseCode != 206)) {
                    break;
                }
                if (downloaded == 0) {
                    // The fresh etag and total go to saveDownloadInfo so a later call can pass
                    // them back as etag and length to resume.
                    currentEtag = httpURLConnection.getHeaderField("Etag");
                    if (currentEtag == null) {
                        currentEtag = "";
                    }
                    String headerField = httpURLConnection.getHeaderField("Transfer-Encoding");
                    if (headerField == null) {
                        headerField = null;
                    }
                    String contentLength = null;
                    if (headerField == null) {
                        contentLength = httpURLConnection.getHeaderField("Content-Length");
                        if (contentLength != null) {
                            total = Integer.parseInt(contentLength);
                        }
                    } else {
                        total = -1;
                    }
                    if (contentLength == null && (headerField == null || !headerField.equalsIgnoreCase("chunked"))) {
                        break;
                    }
                    this.mHelper.saveDownloadInfo(total, currentEtag, saveFlag);
                }
                // From here on, a cancel, a stream failure, a read error that uses up the
                // attempts, the size limit or a short stream all leave the partial file in place.
                keepPartial = true;
                if (this.mCanceled) {
                    break;
                }
                InputStream inputStream;
                try {
                    inputStream = httpURLConnection.getInputStream();
                } catch (IOException ex) {
                    // No exception is recorded here; the retry follows the same network check as
                    // the status read.
                    if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                        break;
                    }
                    httpURLConnection.disconnect();
                    continue;
                }
                while (true) {
                    int read;
                    try {
                        read = inputStream.read(bArr);
                    } catch (IOException ex) {
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                        httpURLConnection.disconnect();
                        continue retryLoop;
                    }
                    if (read == -1) {
                        // With a caller length of 10000000 and a resume at 3000000, success needs
                        // exactly 7000000 more bytes. A total of zero or -1 always succeeds.
                        success = total <= 0 || total == downloaded;
                        httpURLConnection.disconnect();
                        break retryLoop;
                    }
                    try {
                        downloaded += read;
                        fileOutputStream.write(bArr, 0, read);
                    } catch (Exception ex) {
                        // A failed write clears keepPartial, so the file is deleted rather than
                        // resumed later.
                        httpURLConnection.disconnect();
                        keepPartial = false;
                        break retryLoop;
                    }
                    if (((long) downloaded) > 104857600L) {
                        httpURLConnection.disconnect();
                        break retryLoop;
                    }
                    if (this.mCanceled) {
                        httpURLConnection.disconnect();
                        break retryLoop;
                    }
                    this.mHelper.updateProgress(downloaded, total);
                }
            }
            fileOutputStream.close();
            fileOutputStream = null;
            // The file is deleted only when the download failed and no partial data is kept for
            // resuming.
            if (!success && !keepPartial) {
                file.delete();
            }
            return success;
        } catch (Exception ex) {
            // Exceptions return false without touching the file, so a partial file may remain on
            // disk.
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
