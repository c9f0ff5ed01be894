/*
 * Static helpers shared across the app for network, ad and media work. They turn request failures
 * into numeric result codes and map those codes to string resources, add common parameters and
 * headers to requests, and start file downloads through an injected download manager. They also
 * fire ad tracking urls on an AsyncTask with setting-driven retries, download images over a list
 * of fallback urls, and convert between file paths and content URIs. Nearly every public method
 * first asks PatchProxy whether a hot patch is registered in changeQuickRedirect and, if so,
 * returns the patch's result instead of running its own body. A stored fallback context and a
 * cached WebView user agent are shared by all callers; setApplicationContext must run before
 * downloadImageWithRetry can fall back to a context.
 */
package com.ss.android.ugc.core.depend.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.BackgroundThread;
import com.bytedance.common.webview.WebViewUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.EventSender;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.client.HttpResponseException;
import com.ss.android.http.legacy.NameValuePair;
import com.ss.android.http.legacy.message.SimpleHeader;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.image.BaseImageManager;
import com.ss.android.ugc.core.image.ImageInfo;
import com.ss.android.ugc.core.image.ImageUrlInfo;
import com.ss.android.ugc.core.log.AdMonitorHelper;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.network.util.NetUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.AdTrackingUtils;
import com.ss.android.ugc.live.dialog.AlertDialogHelper;
import com.ss.android.ugc.livelite.R;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder of static helpers only; the private constructor keeps it from being instantiated.
 */
public class AppUtil {
    /**
     * Hot-patch hook consulted by every PatchProxy.isSupport call in this class; while no patch is
     * installed here, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SuppressLint({"CI_StaticFieldLeak", "StaticFieldLeak"})
    private static Context mContext;
    /**
     * Becomes true once the throwaway-WebView step of getWebViewDefaultUserAgent has been tried,
     * so that step runs at most once per process, whether it succeeded or not.
     */
    private static boolean sUserAgentInited;
    /**
     * Cached user agent shared across calls; replaced whenever a supplied WebView reports a
     * non-empty agent or the WebViewUtils lookup runs.
     */
    private static String sWebViewUserAgent;

    private AppUtil() {
    }

    /**
     * Chooses the path taken by the eleven-argument downloadUrlLink; returning true selects the
     * inside download manager over the system manager and VIEW-intent branch.
     */
    private static boolean getAllowInsideDownloadManager() {
        return true;
    }

    private static boolean startFantasyActivity(Context context, String url) {
        return false;
    }

    /**
     * Convenience overload that passes null mimetype and headers and chunkAdjustable false to the
     * eleven-argument downloadUrlLink; the boolean flags are boxed as Byte 1 or 0 only so the
     * patch dispatch can carry them.
     */
    public static long downloadUrlLink(String url, String appName, Context context, boolean showNotification, boolean quickLaunchable, boolean enableSend2Launcher, boolean supportResume, JSONObject logExtra) {
        return PatchProxy.isSupport(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), new Byte((byte) (quickLaunchable ? 1 : 0)), new Byte((byte) (enableSend2Launcher ? 1 : 0)), new Byte((byte) (supportResume ? 1 : 0)), logExtra}, null, changeQuickRedirect, true, 2025, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, JSONObject.class}, Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), new Byte((byte) (quickLaunchable ? 1 : 0)), new Byte((byte) (enableSend2Launcher ? 1 : 0)), new Byte((byte) (supportResume ? 1 : 0)), logExtra}, null, changeQuickRedirect, true, 2025, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, JSONObject.class}, Long.TYPE)).longValue() : downloadUrlLink(url, appName, context, showNotification, null, null, quickLaunchable, enableSend2Launcher, supportResume, false, logExtra);
    }

    /**
     * Same as the previous overload except that chunkAdjustable is passed through instead of being
     * fixed to false.
     */
    public static long downloadUrlLink(String url, String appName, Context context, boolean showNotification, boolean quickLaunchable, boolean enableSend2Launcher, boolean supportResume, boolean chunkAdjustable, JSONObject logExtra) {
        return PatchProxy.isSupport(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), new Byte((byte) (quickLaunchable ? 1 : 0)), new Byte((byte) (enableSend2Launcher ? 1 : 0)), new Byte((byte) (supportResume ? 1 : 0)), new Byte((byte) (chunkAdjustable ? 1 : 0)), logExtra}, null, changeQuickRedirect, true, 2026, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, JSONObject.class}, Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), new Byte((byte) (quickLaunchable ? 1 : 0)), new Byte((byte) (enableSend2Launcher ? 1 : 0)), new Byte((byte) (supportResume ? 1 : 0)), new Byte((byte) (chunkAdjustable ? 1 : 0)), logExtra}, null, changeQuickRedirect, true, 2026, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, JSONObject.class}, Long.TYPE)).longValue() : downloadUrlLink(url, appName, context, showNotification, null, null, quickLaunchable, enableSend2Launcher, supportResume, chunkAdjustable, logExtra);
    }

    /**
     * True only for 13, 14 and 15, the codes checkApiException assigns to connect timeouts, socket
     * timeouts and socket or other I/O failures; 12, the no-network code, counts as false here.
     */
    public static boolean isNetworkError(int responseResult) {
        switch (responseResult) {
            case 13:
            case 14:
            case 15:
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps a request failure to a result code that getApiErrorStringRes can show. The instanceof
     * chain is ordered from specific to general: SocketException and SSLPeerUnverifiedException
     * are both IOExceptions, so the IOException branch must stay below them or it would swallow
     * their distinct codes.
     */
    public static int checkApiException(Context context, Throwable e) {
        int result = 0;
        if (PatchProxy.isSupport(new Object[]{context, e}, null, changeQuickRedirect, true, 2017, new Class[]{Context.class, Throwable.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, e}, null, changeQuickRedirect, true, 2017, new Class[]{Context.class, Throwable.class}, Integer.TYPE)).intValue();
        } else {
            if (e instanceof ConnectTimeoutException) {
                result = 13;
            } else if (e instanceof SocketTimeoutException) {
                result = 14;
            } else if (e instanceof SocketException) {
                result = 15;
            } else if (e instanceof SSLPeerUnverifiedException) {
                result = 21;
            } else if (e instanceof HttpResponseException) {
                // A 503 gets its own code, 19, which getApiErrorStringRes shows as
                // service_unavailable; any other HTTP status becomes 16, shown as server_error.
                result = ((HttpResponseException) e).getStatusCode() == 503 ? 19 : 16;
            } else if (e instanceof IOException) {
                // Any other IOException is treated the same as a socket error and gets 15.
                result = 15;
            } else {
                // Non-I/O throwables end up here, and so does a null e, because instanceof is
                // false for null.
                result = 18;
            }
            // Only codes 14 and 15 are refined, and only when a context is given: if the device
            // reports no network, the result becomes 12. Example: a SocketException while offline
            // gives 15, then 12, shown as network_unavailable. A connect timeout (13) keeps its
            // code even offline.
            if (!(context == null || !(result == 15 || result == 14))) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    result = 12;
                }
            }
            return result;
        }
    }

    /**
     * Stores the fallback context for downloadImageWithRetry; a later call replaces it, and
     * passing null clears it.
     */
    public static void setApplicationContext(Context context) {
        mContext = context;
    }

    /**
     * Same as addCommonParams(url, false), so the OS parameter is left out.
     */
    public static String addCommonParams(String url) {
        return PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 2061, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 2061, new Class[]{String.class}, String.class) : addCommonParams(url, false);
    }

    /**
     * Delegates straight to AppLog.addCommonParams with the same flag and returns its string.
     */
    public static String addCommonParams(String url, boolean includeOS) {
        return PatchProxy.isSupport(new Object[]{url, new Byte((byte) (includeOS ? 1 : 0))}, null, changeQuickRedirect, true, 2062, new Class[]{String.class, Boolean.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{url, new Byte((byte) (includeOS ? 1 : 0))}, null, changeQuickRedirect, true, 2062, new Class[]{String.class, Boolean.TYPE}, String.class) : AppLog.addCommonParams(url, includeOS);
    }

    /**
     * Same as appendCommonParams(sb, false); the builder is changed in place.
     */
    public static void appendCommonParams(StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{sb}, null, changeQuickRedirect, true, 2059, new Class[]{StringBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sb}, null, changeQuickRedirect, true, 2059, new Class[]{StringBuilder.class}, Void.TYPE);
        } else {
            appendCommonParams(sb, false);
        }
    }

    /**
     * Delegates to AppLog.appendCommonParams, which writes into the caller's StringBuilder instead
     * of returning a new string.
     */
    public static void appendCommonParams(StringBuilder sb, boolean includeOS) {
        if (PatchProxy.isSupport(new Object[]{sb, new Byte((byte) (includeOS ? 1 : 0))}, null, changeQuickRedirect, true, 2060, new Class[]{StringBuilder.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sb, new Byte((byte) (includeOS ? 1 : 0))}, null, changeQuickRedirect, true, 2060, new Class[]{StringBuilder.class, Boolean.TYPE}, Void.TYPE);
        } else {
            AppLog.appendCommonParams(sb, includeOS);
        }
    }

    /**
     * Turns a result code from checkApiException into a string resource id. Codes 18, 20 and 21
     * share unknown_error with every unlisted value; checkApiException itself never yields 17 or
     * 20. Example: a 503 response gives 19, which shows service_unavailable.
     */
    public static int getApiErrorStringRes(int responseResult) {
        switch (responseResult) {
            case 12:
                return R.string.network_unavailable;
            case 13:
                return R.string.connect_timeout;
            case 14:
                return R.string.network_timeout;
            case 15:
                return R.string.network_error;
            case 16:
                return R.string.server_error;
            case 17:
                return R.string.api_error;
            case 18:
            case 20:
            case 21:
                return R.string.unknown_error;
            case 19:
                return R.string.service_unavailable;
            default:
                return R.string.unknown_error;
        }
    }

    /**
     * Clears the WebView cache, including disk files because the flag is true, by creating a
     * throwaway WebView on the activity and destroying it at once; any exception, such as WebView
     * being unavailable, is swallowed.
     */
    public static void clearWebViewCache(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 2034, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 2034, new Class[]{Activity.class}, Void.TYPE);
        } else if (activity != null) {
            try {
                WebView webView = new WebView(activity);
                webView.clearCache(true);
                webView.destroy();
            } catch (Exception e) {
            }
        }
    }

    public static boolean isHttpUrl(String url) {
        boolean isHttp = false;
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 2030, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 2030, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (StringUtils.isEmpty(url)) {
            return false;
        } else {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                isHttp = true;
            }
            return isHttp;
        }
    }

    /**
     * Builds the list of candidate image urls from a JSON array of objects, each holding a url and
     * an optional header object. The single url is used only when the array produces no entry at
     * all.
     */
    public static List<ImageUrlInfo> extractImageUrlList(String url, String urlList) {
        if (PatchProxy.isSupport(new Object[]{url, urlList}, null, changeQuickRedirect, true, 2019, new Class[]{String.class, String.class}, List.class)) {
            return (List<ImageUrlInfo>) PatchProxy.accessDispatch(new Object[]{url, urlList}, null, changeQuickRedirect, true, 2019, new Class[]{String.class, String.class}, List.class);
        }
        List<ImageUrlInfo> list = new ArrayList<>();
        // The try wraps the whole loop, so a malformed element, or one missing its url, stops
        // parsing there but keeps the entries already added.
        if (!StringUtils.isEmpty(urlList)) {
            try {
                JSONArray array = new JSONArray(urlList);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.getJSONObject(i);
                    String imageUrl = item.getString("url");
                    if (!StringUtils.isEmpty(imageUrl)) {
                        ImageUrlInfo info = new ImageUrlInfo(imageUrl);
                        list.add(info);
                        // Header pairs with an empty name or value are dropped; the kept pairs
                        // stay attached to this url's ImageUrlInfo, and downloadImageWithRetry
                        // passes them to NetworkUtils.downloadFile for that url.
                        JSONObject header = item.optJSONObject("header");
                        if (header != null) {
                            Iterator<String> iterator = header.keys();
                            while (iterator.hasNext()) {
                                String name = iterator.next();
                                String value = header.getString(name);
                                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                                    info.mHeaders.add(new NameValuePair(name, value));
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }
        if (list.isEmpty() && !StringUtils.isEmpty(url) && isHttpUrl(url.toLowerCase())) {
            list.add(new ImageUrlInfo(url));
        }
        return list;
    }

    public static void debugWebHistory(WebView webView, String clazz, String extra) {
    }

    /**
     * Resolves a user agent in order of preference: the given WebView's own string, the cached
     * value, the WebViewUtils default for the context, and finally a throwaway WebView. Each
     * source that is reached refreshes sWebViewUserAgent, so later calls without a WebView get the
     * cached value.
     */
    public static String getWebViewDefaultUserAgent(Context context, WebView webView) {
        if (PatchProxy.isSupport(new Object[]{context, webView}, null, changeQuickRedirect, true, 2033, new Class[]{Context.class, WebView.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, webView}, null, changeQuickRedirect, true, 2033, new Class[]{Context.class, WebView.class}, String.class);
        }
        if (webView != null) {
            String userAgent = webView.getSettings().getUserAgentString();
            if (!StringUtils.isEmpty(userAgent)) {
                // Caching here lets later calls that pass no WebView reuse this agent.
                sWebViewUserAgent = userAgent;
                return userAgent;
            }
        }
        if (!StringUtils.isEmpty(sWebViewUserAgent)) {
            return sWebViewUserAgent;
        }
        // Writes the cache even when the result is empty, so the throwaway-WebView step below can
        // still run.
        sWebViewUserAgent = WebViewUtils.getWebViewDefaultUserAgent(context);
        if (!StringUtils.isEmpty(sWebViewUserAgent)) {
            return sWebViewUserAgent;
        }
        // Fall back to a throwaway WebView, but only once and only with an Activity context
        if (!sUserAgentInited && webView == null && context instanceof Activity) {
            // The flag is set before the attempt, so a WebView that throws on creation is not
            // retried on every later call.
            sUserAgentInited = true;
            try {
                WebView tmpWebView = new WebView(context);
                sWebViewUserAgent = tmpWebView.getSettings().getUserAgentString();
                tmpWebView.destroy();
            } catch (Throwable th) {
            }
        }
        // May still be null or empty when every source failed, for example with a non-Activity
        // context and nothing cached.
        return sWebViewUserAgent;
    }

    /**
     * Copies each non-empty string pair from extraHeaders into the map and then puts the user
     * agent under User-Agent. Because the map is keyed by exact name, that last put overwrites a
     * User-Agent entry supplied in extraHeaders with the same key. An exception on one key skips
     * only that key, and a null map makes the call a no-op.
     */
    public static void appendUserAgentandWapHeader(HashMap<String, String> headers, String userAgent, JSONObject extraHeaders) {
        if (PatchProxy.isSupport(new Object[]{headers, userAgent, extraHeaders}, null, changeQuickRedirect, true, 2032, new Class[]{HashMap.class, String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{headers, userAgent, extraHeaders}, null, changeQuickRedirect, true, 2032, new Class[]{HashMap.class, String.class, JSONObject.class}, Void.TYPE);
        } else if (headers != null) {
            if (extraHeaders != null) {
                Iterator iterator = extraHeaders.keys();
                while (iterator != null && iterator.hasNext()) {
                    try {
                        String name = (String) iterator.next();
                        String value = extraHeaders.optString(name);
                        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                            headers.put(name, value);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (!StringUtils.isEmpty(userAgent)) {
                headers.put("User-Agent", userAgent);
            }
        }
    }

    /**
     * List variant: it appends instead of replacing, so entries with the same name can appear
     * twice; extra headers are added first and the user-agent header last. An exception on one key
     * skips only that key.
     */
    public static void appendUserAgentandWapHeader(List<Header> headers, String userAgent, JSONObject extraHeaders) {
        if (PatchProxy.isSupport(new Object[]{headers, userAgent, extraHeaders}, null, changeQuickRedirect, true, 2031, new Class[]{List.class, String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{headers, userAgent, extraHeaders}, null, changeQuickRedirect, true, 2031, new Class[]{List.class, String.class, JSONObject.class}, Void.TYPE);
        } else if (headers != null) {
            if (extraHeaders != null) {
                Iterator iterator = extraHeaders.keys();
                while (iterator != null && iterator.hasNext()) {
                    try {
                        String name = (String) iterator.next();
                        String value = extraHeaders.optString(name);
                        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                            headers.add(new SimpleHeader(name, value));
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (!StringUtils.isEmpty(userAgent)) {
                headers.add(new SimpleHeader("", userAgent));
            }
        }
    }

    /**
     * Checks whether the package named by the literal is installed. getPackageInfo throws
     * NameNotFoundException when it is absent, and a null context throws too; both land in the
     * catch and give false.
     */
    public static boolean isWeixinInstalled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2018, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2018, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            if (context.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Wraps one tracking url in a list; a null or empty url sends nothing.
     */
    public static void sendAdsStats(String url, Context context, SSAdEventData ev) {
        if (PatchProxy.isSupport(new Object[]{url, context, ev}, null, changeQuickRedirect, true, 2020, new Class[]{String.class, Context.class, SSAdEventData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, context, ev}, null, changeQuickRedirect, true, 2020, new Class[]{String.class, Context.class, SSAdEventData.class}, Void.TYPE);
        } else if (!StringUtils.isEmpty(url)) {
            List<String> list = new ArrayList();
            list.add(url);
            sendAdsStats(list, context, ev);
        }
    }

    /**
     * replaceHolder defaults to false, so handleAdClickTrackUrl is not applied.
     */
    public static void sendAdsStats(List<String> trackUrlList, Context context, SSAdEventData ev) {
        if (PatchProxy.isSupport(new Object[]{trackUrlList, context, ev}, null, changeQuickRedirect, true, 2021, new Class[]{List.class, Context.class, SSAdEventData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trackUrlList, context, ev}, null, changeQuickRedirect, true, 2021, new Class[]{List.class, Context.class, SSAdEventData.class}, Void.TYPE);
        } else {
            sendAdsStats(trackUrlList, context, false, ev);
        }
    }

    /**
     * type defaults to 0, the value for which AdsStats substitutes placeholders and logs each url
     * through EventSender.
     */
    public static void sendAdsStats(List<String> trackUrlList, Context context, boolean replaceHolder, SSAdEventData ev) {
        if (PatchProxy.isSupport(new Object[]{trackUrlList, context, new Byte((byte) (replaceHolder ? 1 : 0)), ev}, null, changeQuickRedirect, true, 2022, new Class[]{List.class, Context.class, Boolean.TYPE, SSAdEventData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trackUrlList, context, new Byte((byte) (replaceHolder ? 1 : 0)), ev}, null, changeQuickRedirect, true, 2022, new Class[]{List.class, Context.class, Boolean.TYPE, SSAdEventData.class}, Void.TYPE);
        } else {
            sendAdsStats(trackUrlList, context, replaceHolder, 0, ev);
        }
    }

    /**
     * Starts an AdsStats task only when there is a context, at least one url and a network
     * connection; otherwise the stats are dropped without any report. The task copies the list in
     * its constructor, so later changes to trackUrlList do not reach it.
     */
    public static void sendAdsStats(List<String> trackUrlList, Context context, boolean replaceHolder, int type, SSAdEventData ev) {
        if (PatchProxy.isSupport(new Object[]{trackUrlList, context, new Byte((byte) (replaceHolder ? 1 : 0)), new Integer(type), ev}, null, changeQuickRedirect, true, 2023, new Class[]{List.class, Context.class, Boolean.TYPE, Integer.TYPE, SSAdEventData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trackUrlList, context, new Byte((byte) (replaceHolder ? 1 : 0)), new Integer(type), ev}, null, changeQuickRedirect, true, 2023, new Class[]{List.class, Context.class, Boolean.TYPE, Integer.TYPE, SSAdEventData.class}, Void.TYPE);
        } else if (context != null && trackUrlList != null && !trackUrlList.isEmpty() && NetworkUtils.isNetworkAvailable(context)) {
            AdsStats ads = new AdsStats(trackUrlList, replaceHolder, ev);
            ads.setType(type);
            // The urls travel through the constructor, so execute gets an empty argument array;
            // each call creates and runs a new task.
            ads.execute(new String[0]);
        }
    }

    /**
     * Forwards with null mimetype and headers to the overload that fixes quickLaunchable to true.
     */
    public static long downloadUrlLink(String url, String appName, Context context, boolean showNotification, JSONObject logExtra) {
        if (PatchProxy.isSupport(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), logExtra}, null, changeQuickRedirect, true, 2024, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, JSONObject.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), logExtra}, null, changeQuickRedirect, true, 2024, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, JSONObject.class}, Long.TYPE)).longValue();
        }
        return downloadUrlLink(url, appName, context, showNotification, null, null, logExtra);
    }

    /**
     * Performs the download after the user confirms a WebView prompt: a non-empty userAgent
     * becomes the only request header, appName is left null and no notification is requested.
     * Returns the download id, or -1 when nothing could be started.
     */
    public static long doOnWebViewDownloadStart(Context context, String url, String userAgent, String contentDisposition, String mimetype, long contentLength, JSONObject logExtra) {
        List<Header> headers;
        if (PatchProxy.isSupport(new Object[]{context, url, userAgent, contentDisposition, mimetype, new Long(contentLength), logExtra}, null, changeQuickRedirect, true, 2036, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, JSONObject.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{context, url, userAgent, contentDisposition, mimetype, new Long(contentLength), logExtra}, null, changeQuickRedirect, true, 2036, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, JSONObject.class}, Long.TYPE)).longValue();
        }
        if (StringUtils.isEmpty(userAgent)) {
            headers = null;
        } else {
            headers = new ArrayList();
            headers.add(new SimpleHeader("", userAgent));
        }
        return downloadUrlLink(url, null, context, false, mimetype, headers, true, logExtra);
    }

    /**
     * Forwards with quickLaunchable fixed to true.
     */
    public static long downloadUrlLink(String url, String appName, Context context, boolean showNotification, String mimetype, List<Header> headers, JSONObject logExtra) {
        return PatchProxy.isSupport(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), mimetype, headers, logExtra}, null, changeQuickRedirect, true, 2027, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, String.class, List.class, JSONObject.class}, Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), mimetype, headers, logExtra}, null, changeQuickRedirect, true, 2027, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, String.class, List.class, JSONObject.class}, Long.TYPE)).longValue() : downloadUrlLink(url, appName, context, showNotification, mimetype, headers, true, logExtra);
    }

    /**
     * Shows a download confirmation dialog and returns it, or null when context or url is missing.
     * The download starts only when the positive button is pressed; its id is then written to
     * outDownladrId[0], so callers must read the array after the click, not when this method
     * returns.
     */
    public static AlertDialog onWebViewDownloadStart(Context context, String url, String userAgent, String contentDisposition, String mimetype, long contentLength, JSONObject logExtra, long[] outDownladrId) {
        if (PatchProxy.isSupport(new Object[]{context, url, userAgent, contentDisposition, mimetype, new Long(contentLength), logExtra, outDownladrId}, null, changeQuickRedirect, true, 2035, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, JSONObject.class, long[].class}, AlertDialog.class)) {
            return (AlertDialog) PatchProxy.accessDispatch(new Object[]{context, url, userAgent, contentDisposition, mimetype, new Long(contentLength), logExtra, outDownladrId}, null, changeQuickRedirect, true, 2035, new Class[]{Context.class, String.class, String.class, String.class, String.class, Long.TYPE, JSONObject.class, long[].class}, AlertDialog.class);
        } else if (context == null || StringUtils.isEmpty(url)) {
            return null;
        } else {
            AlertDialog.Builder builder = AlertDialogHelper.getThemedAlertDlgBuilder(context);
            builder.setTitle(R.string.download_dialog_title).setMessage(R.string.download_dialog_message);
            // Cancel has no listener, so dismissing the dialog leaves outDownladrId untouched and
            // starts nothing.
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2064, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2064, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    long downloadid = AppUtil.doOnWebViewDownloadStart(context, url, userAgent, contentDisposition, mimetype, contentLength, logExtra);
                    // An empty or null array is skipped, so the click still downloads even when
                    // the caller does not want the id.
                    if (outDownladrId != null && outDownladrId.length > 0) {
                        outDownladrId[0] = downloadid;
                    }
                }
            });
            return builder.show();
        }
    }

    /**
     * Forwards to the full overload with the four trailing flags set to true, true, false and
     * false in that order.
     */
    public static long downloadUrlLink(String url, String appName, Context context, boolean showNotification, String mimetype, List<Header> headers, boolean quickLaunchable, JSONObject logExtra) {
        if (PatchProxy.isSupport(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), mimetype, headers, new Byte((byte) (quickLaunchable ? 1 : 0)), logExtra}, null, changeQuickRedirect, true, 2028, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, String.class, List.class, Boolean.TYPE, JSONObject.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), mimetype, headers, new Byte((byte) (quickLaunchable ? 1 : 0)), logExtra}, null, changeQuickRedirect, true, 2028, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, String.class, List.class, Boolean.TYPE, JSONObject.class}, Long.TYPE)).longValue();
        }
        return downloadUrlLink(url, appName, context, showNotification, mimetype, headers, true, true, false, false, logExtra);
    }

    /**
     * Logs an app_download event when logExtra holds a non-empty label; anything thrown while
     * reading or logging is swallowed, so the download still goes ahead.
     */
    private static void onEvent(Context context, JSONObject logExtra) {
        if (PatchProxy.isSupport(new Object[]{context, logExtra}, null, changeQuickRedirect, true, 2057, new Class[]{Context.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, logExtra}, null, changeQuickRedirect, true, 2057, new Class[]{Context.class, JSONObject.class}, Void.TYPE);
        } else if (context != null && logExtra != null) {
            try {
                String label = logExtra.optString("label");
                JSONObject jsonObj = logExtra.optJSONObject("");
                if (!StringUtils.isEmpty(label)) {
                    MobClickCombinerHs.onEvent(context, "", "app_download", label, 0, 0, jsonObj);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same shape as onEvent but tagged app_download_banned; a null context or logExtra, or an
     * empty label, sends nothing.
     */
    public static void onForbidEvent(Context context, JSONObject logExtra) {
        if (PatchProxy.isSupport(new Object[]{context, logExtra}, null, changeQuickRedirect, true, 2058, new Class[]{Context.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, logExtra}, null, changeQuickRedirect, true, 2058, new Class[]{Context.class, JSONObject.class}, Void.TYPE);
        } else if (context != null && logExtra != null) {
            try {
                String label = logExtra.optString("label");
                JSONObject jsonObj = logExtra.optJSONObject("");
                if (!StringUtils.isEmpty(label)) {
                    MobClickCombinerHs.onEvent(context, "", "app_download_banned", label, 0, 0, jsonObj);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Central download entry. It returns -1 for an empty url or a null context, logs the download
     * event, and then hands the request to the inside download manager, returning its id when that
     * id is non-negative. A negative id falls through to -1 without trying any other path. The
     * system-manager and VIEW-intent branch runs only when getAllowInsideDownloadManager returns
     * false.
     */
    public static long downloadUrlLink(String url, String appName, Context context, boolean showNotification, String mimetype, List<Header> headers, boolean quickLaunchable, boolean enableSend2Launcher, boolean supportResume, boolean chunkAdjustable, JSONObject logExtra) {
        if (PatchProxy.isSupport(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), mimetype, headers, new Byte((byte) (quickLaunchable ? 1 : 0)), new Byte((byte) (enableSend2Launcher ? 1 : 0)), new Byte((byte) (supportResume ? 1 : 0)), new Byte((byte) (chunkAdjustable ? 1 : 0)), logExtra}, null, changeQuickRedirect, true, 2029, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, JSONObject.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, appName, context, new Byte((byte) (showNotification ? 1 : 0)), mimetype, headers, new Byte((byte) (quickLaunchable ? 1 : 0)), new Byte((byte) (enableSend2Launcher ? 1 : 0)), new Byte((byte) (supportResume ? 1 : 0)), new Byte((byte) (chunkAdjustable ? 1 : 0)), logExtra}, null, changeQuickRedirect, true, 2029, new Class[]{String.class, String.class, Context.class, Boolean.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, JSONObject.class}, Long.TYPE)).longValue();
        } else if (StringUtils.isEmpty(url) || context == null) {
            return -1;
        } else {
            // Logged before any manager runs, so the event is recorded even if the download then
            // fails to start.
            onEvent(context, logExtra);
            long retId;
            if (getAllowInsideDownloadManager()) {
                retId = Graph.combinationGraph().provideIInsideDownloadManager().addDownloadTask(url, appName, showNotification, context, mimetype, headers, quickLaunchable, enableSend2Launcher, supportResume);
                if (retId >= 0) {
                    return retId;
                }
            } else {
                // The system manager is tried only from Gingerbread on; if it gives a negative id,
                // or on older devices, the url is opened with a VIEW intent, and the result stays
                // -1 because that path has no id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    retId = Graph.combinationGraph().provideISystemDownloadManager().addDownloadTask(url, appName, showNotification, context, mimetype, headers, quickLaunchable);
                    if (retId >= 0) {
                        return retId;
                    }
                }
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                }
            }
            return -1;
        }
    }

    /**
     * Reports one tracking attempt: a rate-monitor call when the event carries a non-empty
     * track_label, then an ad event whose custom info gains the status, url, times and user agent.
     * It adds these entries to the passed adEvent object itself. status is 200 on success, the
     * HTTP status on a response error, and -1 otherwise; a null adEvent makes the call a no-op.
     */
    private static void sendTrackEvent(@NonNull String url, SSAdEventData adEvent, int status, long now) {
        if (PatchProxy.isSupport(new Object[]{url, adEvent, new Integer(status), new Long(now)}, null, changeQuickRedirect, true, 2038, new Class[]{String.class, SSAdEventData.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, adEvent, new Integer(status), new Long(now)}, null, changeQuickRedirect, true, 2038, new Class[]{String.class, SSAdEventData.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else if (adEvent != null) {
            // Both null checks come before the cast, so a missing custom map or label skips
            // monitoring without throwing.
            if (!(adEvent.getCustomInfo() == null || adEvent.getCustomInfo().get("track_label") == null)) {
                String label = (String) adEvent.getCustomInfo().get("track_label");
                if (!TextUtils.isEmpty(label)) {
                    AdMonitorHelper.monitorTrackUrlRate(adEvent.getId(), url, label, status);
                }
            }
            Application application = Graph.combinationGraph().application();
            Map<String, Object> extra = new HashMap();
            extra.put("track_status", Integer.valueOf(status));
            extra.put("track_url_list", url);
            extra.put("", Long.valueOf(now));
            // now is when AdsStats prepared the url, while this is when the report is made, so the
            // two differ by the request time and any retries.
            extra.put("local_time_ms", Long.valueOf(System.currentTimeMillis()));
            extra.put("user_agent", NetUtils.generateTrackingUserAgent(GlobalContext.getContext()));
            adEvent.addCustomInfo(extra);
            AdEventLogger.onEvent(application, adEvent);
        }
    }

    /**
     * Fires one tracking url and reports the outcome, returning true on the first success. It
     * makes up to SEND_TRACKING_MAX_TRY_TIME attempts; a value of 0 or less means no request and
     * false. With SEND_TRACKING_WITH_BUILDIN on, AdTrackingUtils sends the url; otherwise
     * NetworkUtils.executeGet does, with a tracking user-agent header when TRACK_USE_CUSTOM_UA is
     * set.
     */
    public static boolean sendTrackUrl(String url, boolean showLog, SSAdEventData adEvent, long start) {
        if (PatchProxy.isSupport(new Object[]{url, new Byte((byte) (showLog ? 1 : 0)), adEvent, new Long(start)}, null, changeQuickRedirect, true, 2037, new Class[]{String.class, Boolean.TYPE, SSAdEventData.class, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, new Byte((byte) (showLog ? 1 : 0)), adEvent, new Long(start)}, null, changeQuickRedirect, true, 2037, new Class[]{String.class, Boolean.TYPE, SSAdEventData.class, Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        try {
            // Debug logging of the url through EventSender when it is enabled; it has its own try
            // so a logging failure cannot stop the request.
            if (showLog) {
                if (EventSender.inst().isSenderEnable()) {
                    JSONObject json = new JSONObject();
                    json.put("TrackUrl", url);
                    EventSender.inst().putEvent(json);
                }
            }
        } catch (Exception e) {
        }
        int countTime = SettingKeys2.SEND_TRACKING_MAX_TRY_TIME.getValue().intValue();
        // Only timeouts are retried; any other failure ends the attempt
        for (int time = 0; time < countTime; time++) {
            try {
                if (SettingKeys2.SEND_TRACKING_WITH_BUILDIN.getValue().booleanValue()) {
                    sendTrackingWithBuildInNetwork(url);
                    sendTrackEvent(url, adEvent, 200, start);
                    return true;
                }
                List<Header> headers = null;
                if (SettingKeys2.TRACK_USE_CUSTOM_UA.getValue().booleanValue()) {
                    headers = new ArrayList();
                    headers.add(new SimpleHeader("", NetUtils.generateTrackingUserAgent(GlobalContext.getContext())));
                }
                // The response body is not read; reaching the next line means the request did not
                // throw, which counts as success with status 200.
                NetworkUtils.executeGet(0, 40960, url, false, false, headers, null, true);
                sendTrackEvent(url, adEvent, 200, start);
                return true;
            } catch (Exception e) {
                // Every failed attempt is reported. Example: with a try count of 3 and three
                // timeouts, three events are sent and the method returns false.
                if (adEvent != null) {
                    int statusCode = -1;
                    // Both response-exception types carry an HTTP status; any other failure
                    // reports -1.
                    if (e instanceof com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException) {
                        statusCode = ((com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException) e).getStatusCode();
                    } else if (e instanceof HttpResponseException) {
                        statusCode = ((HttpResponseException) e).getStatusCode();
                    }
                    sendTrackEvent(url, adEvent, statusCode, start);
                }
                // Any non-timeout failure ends the loop at once, so for example a 404 response is
                // tried only once.
                if (!(e instanceof ConnectTimeoutException) && !(e instanceof SocketTimeoutException)) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Sends with HEAD or GET according to SEND_TRACKING_WITH_HEAD_METHOD; exceptions propagate so
     * sendTrackUrl can report them and decide whether to retry.
     */
    private static void sendTrackingWithBuildInNetwork(String url) throws Exception {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 2039, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 2039, new Class[]{String.class}, Void.TYPE);
        } else if (SettingKeys2.SEND_TRACKING_WITH_HEAD_METHOD.getValue().booleanValue()) {
            AdTrackingUtils.sendAdTrackingByHead(url);
        } else {
            AdTrackingUtils.sendAdTrackingByGet(url);
        }
    }

    /**
     * Splits savePath at its last slash into a directory and a file name, then downloads to that
     * name with null image info, so only downloadUrl is tried. Example: "/sdcard/ad/x.apk" gives
     * dir "/sdcard/ad/" and name "x.apk"; "x.apk" gives an empty dir and the same name. Empty or
     * null savePath gives false.
     */
    public static boolean downloadAdFile(Context context, int notificationId, String downloadUrl, String savePath) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(notificationId), downloadUrl, savePath}, null, changeQuickRedirect, true, 2040, new Class[]{Context.class, Integer.TYPE, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(notificationId), downloadUrl, savePath}, null, changeQuickRedirect, true, 2040, new Class[]{Context.class, Integer.TYPE, String.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(savePath)) {
            return false;
        } else {
            String dir;
            int index = savePath.lastIndexOf("/") + 1;
            String name = savePath.substring(index);
            if (index > 0) {
                dir = savePath.substring(0, index);
            } else {
                dir = "";
            }
            return downloadImage(context, notificationId, downloadUrl, null, dir, "", name, null, null);
        }
    }

    /**
     * Uses resultName as the app name as well.
     */
    public static boolean downloadImage(Context context, int notificationId, String downloadUrl, String imageInfo, String dir, String tempName, String resultName, IDownloadPublisher<String> downloadPublisher, TaskInfo taskInfo) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(notificationId), downloadUrl, imageInfo, dir, tempName, resultName, downloadPublisher, taskInfo}, null, changeQuickRedirect, true, 2041, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, TaskInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(notificationId), downloadUrl, imageInfo, dir, tempName, resultName, downloadPublisher, taskInfo}, null, changeQuickRedirect, true, 2041, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, TaskInfo.class}, Boolean.TYPE)).booleanValue();
        }
        return downloadImage(context, notificationId, downloadUrl, imageInfo, dir, tempName, resultName, downloadPublisher, resultName, taskInfo);
    }

    /**
     * Expands downloadUrl plus the imageInfo list into candidate urls through
     * ImageInfo.extractImageUrlList and hands them to the retry loop.
     */
    public static boolean downloadImage(Context context, int notificationId, String downloadUrl, String imageInfo, String dir, String tempName, String resultName, IDownloadPublisher<String> downloadPublisher, String appName, TaskInfo taskInfo) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(notificationId), downloadUrl, imageInfo, dir, tempName, resultName, downloadPublisher, appName, taskInfo}, null, changeQuickRedirect, true, 2042, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(notificationId), downloadUrl, imageInfo, dir, tempName, resultName, downloadPublisher, appName, taskInfo}, null, changeQuickRedirect, true, 2042, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE)).booleanValue();
        }
        return downloadImageWithRetry(context, notificationId, downloadUrl, ImageInfo.extractImageUrlList(downloadUrl, imageInfo), dir, tempName, resultName, downloadPublisher, appName, taskInfo);
    }

    // Tries at most three urls; only network errors move on to the next one
    public static boolean downloadImageWithRetry(Context context, int notificationId, String downloadUrl, List<ImageUrlInfo> urllist, String dir, String tempName, String resultName, IDownloadPublisher<String> downloadPublisher, String appName, TaskInfo taskInfo) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(notificationId), downloadUrl, urllist, dir, tempName, resultName, downloadPublisher, appName, taskInfo}, null, changeQuickRedirect, true, 2043, new Class[]{Context.class, Integer.TYPE, String.class, List.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(notificationId), downloadUrl, urllist, dir, tempName, resultName, downloadPublisher, appName, taskInfo}, null, changeQuickRedirect, true, 2043, new Class[]{Context.class, Integer.TYPE, String.class, List.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class}, Boolean.TYPE)).booleanValue();
        }
        // A non-positive notification id is replaced by a fixed default.
        if (notificationId <= 0) {
            notificationId = 20971520;
        }
        // With no candidates there is nothing to try, so false is returned before any network
        // check.
        if (urllist == null || urllist.isEmpty()) {
            return false;
        }
        // Falls back to the stored context, which may still be null; then the pre-download network
        // check is skipped and the first network error ends the call.
        if (context == null) {
            context = mContext;
        }
        int retryCount = 0;
        for (ImageUrlInfo info : urllist) {
            String imageUrl = null;
            if (!(info == null || StringUtils.isEmpty(info.mUrl))) {
                imageUrl = info.mUrl;
            }
            // Entries with a null info or an empty url are skipped and do not count toward the
            // limit. Example: four valid entries whose first three throw IOException while online;
            // the fourth raises the count to 4 and returns false without being tried.
            if (!StringUtils.isEmpty(imageUrl)) {
                retryCount++;
                if (retryCount > 3) {
                    return false;
                }
                String[] realUrl = new String[1];
                int[] saveSize = new int[1];
                try {
                    // Being offline before an attempt ends the whole call instead of moving on to
                    // the next url.
                    if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                        return false;
                    }
                    boolean savedFile = NetworkUtils.downloadFile(notificationId, imageUrl, dir, tempName, resultName, downloadPublisher, appName, taskInfo, info.mHeaders, realUrl, saveSize);
                    // A false result from downloadFile is final; only thrown network errors move
                    // on to the next url.
                    if (!savedFile) {
                        return false;
                    }
                    // Best effort: fills saveSize from the file length when downloadFile reported
                    // none and the length fits in an int; a failure here does not change the true
                    // result.
                    try {
                        File file = new File(dir, resultName);
                        if (file.isFile()) {
                            long fileLen = file.length();
                            if (fileLen > 0 && saveSize[0] <= 0 && fileLen < 2147483647L) {
                                saveSize[0] = (int) fileLen;
                            }
                        }
                    } catch (Exception e) {
                    }
                    return true;
                } catch (Throwable t) {
                    // Throwables outside these four types are rethrown to the caller;
                    // SocketException and SocketTimeoutException are IOExceptions, so in effect
                    // any IOException or HttpResponseException continues the loop.
                    if (!((t instanceof SocketException) || (t instanceof IOException) || (t instanceof SocketTimeoutException) || (t instanceof HttpResponseException))) {
                        throw t;
                    }
                    // Without a context the network cannot be checked, so the loop stops;
                    // otherwise it moves to the next url only while the network is available.
                    if (context == null) {
                        return false;
                    }
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Looks up the MediaStore image whose _data column equals path and builds its content URI from
     * the id read from the first projected column. Returns null when path is empty, no row
     * matches, or any step throws, including a non-numeric id or a null context. The cursor is
     * closed in finally on every path.
     */
    public static Uri convertPathToUri(Context context, String path) {
        if (PatchProxy.isSupport(new Object[]{context, path}, null, changeQuickRedirect, true, 2044, new Class[]{Context.class, String.class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{context, path}, null, changeQuickRedirect, true, 2044, new Class[]{Context.class, String.class}, Uri.class);
        } else if (StringUtils.isEmpty(path)) {
            return null;
        } else {
            Cursor c = null;
            try {
                ContentResolver cr = context.getContentResolver();
                String[] selectionArgs = new String[]{path};
                String[] columns = new String[]{""};
                // The query goes through AppUtilLancet, which logs the uri before running it.
                c = AppUtilLancet.queryContentResolver(cr, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, "_data= ?", selectionArgs, null);
                if (c.moveToFirst()) {
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(c.getString(0)));
                }
                return null;
            } catch (Exception e) {
                return null;
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    /**
     * Returns a filesystem path for a URI. A missing or file scheme returns the path part, http
     * returns the whole URI string, and any other non-content scheme, https included, gives null.
     * For content URIs it reads the _data column, and when that yields nothing it queries the
     * external images table again using the last path segment.
     */
    public static String convertUriToPath(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, true, 2045, new Class[]{Context.class, Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, true, 2045, new Class[]{Context.class, Uri.class}, String.class);
        } else if (uri == null) {
            return null;
        } else {
            String scheme = uri.getScheme();
            if (StringUtils.isEmpty(scheme) || "file".equals(scheme)) {
                return uri.getPath();
            }
            if ("http".equals(scheme)) {
                return uri.toString();
            }
            if (!"content".equals(scheme)) {
                return null;
            }
            // res starts empty, so a failed or empty first query leads to the second lookup.
            String res = "";
            String[] columns = new String[]{"_data"};
            Cursor cursor = null;
            try {
                cursor = AppUtilLancet.queryContentResolver(context.getContentResolver(), uri, columns, null, null, null);
                if (cursor.moveToFirst()) {
                    res = cursor.getString(0);
                }
                // finally repeats the close inside its own try, so an error from that second close
                // is ignored.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                }
            }
            if (StringUtils.isEmpty(res)) {
                cursor = null;
                try {
                    ContentResolver cr = context.getContentResolver();
                    String segement = uri.getLastPathSegment();
                    String[] selectionArgs;
                    // From KitKat on, a segment with a colon is reduced to the part after it.
                    // Example: "image:42" gives "42". Before KitKat, or without a colon, the whole
                    // segment is used. A segment ending in a colon makes split return a single
                    // element, so the index throws, the catch absorbs it and res stays empty.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || StringUtils.isEmpty(segement) || !segement.contains(":")) {
                        selectionArgs = new String[]{segement};
                    } else {
                        selectionArgs = new String[]{segement.split(":")[1]};
                    }
                    cursor = AppUtilLancet.queryContentResolver(cr, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, "", selectionArgs, null);
                    if (cursor.moveToFirst()) {
                        res = cursor.getString(0);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
            // Returns the empty string, not null, when both content lookups fail.
            return res;
        }
    }

    /**
     * Opens a chooser for an email-type send intent with subject, body and an optional attachment
     * URI; errors from starting it, including a null context, are swallowed.
     */
    public static void openMailActivity(Context context, String topic, String content, Uri path) {
        if (PatchProxy.isSupport(new Object[]{context, topic, content, path}, null, changeQuickRedirect, true, 2047, new Class[]{Context.class, String.class, String.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, topic, content, path}, null, changeQuickRedirect, true, 2047, new Class[]{Context.class, String.class, String.class, Uri.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", topic);
        intent.putExtra("android.intent.extra.TEXT", content);
        intent.setType("message/rfc822");
        if (path != null) {
            intent.putExtra("android.intent.extra.STREAM", path);
        }
        try {
            context.startActivity(Intent.createChooser(intent, ""));
        } catch (Exception e) {
        }
    }

    /**
     * Opens an SMS composer with content as the body; failures, such as no app handling smsto:,
     * are swallowed.
     */
    public static void openMessageActivity(Context context, String content) {
        if (PatchProxy.isSupport(new Object[]{context, content}, null, changeQuickRedirect, true, 2046, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, content}, null, changeQuickRedirect, true, 2046, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
        intent.putExtra("sms_body", content);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Delegates to the same-named method of the AppUtil class in core.utils.
     */
    public static boolean startAdsAppActivity(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, 2048, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, 2048, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        return com.ss.android.ugc.core.utils.AppUtil.startAdsAppActivity(context, url);
    }

    /**
     * Delegates to the same-named four-argument method of the AppUtil class in core.utils.
     */
    public static boolean startAdsAppActivity(Context context, String url, String packageName, boolean checkIntent) {
        if (PatchProxy.isSupport(new Object[]{context, url, packageName, new Byte((byte) (checkIntent ? 1 : 0))}, null, changeQuickRedirect, true, 2049, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, url, packageName, new Byte((byte) (checkIntent ? 1 : 0))}, null, changeQuickRedirect, true, 2049, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return com.ss.android.ugc.core.utils.AppUtil.startAdsAppActivity(context, url, packageName, checkIntent);
    }

    /**
     * An http or https url is first wrapped as the url parameter of a UrlBuilder link; any other
     * url is opened unchanged.
     */
    public static void loadUrlByActivityWithSslocal(Context context, String startUrl) {
        if (PatchProxy.isSupport(new Object[]{context, startUrl}, null, changeQuickRedirect, true, 2050, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, startUrl}, null, changeQuickRedirect, true, 2050, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        if (isHttpUrl(startUrl)) {
            UrlBuilder builder = new UrlBuilder("");
            builder.addParam("url", startUrl);
            startUrl = builder.build();
        }
        startAdsAppActivity(context, startUrl);
    }

    /**
     * Compares urls while ignoring everything from the first character 35 ('#') onward. Example:
     * "a/b#x" and "a/b#y" match. A '#' at index 0 is not stripped because end must be greater than
     * 0, and null on either side gives false.
     */
    public static boolean isSameUrl(String url1, String url2) {
        if (PatchProxy.isSupport(new Object[]{url1, url2}, null, changeQuickRedirect, true, 2051, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url1, url2}, null, changeQuickRedirect, true, 2051, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (url1 == null || url2 == null) {
            return false;
        } else {
            if (url1.equals(url2)) {
                return true;
            }
            int end1 = url1.indexOf(35);
            if (end1 > 0) {
                url1 = url1.substring(0, end1);
            }
            int end2 = url2.indexOf(35);
            if (end2 > 0) {
                url2 = url2.substring(0, end2);
            }
            return url1.equals(url2);
        }
    }

    /**
     * Returns the installed package's versionCode, or -1 for a null context, an empty name or a
     * package that is not found.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, null, changeQuickRedirect, true, 2052, new Class[]{Context.class, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, packageName}, null, changeQuickRedirect, true, 2052, new Class[]{Context.class, String.class}, Integer.TYPE)).intValue();
        }
        if (context == null || TextUtils.isEmpty(packageName)) {
            return -1;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * True only when newVersion parses as an integer larger than the installed version code. A
     * missing package, or an empty or non-numeric newVersion, gives false. Example: installed 120
     * with "121" gives true, while "1.2.1" throws NumberFormatException and gives false.
     */
    public static boolean isAppUpgrade(Context context, String newVersion, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, newVersion, packageName}, null, changeQuickRedirect, true, 2053, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, newVersion, packageName}, null, changeQuickRedirect, true, 2053, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        int versionCode = getVersionCode(context, packageName);
        if (!(versionCode == -1 || TextUtils.isEmpty(newVersion))) {
            try {
                if (Integer.valueOf(newVersion).intValue() > versionCode) {
                    result = true;
                }
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    /**
     * Maps a runtime permission to a popup type and submits a system_popup event; permissions
     * other than the four handled ones send nothing. permission must not be null, since equals is
     * called on it.
     */
    public static void onEventV3(String permission, V3Utils.TYPE type, String source, String actionType) {
        if (PatchProxy.isSupport(new Object[]{permission, type, source, actionType}, null, changeQuickRedirect, true, 2063, new Class[]{String.class, V3Utils.TYPE.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{permission, type, source, actionType}, null, changeQuickRedirect, true, 2063, new Class[]{String.class, V3Utils.TYPE.class, String.class, String.class}, Void.TYPE);
            return;
        }
        String popupType = null;
        if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
            popupType = "system_position";
        } else if (permission.equals("android.permission.READ_PHONE_STATE")) {
            popupType = "call";
        } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") || permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            popupType = "save";
        }
        if (!TextUtils.isEmpty(popupType)) {
            V3Utils.Submitter submitter = V3Utils.newEvent(type, V3Utils.BELONG.VIDEO, null);
            if (!TextUtils.isEmpty(source)) {
                submitter.putSource(source);
            }
            if (!TextUtils.isEmpty(actionType)) {
                submitter.put("action_type", actionType);
            }
            submitter.put("popup_type", popupType).submit("system_popup");
        }
    }

    /**
     * Runs downloadImage on a BackgroundThread with the application context rather than the
     * caller's, and returns at once without reporting the outcome; a null imageInfo or mgr starts
     * nothing.
     */
    public static void downloadImageAsync(Context context, ImageInfo imageInfo, BaseImageManager mgr, boolean copy2SdCard) {
        if (PatchProxy.isSupport(new Object[]{context, imageInfo, mgr, new Byte((byte) (copy2SdCard ? 1 : 0))}, null, changeQuickRedirect, true, 2054, new Class[]{Context.class, ImageInfo.class, BaseImageManager.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageInfo, mgr, new Byte((byte) (copy2SdCard ? 1 : 0))}, null, changeQuickRedirect, true, 2054, new Class[]{Context.class, ImageInfo.class, BaseImageManager.class, Boolean.TYPE}, Void.TYPE);
        } else if (imageInfo != null && mgr != null) {
            final Context appContext = context != null ? context.getApplicationContext() : null;
            new BackgroundThread(false) {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2065, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2065, new Class[0], Void.TYPE);
                    } else {
                        AppUtil.downloadImage(appContext, imageInfo, mgr, copy2SdCard);
                    }
                }
            }.start();
        }
    }

    /**
     * overWriteSdCard defaults to true.
     */
    public static void downloadImage(Context context, ImageInfo imageInfo, BaseImageManager mgr, boolean copy2SdCard) {
        if (PatchProxy.isSupport(new Object[]{context, imageInfo, mgr, new Byte((byte) (copy2SdCard ? 1 : 0))}, null, changeQuickRedirect, true, 2055, new Class[]{Context.class, ImageInfo.class, BaseImageManager.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageInfo, mgr, new Byte((byte) (copy2SdCard ? 1 : 0))}, null, changeQuickRedirect, true, 2055, new Class[]{Context.class, ImageInfo.class, BaseImageManager.class, Boolean.TYPE}, Void.TYPE);
        } else {
            downloadImage(context, imageInfo, mgr, copy2SdCard, true);
        }
    }

    /**
     * Downloads an image into the manager's cache when neither the external nor the internal file
     * exists and the network is up, optionally copying it to the SD card afterwards. When a cached
     * file already exists it is only copied. Every Throwable is swallowed, so callers get no
     * signal of failure.
     */
    public static void downloadImage(Context context, ImageInfo imageInfo, BaseImageManager mgr, boolean copy2SdCard, boolean overWriteSdCard) {
        if (PatchProxy.isSupport(new Object[]{context, imageInfo, mgr, new Byte((byte) (copy2SdCard ? 1 : 0)), new Byte((byte) (overWriteSdCard ? 1 : 0))}, null, changeQuickRedirect, true, 2056, new Class[]{Context.class, ImageInfo.class, BaseImageManager.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageInfo, mgr, new Byte((byte) (copy2SdCard ? 1 : 0)), new Byte((byte) (overWriteSdCard ? 1 : 0))}, null, changeQuickRedirect, true, 2056, new Class[]{Context.class, ImageInfo.class, BaseImageManager.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (imageInfo != null && mgr != null) {
            String fileName;
            try {
                String key = imageInfo.getmKey();
                fileName = mgr.getImagePath(key);
                String internalFileName = mgr.getInternalImagePath(key);
                File externalFile = new File(fileName);
                File internalFile = new File(internalFileName);
                boolean exists = externalFile.isFile() || internalFile.isFile();
                if (exists && copy2SdCard) {
                    mgr.saveCacheToSdcard(context, key, imageInfo.getmUri(), overWriteSdCard);
                }
                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
                if (!exists && isNetworkAvailable) {
                    String dir = mgr.getImageDir(key);
                    String tempName = mgr.getImageName(key);
                    String intenalDir = mgr.getInternalImageDir(key);
                    // A null context is passed, so downloadImageWithRetry falls back to the
                    // context stored through setApplicationContext for its network checks.
                    downloadImage(null, 20971520, imageInfo.getmUri(), imageInfo.getmUrlList(), dir, intenalDir, tempName, null, null);
                    if (copy2SdCard) {
                        mgr.saveCacheToSdcard(context, key, imageInfo.getmUri(), overWriteSdCard);
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Background task that prepares and fires each tracking url in list order on one worker
     * thread, reporting each url through sendTrackUrl.
     */
    private static class AdsStats extends AsyncTask<String, Long, Integer> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 0 selects placeholder substitution and EventSender logging; any other value skips both.
         */
        private int mType;
        /**
         * Private copy of the urls; it stays null when the constructor gets a null or empty list,
         * and doInBackground then does nothing.
         */
        private List<String> mList;
        private boolean mReplaceHolder;
        private SSAdEventData event;

        AdsStats(List<String> list, boolean replaceHolder, SSAdEventData event) {
            if (list != null && !list.isEmpty()) {
                mList = new ArrayList<>();
                mList.addAll(list);
            }
            this.mReplaceHolder = replaceHolder;
            this.event = event;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            this.mType = type;
        }

        @Override
        public Integer doInBackground(String... params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 2067, new Class[]{String[].class}, Integer.class)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 2067, new Class[]{String[].class}, Integer.class);
            }
            if (mList != null && !mList.isEmpty()) {
                for (String url : mList) {
                    if (AppUtil.isHttpUrl(url)) {
                        // Taken per url and used both inside the url and in that url's tracking
                        // report.
                        long now = System.currentTimeMillis();
                        String trackUrl = replaceCommonParams(url, now);
                        // handleAdClickTrackUrl runs after the common substitution, so it sees the
                        // already-substituted url.
                        if (mReplaceHolder) {
                            trackUrl = StringUtils.handleAdClickTrackUrl(trackUrl);
                        }
                        // sendTrackUrl blocks through its own retries, so urls are sent one after
                        // another; the task's Integer result is 0 in every case.
                        AppUtil.sendTrackUrl(trackUrl, mType == 0, event, now);
                    }
                }
            }
            return 0;
        }

        /**
         * Only for type 0: substitutes the timestamp placeholders first, then the {UID} and
         * __UID__ placeholders with the server device id. Example: "...?u={UID}" with device id
         * 123 gives "...?u=123". An exception returns whatever was substituted up to that point.
         */
        private String replaceCommonParams(String url, long timestamp) {
            if (PatchProxy.isSupport(new Object[]{url, new Long(timestamp)}, this, changeQuickRedirect, false, 2066, new Class[]{String.class, Long.TYPE}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{url, new Long(timestamp)}, this, changeQuickRedirect, false, 2066, new Class[]{String.class, Long.TYPE}, String.class);
            }
            boolean empty = StringUtils.isEmpty(url);
            try {
                if (!empty && mType == 0) {
                    if (url.contains("") || url.contains("")) {
                        url = url.replace("", String.valueOf(timestamp));
                        url = url.replace("", String.valueOf(timestamp));
                    }
                    // Read once per url; when it is empty the UID placeholders are left in place.
                    String deviceId = AppLog.getServerDeviceId();
                    if ((url.contains("{UID}") || url.contains("__UID__")) && !StringUtils.isEmpty(deviceId)) {
                        url = url.replace("{UID}", deviceId);
                        url = url.replace("__UID__", deviceId);
                    }
                }
            } catch (Exception e) {
            }
            return url;
        }
    }

    /**
     * Plain holder pairing a url with start and end offsets.
     */
    private static class LinkSpec {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int end;
        private int start;
        private String url;

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public String getUrl() {
            return url;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
