// Stand-in for the maker's common SDK (com.ss.android.common.util NetworkUtils): connectivity
// queries, the app's hooks for request monitoring, DNS and server commands, and the plain HTTP
// work of the legacy network stack (GET, POST, downloads to files) done with HttpURLConnection.
// Its API requests (GET, POST) follow ttnet's "ttnet.host" setting (see NetworkClient).
package com.ss.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.common.applog.AppLog;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.NameValuePair;

import org.apache.http.client.RedirectHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

public class NetworkUtils {
    public enum NetworkType {
        NONE, MOBILE, MOBILE_2G, MOBILE_3G, WIFI, MOBILE_4G
    }

    public enum CompressType {
        NONE, GZIP, DEFLATER
    }

    /** What the network stack learned about one request, for monitoring. */
    public static class HttpRequestInfo {
        public String remoteIp;
    }

    /** The app's request monitor. */
    public interface MonitorProcessHook {
        boolean isMonitorEnable();

        void monitorApiOk(long startTime, long elapsedRealTime, String serviceUrl, String logId, HttpRequestInfo info);

        void monitorApiError(long startTime, long elapsedRealTime, String serviceUrl, String logId, HttpRequestInfo info,
                Throwable throwable);
    }

    /** Resolves host names the app's own way when DNS mapping is on. */
    public interface ApiRequestInterceptor {
        List<InetAddress> resolveInetAddresses(String host) throws Exception;
    }

    /** Receives commands the server sends in a response header. */
    public interface CommandListener {
        String getHeaderKey();

        void onCommandReceived(List<String> values);
    }

    /** The request a stream being saved belongs to, so it can be aborted. */
    public interface RequestHandler {
        URI getURI();

        void abort();
    }

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 15000;
    private static final int BUFFER = 8192;

    private static Context sAppContext;
    private static MonitorProcessHook sMonitorHook;
    private static ApiRequestInterceptor sApiRequestInterceptor;
    private static CommandListener sCommandListener;
    private static boolean sUseDnsMapping;
    private static String sShareCookieHost;
    private static String sUserAgent;

    private NetworkUtils() {
    }

    // ---- settings the app makes ----

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void setMonitorProcessHook(MonitorProcessHook hook) {
        sMonitorHook = hook;
    }

    public static ApiRequestInterceptor getApiRequestInterceptor() {
        return sApiRequestInterceptor;
    }

    public static CommandListener getCommandListener() {
        return sCommandListener;
    }

    public static boolean getUseDnsMapping() {
        return sUseDnsMapping;
    }

    public static void setShareCookieHost(String host) {
        sShareCookieHost = host;
    }

    public static String getShareCookieHost() {
        return sShareCookieHost;
    }

    public static String getUserAgent() {
        return sUserAgent;
    }

    /** The cookies the WebView holds for the shared host, as "name=value" strings. */
    public static List<String> getShareCookie(CookieManager cookieManager, String host) {
        List<String> cookies = new ArrayList<>();
        if (cookieManager == null || TextUtils.isEmpty(host)) {
            return cookies;
        }
        String domain = host.startsWith(".") ? host.substring(1) : host;
        String all = cookieManager.getCookie("http://" + domain);
        if (!TextUtils.isEmpty(all)) {
            for (String cookie : all.split(";")) {
                if (!TextUtils.isEmpty(cookie.trim())) {
                    cookies.add(cookie.trim());
                }
            }
        }
        return cookies;
    }

    // ---- connectivity ----

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetworkType.WIFI;
    }

    /** True on a cellular connection (any generation), false on wifi or offline. */
    public static boolean isMobile(Context context) {
        NetworkType type = getNetworkType(context);
        return type != NetworkType.NONE && type != NetworkType.WIFI;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.MOBILE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.MOBILE_3G;
            default:
                return NetworkType.MOBILE;
        }
    }

    /** The access type as the servers name it: wifi, 2g, 3g, 4g, mobile or empty when offline. */
    public static String getNetworkAccessType(Context context) {
        switch (getNetworkType(context)) {
            case WIFI:
                return "wifi";
            case MOBILE_2G:
                return "2g";
            case MOBILE_3G:
                return "3g";
            case MOBILE_4G:
                return "4g";
            case MOBILE:
                return "mobile";
            default:
                return "";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    // ---- responses ----

    public static String addCommonParams(String url, boolean includeOS) {
        return AppLog.addCommonParams(url, includeOS);
    }

    /** Hears each response; nothing here uses the server's clock that it may carry. */
    public static void handleTimeStampFromResponse(String response) {
    }

    public static void handleApiOk(String url, long duration, HttpRequestInfo info) {
        MonitorProcessHook hook = sMonitorHook;
        if (hook != null && hook.isMonitorEnable()) {
            hook.monitorApiOk(System.currentTimeMillis() - duration, duration, url, null, info);
        }
    }

    public static void handleApiError(String url, Throwable error, long duration, HttpRequestInfo info) {
        MonitorProcessHook hook = sMonitorHook;
        if (hook != null && hook.isMonitorEnable()) {
            hook.monitorApiError(System.currentTimeMillis() - duration, duration, url, null, info, error);
        }
    }

    // ---- requests ----

    public static String executeGet(int maxLength, String url) throws Exception {
        return executeGet(maxLength, url, null);
    }

    public static String executeGet(int maxLength, String url, List<NameValuePair> headers) throws Exception {
        HttpURLConnection connection = open(NetworkClient.targetUrl(url).toString(), headers);
        try {
            check(connection);
            return read(connection.getInputStream(), maxLength);
        } finally {
            connection.disconnect();
        }
    }

    /** A GET with the legacy options; addCommonParams adds the common query parameters first. */
    public static String executeGet(int flag, int maxLength, String url, boolean addCommonParams, boolean isApi,
            List<Header> headers, String[] outRealUrl, boolean followRedirects) throws Exception {
        String target = addCommonParams ? addCommonParams(url, isApi) : url;
        HttpURLConnection connection = open(NetworkClient.targetUrl(target).toString(), headers);
        connection.setInstanceFollowRedirects(followRedirects);
        try {
            check(connection);
            if (outRealUrl != null && outRealUrl.length > 0) {
                outRealUrl[0] = connection.getURL().toString();
            }
            return read(connection.getInputStream(), maxLength);
        } finally {
            connection.disconnect();
        }
    }

    public static String executePost(int maxLength, String url, byte[] content, CompressType compressType,
            String contentType) throws Exception {
        HttpURLConnection connection = open(NetworkClient.targetUrl(url).toString(), null);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            byte[] body = content == null ? new byte[0] : content;
            if (compressType == CompressType.GZIP) {
                connection.setRequestProperty("Content-Encoding", "gzip");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                    gzip.write(body);
                }
                body = bytes.toByteArray();
            } else if (compressType == CompressType.DEFLATER) {
                connection.setRequestProperty("Content-Encoding", "deflate");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (DeflaterOutputStream deflate = new DeflaterOutputStream(bytes)) {
                    deflate.write(body);
                }
                body = bytes.toByteArray();
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            check(connection);
            return read(connection.getInputStream(), maxLength);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Downloads url into dir/name, through internalDir/name.tmp (or dir when internalDir is empty),
     * reporting progress under tag. outRealUrl[0] gets the url after redirects, outLength[0] the
     * length of the file. False when canceled or larger than maxLength (when maxLength > 0).
     */
    public static boolean downloadFile(int maxLength, String url, String dir, String internalDir, String name,
            IDownloadPublisher<String> publisher, String tag, TaskInfo taskInfo, List<NameValuePair> headers,
            String[] outRealUrl, int[] outLength) throws Exception {
        HttpURLConnection connection = open(url, headers);
        try {
            check(connection);
            if (outRealUrl != null && outRealUrl.length > 0) {
                outRealUrl[0] = connection.getURL().toString();
            }
            long length = connection.getContentLength();
            if (maxLength > 0 && length > maxLength) {
                return false;
            }
            String tempDir = TextUtils.isEmpty(internalDir) ? dir : internalDir;
            boolean ok = save(connection.getInputStream(), length, maxLength, tempDir, name + ".tmp", publisher, tag,
                    taskInfo);
            if (!ok) {
                return false;
            }
            File temp = new File(tempDir, name + ".tmp");
            File target = new File(dir, name);
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                return false;
            }
            if (outLength != null && outLength.length > 0) {
                outLength[0] = (int) target.length();
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Downloads a video to the folder host into a file named after the url's MD5; pathHolder gets
     * the file's path, typeHolder the content type, videoUrl the url after redirects, md5[0] the file's MD5.
     */
    public static boolean downloadVideo(int flags, String url, StringBuffer videoUrl, StringBuffer pathHolder,
            StringBuffer typeHolder, IDownloadPublisher<String> publisher, String etag, TaskInfo taskInfo,
            List<NameValuePair> headers, String[] md5, int[] expectedLength, RedirectHandler redirectHandler) throws Exception {
        HttpURLConnection connection = open(url, headers);
        try {
            if (!TextUtils.isEmpty(etag)) {
                connection.setRequestProperty("If-None-Match", etag);
            }
            check(connection);
            int length = connection.getContentLength();
            if (expectedLength != null && expectedLength.length > 0) {
                expectedLength[0] = length;
            }
            String dir = pathHolder != null && pathHolder.length() > 0 ? pathHolder.toString()
                    : (sAppContext != null ? sAppContext.getCacheDir().getPath() : System.getProperty("java.io.tmpdir"));
            String name = com.bytedance.common.utility.DigestUtils.md5Hex(url);
            if (!save(connection.getInputStream(), length, 0, dir, name, publisher, url, taskInfo)) {
                return false;
            }
            if (videoUrl != null) {
                videoUrl.setLength(0);
                videoUrl.append(connection.getURL().toString());
            }
            if (pathHolder != null) {
                pathHolder.setLength(0);
                pathHolder.append(new File(dir, name).getPath());
            }
            if (md5 != null && md5.length > 0) {
                md5[0] = com.bytedance.common.utility.DigestUtils.md5Hex(readAll(new File(dir, name)));
            }
            if (typeHolder != null && connection.getContentType() != null) {
                typeHolder.setLength(0);
                typeHolder.append(connection.getContentType());
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }

    /** Saves a response body into dir/name; the request is aborted when the task is canceled. */
    public static boolean stream2File(InputStream in, long length, RequestHandler request, int flag, String dir,
            String name, String postData, IDownloadPublisher<String> publisher, String encoding, TaskInfo taskInfo)
            throws IOException {
        boolean ok = save(in, length, 0, dir, name, publisher, request != null && request.getURI() != null
                ? request.getURI().toString() : name, taskInfo);
        if (!ok && request != null && taskInfo != null && taskInfo.isCanceled()) {
            request.abort();
        }
        return ok;
    }

    /** Reads a response body into memory; null when it is longer than maxLength (when > 0). */
    public static byte[] stream2ByteArray(int maxLength, InputStream in, long length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(length > 0 && length < Integer.MAX_VALUE ? (int) length : BUFFER);
        byte[] buffer = new byte[BUFFER];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (maxLength > 0 && out.size() > maxLength) {
                    return null;
                }
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    // ---- helpers ----

    /** Headers come as legacy Header or NameValuePair objects. */
    private static HttpURLConnection open(String url, List<?> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        if (!TextUtils.isEmpty(sUserAgent)) {
            connection.setRequestProperty("User-Agent", sUserAgent);
        }
        if (headers != null) {
            for (Object header : headers) {
                if (header instanceof Header && ((Header) header).getName() != null) {
                    connection.setRequestProperty(((Header) header).getName(), ((Header) header).getValue());
                } else if (header instanceof NameValuePair && ((NameValuePair) header).getName() != null) {
                    connection.setRequestProperty(((NameValuePair) header).getName(), ((NameValuePair) header).getValue());
                }
            }
        }
        return connection;
    }

    private static void check(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            throw new com.ss.android.http.legacy.client.HttpResponseException(code, connection.getResponseMessage());
        }
    }

    private static String read(InputStream in, int maxLength) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (maxLength > 0 && out.size() > maxLength) {
                    throw new IOException("response longer than " + maxLength);
                }
            }
        } finally {
            in.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new java.io.FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static boolean save(InputStream in, long length, int maxLength, String dir, String name,
            IDownloadPublisher<String> publisher, String key, TaskInfo taskInfo) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(folder, name);
        boolean done = false;
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[BUFFER];
            long total = 0;
            int lastProgress = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (taskInfo != null && taskInfo.isCanceled()) {
                    return false;
                }
                out.write(buffer, 0, n);
                total += n;
                if (maxLength > 0 && total > maxLength) {
                    return false;
                }
                if (publisher != null && length > 0) {
                    int progress = (int) (total * 100 / length);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        publisher.publishProgress(progress, key);
                    }
                }
            }
            done = true;
            return true;
        } finally {
            in.close();
            if (!done) {
                target.delete();
            }
        }
    }
}
