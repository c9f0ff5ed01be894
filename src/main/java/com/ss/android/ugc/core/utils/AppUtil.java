/*
 * Static helpers for app code. They map network failures to integer error codes, convert between
 * media file paths and MediaStore image uris, and check whether a package is installed or in the
 * foreground. They also open ad or deep-link urls, build in-app browser intents, load WebView
 * pages with headers, report permission popups, and download images with limited retry. Overloads
 * of startAdsAppActivity, loadWebViewUrl and downloadImage fill in defaults and pass the call to
 * the fullest variant. Intent data and content queries go through AppUtil$_lancet. Every method
 * other than getImgPathFromUri first offers the call to PatchProxy.
 */
package com.ss.android.ugc.core.utils;

import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.UrlBuilder;
import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.config.AppConfig;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.http.legacy.client.HttpResponseException;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.image.ImageInfo;
import com.ss.android.ugc.core.image.ImageUrlInfo;
import com.ss.android.ugc.core.schema.SchemaUriUtil;
import com.ss.android.ugc.core.schema.SchemaUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class AppUtil {
    /**
     * Shared by each PatchProxy.isSupport check in this class. When a patch applies, that method
     * returns the value from accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private AppUtil() {
    }

    /**
     * Reads the package name from the context held by ResUtil, so ResUtil must already have a
     * context when this is called.
     */
    public static String getHsPackageName() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3858, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3858, new Class[0], String.class) : ResUtil.getContext().getPackageName();
    }

    /**
     * Asks the PackageManager for the package with flags 0. NameNotFoundException becomes false;
     * any other exception propagates to the caller.
     */
    public static boolean isAppInstalled(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, null, changeQuickRedirect, true, 3857, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{packageName}, null, changeQuickRedirect, true, 3857, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        PackageInfo packageInfo;
        try {
            packageInfo = ResUtil.getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException unused) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    public static boolean isHttpUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 3862, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 3862, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (StringUtils.isEmpty(url)) {
            return false;
        } else {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only the exact string "1" is true. For example "true", "yes", " 1" and null all give false.
     */
    public static boolean optBoolean(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, 3870, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, 3870, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (StringUtils.isEmpty(value)) {
            return false;
        } else {
            return "1".equals(value);
        }
    }

    /**
     * Loads with no explicit referer and with the default referer allowed. The 4-argument overload
     * then decides the Referer header from whether the url is http(s).
     */
    public static void loadWebViewUrl(String url, WebView webView) {
        if (PatchProxy.isSupport(new Object[]{url, webView}, null, changeQuickRedirect, true, 3863, new Class[]{String.class, WebView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, webView}, null, changeQuickRedirect, true, 3863, new Class[]{String.class, WebView.class}, Void.TYPE);
        } else {
            loadWebViewUrl(url, webView, null, true);
        }
    }

    /**
     * Falls back to defaultValue for null, empty or unparsable input. For example "12" gives 12,
     * "abc" gives the default, and "99999999999" overflows int, so parseInt throws and the default
     * is returned.
     */
    private static int optInteger(String value, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{value, new Integer(defaultValue)}, null, changeQuickRedirect, true, 3871, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{value, new Integer(defaultValue)}, null, changeQuickRedirect, true, 3871, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (StringUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                return Integer.parseInt(value);
            } catch (Exception unused) {
                return defaultValue;
            }
        }
    }

    /**
     * Same as the 3-argument form with no fallback package name. This means only openUrl can be
     * acted on.
     */
    public static boolean startAdsAppActivity(Context context, String openUrl) {
        if (PatchProxy.isSupport(new Object[]{context, openUrl}, null, changeQuickRedirect, true, 3866, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, openUrl}, null, changeQuickRedirect, true, 3866, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        return startAdsAppActivity(context, openUrl, null);
    }

    /**
     * Maps a throwable from a request to an integer code. When the device reports no network, the
     * socket codes 15 and 14 are replaced by 12. A null context skips that network check.
     */
    public static int checkApiException(Context context, Throwable throwable) {
        int errorCode;
        if (PatchProxy.isSupport(new Object[]{context, throwable}, null, changeQuickRedirect, true, 3856, new Class[]{Context.class, Throwable.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, throwable}, null, changeQuickRedirect, true, 3856, new Class[]{Context.class, Throwable.class}, Integer.TYPE)).intValue();
        }
        // The order of the tests matters. SocketTimeoutException, SSLPeerUnverifiedException and
        // SocketException are IOException subclasses, so the specific checks must come before the
        // generic IOException test at the end. Otherwise they would all become 15.
        if (throwable instanceof ConnectTimeoutException) {
            errorCode = 13;
        } else if (throwable instanceof SocketTimeoutException) {
            errorCode = 14;
        } else if (throwable instanceof SocketException) {
            errorCode = 15;
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            errorCode = 21;
        } else if (throwable instanceof HttpResponseException) {
            // Status 503 gives 19; any other HTTP status carried by the exception gives 16.
            int statusCode = ((HttpResponseException) throwable).getStatusCode();
            if (statusCode == 503) {
                errorCode = 19;
            } else {
                errorCode = 16;
            }
        } else if (throwable instanceof IOException) {
            errorCode = 15;
        } else {
            errorCode = 18;
        }
        // Example: a SocketTimeoutException (14) while NetworkUtils reports no connection returns
        // 12. An SSL failure (21) keeps its code regardless of connectivity.
        if (context != null && (errorCode == 15 || errorCode == 14)) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                errorCode = 12;
            }
        }
        return errorCode;
    }

    /**
     * Finds the MediaStore external image row whose _data column equals path, and returns the
     * content uri with that row's _id appended. For example, id "42" gives
     * EXTERNAL_CONTENT_URI/42. Returns null for an empty path or when no row matches.
     */
    public static Uri convertPathToUri(Context context, String path) {
        if (PatchProxy.isSupport(new Object[]{context, path}, null, changeQuickRedirect, true, 3859, new Class[]{Context.class, String.class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{context, path}, null, changeQuickRedirect, true, 3859, new Class[]{Context.class, String.class}, Uri.class);
        } else if (StringUtils.isEmpty(path)) {
            return null;
        } else {
            Cursor cursor = null;
            Uri uri = null;
            try {
                cursor = AppUtil$_lancet.com_ss_android_ugc_core_lancet_privacy_ContentResolverLancet_query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data= ?", new String[]{path}, null);
                if (cursor.moveToFirst()) {
                    uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(cursor.getString(0)));
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception unused) {
                if (cursor != null) {
                    cursor.close();
                }
                return uri;
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            return uri;
        }
    }

    /**
     * Returns true only when two conditions hold together. First, a process with importance 100
     * (RunningAppProcessInfo.IMPORTANCE_FOREGROUND) lists the package. Second, the app's activity
     * monitor currently has an activity. A foreground process with no tracked activity therefore
     * gives false, and so does any exception thrown while querying.
     */
    public static boolean isForegroundApp(Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, null, changeQuickRedirect, true, 3855, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, packageName}, null, changeQuickRedirect, true, 3855, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (StringUtils.isEmpty(packageName)) {
            return false;
        } else {
            try {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
                if (runningAppProcesses == null) {
                    return false;
                }
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    if (runningAppProcessInfo.importance == 100 && runningAppProcessInfo.pkgList != null && runningAppProcessInfo.pkgList.length != 0) {
                        String[] pkgList = runningAppProcessInfo.pkgList;
                        for (String pkgName : pkgList) {
                            if (packageName.equals(pkgName) && Graph.depends().activityMonitor().currentActivity() != null) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            } catch (Exception unused) {
                return false;
            }
        }
    }

    /**
     * Turns a uri into a file path or url string.
     */
    public static String convertUriToPath(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, true, 3860, new Class[]{Context.class, Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, true, 3860, new Class[]{Context.class, Uri.class}, String.class);
        } else if (uri == null) {
            return null;
        } else {
            // On KitKat and later, UriUtils.formatUri gets the first try. Its result is used
            // whenever it is non-empty, before any scheme checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String formatUri = UriUtils.formatUri(context, uri);
                if (!TextUtils.isEmpty(formatUri)) {
                    return formatUri;
                }
            }
            String scheme = uri.getScheme();
            // A missing scheme or "file" returns uri.getPath(). "http" returns the whole uri
            // string. "content" is resolved through MediaStore. Any other scheme, "https"
            // included, returns null.
            if (!StringUtils.isEmpty(scheme) && !"file".equals(scheme)) {
                return "http".equals(scheme) ? uri.toString() : "content".equals(scheme) ? getImgPathFromUri(context, uri) : null;
            }
            return uri.getPath();
        }
    }

    /**
     * Two-step lookup of the _data column that returns "" when neither step finds a value. The
     * first query reads the uri itself. The second looks up external images by the id taken from
     * the uri. Exceptions from the first step are swallowed so the fallback still runs.
     */
    private static String getImgPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        String column = "_data";
        String path = "";
        try {
            cursor = AppUtil$_lancet.com_ss_android_ugc_core_lancet_privacy_ContentResolverLancet_query(context.getContentResolver(), uri, new String[]{column}, null, null, null);
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception unused) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception unused2) {
                }
            }
        }
        if (!StringUtils.isEmpty(path)) {
            return path;
        }
        // Fall back to looking the image up by the id taken from the last path segment
        try {
            String lastPathSegment = uri.getLastPathSegment();
            // Document-style segments carry a type prefix. For example "image:1234" becomes
            // "1234", which is then used as the _id. A segment without ":" is used as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !StringUtils.isEmpty(lastPathSegment) && lastPathSegment.contains(":")) {
                lastPathSegment = lastPathSegment.split(":")[1];
            }
            cursor = AppUtil$_lancet.com_ss_android_ugc_core_lancet_privacy_ContentResolverLancet_query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{column}, "_id= ?", new String[]{lastPathSegment}, null);
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            if (cursor != null) {
                cursor.close();
            }
            return path;
        } catch (Exception unused3) {
            return path;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception unused4) {
                }
            }
        }
    }

    /**
     * Builds the in-app browser intent from a self-scheme webview uri. Returns null when uri is
     * null, when its "url" parameter is empty, or when any exception occurs, so callers must check
     * for null.
     */
    public static Intent handleWebviewBrowser(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, true, 3872, new Class[]{Context.class, Uri.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, true, 3872, new Class[]{Context.class, Uri.class}, Intent.class);
        }
        if (uri != null) {
            try {
                Intent intent = Router.buildRoute(context, "//browser").buildIntent();
                String urlParameter = uri.getQueryParameter("url");
                // The "url" query parameter is required. Without it nothing else is read and the
                // method ends with null.
                if (!StringUtils.isEmpty(urlParameter)) {
                    boolean transStatusBar = false;
                    boolean rotate = uri == null ? false : optBoolean(uri.getQueryParameter("rotate"));
                    boolean noHwAcceleration = uri == null ? false : optBoolean(uri.getQueryParameter("no_hw"));
                    boolean hideMore = uri == null ? false : optBoolean(uri.getQueryParameter("hide_more"));
                    boolean hideBar = uri == null ? false : optBoolean(uri.getQueryParameter("hide_bar"));
                    boolean hideNavBar = uri == null ? false : optBoolean(uri.getQueryParameter("hide_nav_bar"));
                    if (uri != null) {
                        transStatusBar = optBoolean(uri.getQueryParameter("trans_status_bar"));
                    }
                    // ad_id is added as a long only when it parses. A non-numeric value such as
                    // "abc" is dropped silently instead of failing the whole intent.
                    String adId = uri.getQueryParameter("ad_id");
                    if (!StringUtils.isEmpty(adId)) {
                        try {
                            intent.putExtra("ad_id", Long.parseLong(adId));
                        } catch (Exception unused) {
                        }
                    }
                    // The target url is URL-decoded as UTF-8 first. Then a non-empty
                    // hotsoon_event_info value is added to it as a query parameter. If UrlBuilder
                    // fails, the decoded url is kept without that parameter.
                    String decodedUrl = URLDecoder.decode(urlParameter, "UTF-8");
                    String queryValue = SchemaUriUtil.getQueryValue(uri, "hotsoon_event_info");
                    if (!TextUtils.isEmpty(queryValue)) {
                        try {
                            UrlBuilder urlBuilder = new UrlBuilder(decodedUrl);
                            urlBuilder.addParam("hotsoon_event_info", queryValue);
                            decodedUrl = urlBuilder.build();
                        } catch (Exception unused2) {
                        }
                    }
                    AppUtil$_lancet.com_ss_android_ugc_core_lancet_Target26Lancet$IntentLancet_setData(intent, Uri.parse(decodedUrl));
                    // Integer options take these defaults when absent or unparsable:
                    // status_font_dark 1, with_loading 0, custom_error_page 0. swipe_mode 2 and
                    // show_toolbar are always set.
                    intent.putExtra("status_font_dark", optInteger(uri.getQueryParameter("status_font_dark"), 1));
                    intent.putExtra("container_bgcolor", uri.getQueryParameter("container_bgcolor"));
                    intent.putExtra("with_loading", optInteger(uri.getQueryParameter("with_loading"), 0));
                    intent.putExtra("custom_error_page", optInteger(uri.getQueryParameter("custom_error_page"), 0));
                    intent.putExtra("swipe_mode", 2);
                    intent.putExtra("show_toolbar", true);
                    if (rotate) {
                        // rotate=1 puts orientation 0 on the intent. When rotate is absent or not
                        // "1", no orientation extra is added.
                        intent.putExtra("orientation", 0);
                    }
                    if (noHwAcceleration) {
                        intent.putExtra("bundle_no_hw_acceleration", noHwAcceleration);
                    }
                    if (hideMore) {
                        intent.putExtra("hide_more", hideMore);
                    }
                    // Either hide_bar=1 or hide_nav_bar=1 sets the single hide_nav_bar extra.
                    if (hideBar || hideNavBar) {
                        intent.putExtra("hide_nav_bar", true);
                    }
                    if (transStatusBar) {
                        intent.putExtra("trans_status_bar", true);
                    }
                    // The string parameters below are copied only when non-empty, so an empty
                    // value never overwrites a default on the browser side.
                    String title = uri.getQueryParameter("title");
                    if (!StringUtils.isEmpty(title)) {
                        intent.putExtra("title", title);
                    }
                    String gdLabel = uri.getQueryParameter("gd_label");
                    if (!StringUtils.isEmpty(gdLabel)) {
                        intent.putExtra("gd_label", gdLabel);
                    }
                    String gdExtJson = uri.getQueryParameter("gd_ext_json");
                    if (!StringUtils.isEmpty(gdExtJson)) {
                        intent.putExtra("gd_ext_json", gdExtJson);
                    }
                    String webviewTrackKey = uri.getQueryParameter("webview_track_key");
                    if (!StringUtils.isEmpty(webviewTrackKey)) {
                        intent.putExtra("webview_track_key", webviewTrackKey);
                    }
                    String wapHeaders = uri.getQueryParameter("wap_headers");
                    if (!StringUtils.isEmpty(wapHeaders)) {
                        intent.putExtra("wap_headers", wapHeaders);
                    }
                    return intent;
                }
            } catch (Exception unused3) {
            }
        }
        return null;
    }

    /**
     * Fills a request header map. Each wapHeaders entry is added only when both key and string
     * value are non-empty, and a failure on one key skips only that key. A null headers map makes
     * this a no-op.
     */
    public static void appendUserAgentandWapHeader(HashMap<String, String> headers, String userAgent, JSONObject wapHeaders) {
        if (PatchProxy.isSupport(new Object[]{headers, userAgent, wapHeaders}, null, changeQuickRedirect, true, 3873, new Class[]{HashMap.class, String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{headers, userAgent, wapHeaders}, null, changeQuickRedirect, true, 3873, new Class[]{HashMap.class, String.class, JSONObject.class}, Void.TYPE);
        } else if (headers != null) {
            if (wapHeaders != null) {
                Iterator<String> keys = wapHeaders.keys();
                while (keys != null && keys.hasNext()) {
                    try {
                        String key = keys.next();
                        String optString = wapHeaders.optString(key);
                        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(optString)) {
                            headers.put(key, optString);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
            // User-Agent is written after the wap headers, so it replaces any User-Agent entry
            // that came from wapHeaders. An empty userAgent leaves that entry in place.
            if (!StringUtils.isEmpty(userAgent)) {
                headers.put("User-Agent", userAgent);
            }
        }
    }

    /**
     * Does nothing when webView is null or url is empty. http(s) urls are passed through
     * AppConfig.filterUrlOnUIThread before loading, but only when the view has a context.
     */
    public static void loadWebViewUrl(String url, WebView webView, Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{url, webView, map}, null, changeQuickRedirect, true, 3865, new Class[]{String.class, WebView.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, webView, map}, null, changeQuickRedirect, true, 3865, new Class[]{String.class, WebView.class, Map.class}, Void.TYPE);
        } else if (webView != null && !StringUtils.isEmpty(url)) {
            boolean isHttpUrl = isHttpUrl(url);
            Context context = webView.getContext();
            if (isHttpUrl && context != null) {
                url = AppConfig.getInstance(context).filterUrlOnUIThread(url);
            }
            // A null or empty header map loads through LoadUrlUtils.loadUrl. Otherwise
            // WebView.loadUrl sends the headers with the request.
            if (map == null || map.isEmpty()) {
                LoadUrlUtils.loadUrl(webView, url);
            } else {
                webView.loadUrl(url, map);
            }
        }
    }

    /**
     * Same as the 4-argument form with newTask false.
     */
    public static boolean startAdsAppActivity(Context context, String openUrl, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, openUrl, packageName}, null, changeQuickRedirect, true, 3867, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, openUrl, packageName}, null, changeQuickRedirect, true, 3867, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        return startAdsAppActivity(context, openUrl, packageName, false);
    }

    /**
     * Works out the Referer header and hands an always non-null map to the 3-argument overload. An
     * empty map makes that overload use its plain load path.
     */
    public static void loadWebViewUrl(String url, WebView webView, String referer, boolean useDefaultReferer) {
        if (PatchProxy.isSupport(new Object[]{url, webView, referer, new Byte(useDefaultReferer ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3864, new Class[]{String.class, WebView.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, webView, referer, new Byte(useDefaultReferer ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3864, new Class[]{String.class, WebView.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else if (webView != null && !StringUtils.isEmpty(url)) {
            boolean isHttpUrl = isHttpUrl(url);
            String headerReferer = "https://nativeapp.example";
            // The built-in default referer is used only for an http(s) url with useDefaultReferer
            // true and an empty referer. An http url with referer "r" sends "r". An http url with
            // useDefaultReferer false and no referer sends nothing.
            if (!isHttpUrl || !useDefaultReferer || !StringUtils.isEmpty(referer)) {
                headerReferer = referer;
            }
            // Non-http urls never get a Referer header, even when a referer was passed in.
            if (!isHttpUrl) {
                headerReferer = null;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            if (!StringUtils.isEmpty(headerReferer)) {
                hashMap.put("Referer", headerReferer);
            }
            loadWebViewUrl(url, webView, hashMap);
        }
    }

    /**
     * Reports a system permission popup as a "system_popup" event. Fine location maps to
     * "system_position", phone state to "call", and either external storage permission to "save".
     * Any other permission sends no event. Source and action_type are attached only when
     * non-empty.
     */
    public static void onEventV3(String permission, V3Utils.TYPE type, String source, String actionType) {
        String popupType;
        if (PatchProxy.isSupport(new Object[]{permission, type, source, actionType}, null, changeQuickRedirect, true, 3861, new Class[]{String.class, V3Utils.TYPE.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{permission, type, source, actionType}, null, changeQuickRedirect, true, 3861, new Class[]{String.class, V3Utils.TYPE.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
            popupType = "system_position";
        } else if (permission.equals("android.permission.READ_PHONE_STATE")) {
            popupType = "call";
        } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")
                || permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            popupType = "save";
        } else {
            popupType = null;
        }
        if (!TextUtils.isEmpty(popupType)) {
            V3Utils.Submitter newEvent = V3Utils.newEvent(type, V3Utils.BELONG.VIDEO, null);
            if (!TextUtils.isEmpty(source)) {
                newEvent.putSource(source);
            }
            if (!TextUtils.isEmpty(actionType)) {
                newEvent.put("action_type", actionType);
            }
            newEvent.put("popup_type", popupType).submit("system_popup");
        }
    }

    /**
     * Same as the full form with skipSelfScheme false, so self-scheme urls are always routed
     * inside the app.
     */
    public static boolean startAdsAppActivity(Context context, String openUrl, String packageName, boolean newTask) {
        if (PatchProxy.isSupport(new Object[]{context, openUrl, packageName, new Byte(newTask ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3868, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, openUrl, packageName, new Byte(newTask ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3868, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return startAdsAppActivity(context, openUrl, packageName, newTask, false);
    }

    /**
     * Tries handlers in a fixed order and returns true once one is chosen, even if startActivity
     * then fails. The order is: http(s) to the in-app browser, self-scheme webview host, other
     * self-scheme routes, an app resolving ACTION_VIEW, an snssdk action, and finally launching
     * packageName. A null context returns false.
     */
    public static boolean startAdsAppActivity(Context context, String openUrl, String packageName, boolean newTask, boolean skipSelfScheme) {
        if (PatchProxy.isSupport(new Object[]{context, openUrl, packageName, new Byte(newTask ? (byte) 1 : 0), new Byte(skipSelfScheme ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3869, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, openUrl, packageName, new Byte(newTask ? (byte) 1 : 0), new Byte(skipSelfScheme ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3869, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (context == null) {
            return false;
        }
        // Failures while checking the target return false; failures while starting it still count as handled
        try {
            if (!StringUtils.isEmpty(openUrl)) {
                Uri uri = Uri.parse(openUrl);
                // The http check happens before any scheme logic, so web urls never reach the
                // self-scheme or external-app branches.
                if (isHttpUrl(openUrl)) {
                    try {
                        Intent browserIntent = Router.buildRoute(context, "//browser").buildIntent();
                        AppUtil$_lancet.com_ss_android_ugc_core_lancet_Target26Lancet$IntentLancet_setData(browserIntent, uri);
                        browserIntent.putExtra("swipe_mode", 2);
                        context.startActivity(browserIntent);
                    } catch (Exception unused) {
                    }
                    return true;
                }
                String scheme = uri.getScheme();
                boolean isSelfScheme = SchemaUtils.isSelfScheme(scheme);
                String host = uri.getHost();
                // handleWebviewBrowser may return null, for example when the url parameter is
                // missing. In that case nothing starts, but true is still returned.
                if (isSelfScheme && "webview".equals(host)) {
                    try {
                        Intent webviewIntent = handleWebviewBrowser(context, uri);
                        if (webviewIntent != null) {
                            webviewIntent.putExtra("swipe_mode", 2);
                            context.startActivity(webviewIntent);
                        }
                    } catch (Exception unused) {
                    }
                    return true;
                }
                if (isSelfScheme) {
                    // With skipSelfScheme, a self-scheme url that is not a webview url returns
                    // false. The package fallback below is not tried in that case.
                    if (skipSelfScheme) {
                        return false;
                    }
                    try {
                        Intent schemaIntent = Router.buildRoute(context, "//schema/activity").withParam("is_from_self", true).buildIntent();
                        AppUtil$_lancet.com_ss_android_ugc_core_lancet_Target26Lancet$IntentLancet_setData(schemaIntent, uri);
                        context.startActivity(schemaIntent);
                    } catch (Exception unused) {
                    }
                    return true;
                }
                // newTask adds FLAG_ACTIVITY_NEW_TASK only on this external ACTION_VIEW intent.
                // The in-app routes and the snssdk intent never get it.
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                AppUtil$_lancet.com_ss_android_ugc_core_lancet_Target26Lancet$IntentLancet_setData(viewIntent, uri);
                if (ToolUtils.isInstalledApp(context, viewIntent)) {
                    try {
                        viewIntent.putExtra("open_url", openUrl);
                        if (newTask) {
                            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(viewIntent);
                    } catch (Exception unused) {
                    }
                    return true;
                }
                // Example: scheme "snssdk123" becomes action "com.ss.android.sdk.snssdk123". This
                // path is only tried when no app resolved the plain VIEW intent.
                if (scheme.startsWith("snssdk")) {
                    Intent sdkIntent = new Intent("com.ss.android.sdk." + scheme);
                    if (ToolUtils.isInstalledApp(context, sdkIntent)) {
                        try {
                            sdkIntent.putExtra("open_url", openUrl);
                            context.startActivity(sdkIntent);
                        } catch (Exception unused) {
                        }
                        return true;
                    }
                }
            }
            // Reached when openUrl is empty or no handler above matched. A missing or uninstalled
            // packageName ends with false.
            if (StringUtils.isEmpty(packageName) || !ToolUtils.isInstalledApp(context, packageName)) {
                return false;
            }
        } catch (Exception unused2) {
            return false;
        }
        try {
            // Starts the package's launch intent. A failure here is swallowed and still counts as
            // handled.
            context.startActivity(ToolUtils.getLaunchIntentForPackage(context, packageName));
        } catch (Exception unused) {
        }
        return true;
    }

    /**
     * Uses fileName as the task key and passes everything else on unchanged.
     */
    public static boolean downloadImage(Context context, int maxLength, String key, String urlList, String dirPath, String tempDir, String fileName, IDownloadPublisher<String> iDownloadPublisher, TaskInfo taskInfo) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(maxLength), key, urlList, dirPath, tempDir, fileName, iDownloadPublisher, taskInfo}, null, changeQuickRedirect, true, 3874, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, TaskInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(maxLength), key, urlList, dirPath, tempDir, fileName, iDownloadPublisher, taskInfo}, null, changeQuickRedirect, true, 3874, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, TaskInfo.class}, Boolean.TYPE)).booleanValue();
        }
        return downloadImage(context, maxLength, key, urlList, dirPath, tempDir, fileName, iDownloadPublisher, fileName, taskInfo);
    }

    /**
     * ImageInfo.extractImageUrlList builds the candidate url list from key and urlList. The retry
     * loop then walks that list.
     */
    public static boolean downloadImage(Context context, int maxLength, String key, String urlList, String dirPath, String tempDir, String fileName, IDownloadPublisher<String> iDownloadPublisher, String taskKey, TaskInfo taskInfo) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(maxLength), key, urlList, dirPath, tempDir, fileName, iDownloadPublisher, taskKey, taskInfo}, null, changeQuickRedirect, true, 3875, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(maxLength), key, urlList, dirPath, tempDir, fileName, iDownloadPublisher, taskKey, taskInfo}, null, changeQuickRedirect, true, 3875, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE)).booleanValue();
        }
        return downloadImageWithRetry(context, maxLength, key, ImageInfo.extractImageUrlList(key, urlList), dirPath, tempDir, fileName, iDownloadPublisher, taskKey, taskInfo);
    }

    /**
     * Downloads into dirPath/fileName. Candidates are tried in list order, at most three non-empty
     * urls. Only a network-type throwable while the device still has connectivity moves on to the
     * next url. Any other outcome ends the call: success returns true, and a false download or
     * lost network returns false. A null or empty list returns false before the null-context
     * check.
     */
    public static boolean downloadImageWithRetry(Context context, int maxLength, String key, List<ImageUrlInfo> list, String dirPath, String tempDir, String fileName, IDownloadPublisher<String> iDownloadPublisher, String taskKey, TaskInfo taskInfo) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(maxLength), key, list, dirPath, tempDir, fileName, iDownloadPublisher, taskKey, taskInfo}, null, changeQuickRedirect, true, 3876, new Class[]{Context.class, Integer.TYPE, String.class, List.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(maxLength), key, list, dirPath, tempDir, fileName, iDownloadPublisher, taskKey, taskInfo}, null, changeQuickRedirect, true, 3876, new Class[]{Context.class, Integer.TYPE, String.class, List.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE)).booleanValue();
        }
        // A non-positive maxLength means 20971520 bytes (20 × 1024 × 1024) is the limit passed to
        // the download.
        if (maxLength <= 0) {
            maxLength = 20971520;
        }
        if (list != null) {
            if (!list.isEmpty()) {
                if (context == null) {
                    throw new IllegalArgumentException("Context can't be null");
                }
                int attempts = 0;
                for (ImageUrlInfo imageUrlInfo : list) {
                    if (imageUrlInfo != null) {
                        String url = imageUrlInfo.mUrl;
                        if (!StringUtils.isEmpty(url)) {
                            attempts++;
                            // The fourth non-empty url returns false without being tried. Null
                            // entries and empty urls do not count toward this limit.
                            if (attempts > 3) {
                                return false;
                            }
                            if (Logger.debug()) {
                            }
                            // Single-element arrays act as out parameters that
                            // NetworkUtils.downloadFile fills with response details.
                            String[] responseInfo = new String[1];
                            int[] contentLength = new int[1];
                            long currentTimeMillis = System.currentTimeMillis();
                            boolean downloadFile;
                            try {
                                // Connectivity is checked before each attempt, so a device that
                                // goes offline stops the loop with false instead of trying the
                                // remaining urls.
                                if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                                    return false;
                                }
                                downloadFile = NetworkUtils.downloadFile(maxLength, url, dirPath, tempDir, fileName, iDownloadPublisher, taskKey, taskInfo, imageUrlInfo.mHeaders, responseInfo, contentLength);
                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                if (!downloadFile) {
                                    return false;
                                }
                                try {
                                    File file = new File(dirPath, fileName);
                                    if (file.isFile()) {
                                        long length = file.length();
                                        // When the server reported no content length, the size of
                                        // the saved file is used instead. Sizes of 2^31 − 1 bytes
                                        // or more are skipped so the int cast cannot overflow.
                                        // Failures reading the file are ignored.
                                        if (length > 0 && contentLength[0] <= 0 && length < 2147483647L) {
                                            contentLength[0] = (int) length;
                                        }
                                    }
                                } catch (Exception unused) {
                                }
                            } catch (Throwable th) {
                                // Anything outside the socket, IO or HTTP-response family, such as
                                // a runtime exception, is rethrown to the caller instead of
                                // triggering a retry.
                                boolean isNetworkError = (th instanceof SocketException) || (th instanceof IOException) || (th instanceof SocketTimeoutException) || (th instanceof HttpResponseException);
                                if (!isNetworkError) {
                                    throw th;
                                }
                                // A network error after connectivity is lost ends with false,
                                // because retrying would fail the same way.
                                if (context == null || !NetworkUtils.isNetworkAvailable(context)) {
                                    return false;
                                }
                                // Network is back: retry with the next url
                                continue;
                            }
                            if (context == null) {
                                return downloadFile;
                            }
                            return downloadFile;
                        }
                    }
                }
                // Reached when the loop runs out of urls after a retry, or when every entry was
                // null or had an empty url.
                return false;
            }
        }
        return false;
    }
}
