/*
 * Static helpers that check whether the device has an active network, build user-agent strings,
 * and map network exceptions to integer codes. Each public method first asks PatchProxy whether a
 * replacement is registered through changeQuickRedirect, and if so returns the dispatched result
 * without running its own body. The tracking user agent is cached in two static fields and rebuilt
 * only when the configured format changes, with generateUserAgent serving as both its default and
 * its fallback. checkApiException calls isNetworkAvailable to reclassify socket failures, while
 * checkHttpRequestException can also hand back an extracted remote address through a one-element
 * array.
 */
package com.ss.android.ugc.core.network.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.webview.WebViewUtils;
import com.bytedance.frameworks.baselib.network.http.exception.ClientProtocolException;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.frameworks.baselib.network.http.exception.NoHttpResponseException;
import com.bytedance.frameworks.baselib.network.http.util.DownloadFileTooLargeException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Tools to check the network state, build user agents and classify network errors.
 */
public final class NetUtils {
    /**
     * Redirect holder passed to every PatchProxy.isSupport and accessDispatch call below; the
     * dispatch path is taken only when isSupport returns true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last tracking user agent built by generateTrackingUserAgent; while it is empty the cache
     * counts as unfilled and the next call rebuilds it.
     */
    private static String sTrackingUserAgent = "";
    /**
     * Format string the cached agent was built from, compared with the current setting to decide
     * whether the cache is still valid; both fields are touched only inside the synchronized
     * generateTrackingUserAgent.
     */
    private static String sPrevUAFormat = "";

    /**
     * Only static members exist, so instances are never created.
     */
    private NetUtils() {
    }

    /**
     * Get the current connected network type
     *
     * @return the type name of the active network, or null which means no available network now
     */
    public static String getNetWorkType(Context context) {
        String netType = null;
        // When a patch is registered for this method, its dispatched result replaces the lookup
        // below; the same pattern opens each method in this class.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3301, new Class[]{Context.class}, String.class)) {
            netType = (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3301, new Class[]{Context.class}, String.class);
        } else {
            // A null context, a missing or unavailable active network, or any exception during the
            // query all leave netType null.
            if (context != null) {
                try {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info == null || !info.isAvailable()) {
                        netType = null;
                    } else {
                        // getTypeName returns the platform's name for the network type, for
                        // example WIFI or MOBILE.
                        netType = info.getTypeName();
                    }
                } catch (Exception e) {
                }
            }
        }
        return netType;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Starts as true, but every path through the else branch overwrites it.
        boolean isAvailabl = true;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3300, new Class[]{Context.class}, Boolean.TYPE)) {
            isAvailabl = (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3300, new Class[]{Context.class}, Boolean.TYPE);
        } else {
            // A null context throws inside this try and is reported as unavailable, whereas
            // getNetWorkType skips the query for null.
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    isAvailabl = true;
                } else {
                    isAvailabl = false;
                }
            } catch (Exception e) {
                isAvailabl = false;
            }
        }
        return isAvailabl;
    }

    /**
     * Generate the user agent
     */
    public static String generateUserAgent(Context context) {
        String msg = null;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3303, new Class[]{Context.class}, String.class)) {
            msg = (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3303, new Class[]{Context.class}, String.class);
        } else {
            // Produces package/versionCode (Linux; U; Android release; locale; model; Build/id;
            // Chrome), dropping the model and Build parts when they are empty.
            StringBuilder ua = new StringBuilder();
            String pkg = context.getPackageName();
            PackageInfo pi;
            // Fallback version code, kept only if the package lookup below throws
            // NameNotFoundException.
            int versionCode = 4604;
            try {
                pi = context.getPackageManager().getPackageInfo(pkg, 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            ua.append(pkg);
            ua.append("/");
            ua.append(versionCode);
            ua.append(" (Linux; U; Android ");
            ua.append(Build.VERSION.RELEASE);

            ua.append("; ");
            Locale l = Locale.getDefault();
            if (l != null) {
                // Locale.toString gives forms such as en_US; the separator before it is appended
                // even when no locale is found.
                ua.append(Locale.getDefault().toString());
            }

            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                ua.append("; ");
                ua.append(model);
            }
            String id = Build.ID;
            if (!TextUtils.isEmpty(id)) {
                ua.append("; Build/");
                ua.append(id);
            }
            ua.append("; Chrome");
            msg = ua.append(")").toString();
        }
        return msg;
    }

    /**
     * Generate the user agent for tracker
     */
    public static synchronized String generateTrackingUserAgent(Context context) {
        String generateUserAgent = null;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3304, new Class[]{Context.class}, String.class)) {
            generateUserAgent = (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3304, new Class[]{Context.class}, String.class);
        } else {
            try {
                String format = CoreSettingKeys.TRACKING_CUSTOM_UA.getValue();
                // Reuses the cache only if one exists and the format matches the one it was built
                // from; the isEmpty pair is needed because TextUtils.equals treats null and "" as
                // different. Example: setting null, previous format "" and a cached agent present
                // gives the cached value.
                if (!TextUtils.isEmpty(sTrackingUserAgent) && ((TextUtils.isEmpty(format) && TextUtils.isEmpty(sPrevUAFormat)) || TextUtils.equals(format, sPrevUAFormat))) {
                    generateUserAgent = sTrackingUserAgent;
                } else {
                    // The format is recorded before building, so the next call with the same
                    // setting takes the cached branch once sTrackingUserAgent is non-empty.
                    sPrevUAFormat = format;
                    if (TextUtils.isEmpty(format)) {
                        // An empty custom format means the default agent is used and cached.
                        generateUserAgent = generateUserAgent(context);
                        sTrackingUserAgent = generateUserAgent;
                    } else {
                        // Each placeholder is replaced only when present, in this fixed order; for
                        // example "[package]/[app_version]" becomes the package name, a slash and
                        // the numeric version code.
                        String pkg = context.getPackageName();
                        if (format.contains("[package]")) {
                            format = format.replace("[package]", pkg);
                        }
                        if (format.contains("[app_name]")) {
                            format = format.replace("[app_name]", "live_stream_lite");
                        }
                        if (format.contains("[app_version]")) {
                            // If the package lookup fails, the placeholder is replaced by an empty
                            // string.
                            String versionCode = "";
                            try {
                                PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, 0);
                                versionCode = String.valueOf(pi.versionCode);
                            } catch (PackageManager.NameNotFoundException e) {
                            }
                            format = format.replace("[app_version]", versionCode);
                        }
                        if (format.contains("[rom_release]")) {
                            format = format.replace("[rom_release]", Build.VERSION.RELEASE);
                        }
                        if (format.contains("[locale]")) {
                            Locale locale = Locale.getDefault();
                            // A null default locale puts an empty string in place of the
                            // placeholder.
                            format = format.replace("[locale]", locale != null ? locale.toString() : "");
                        }
                        if (format.contains("[model]")) {
                            format = format.replace("[model]", Build.MODEL);
                        }
                        if (format.contains("[build_id]")) {
                            format = format.replace("[build_id]", Build.ID);
                        }
                        if (format.contains("[webview]")) {
                            // [webview] is replaced with the WebView's default user agent for this
                            // context.
                            format = format.replace("[webview]", WebViewUtils.getWebViewDefaultUserAgent(context));
                        }
                        sTrackingUserAgent = format;
                        generateUserAgent = sTrackingUserAgent;
                    }
                }
            } catch (Throwable th) {
                // Any throwable from reading the setting or substituting falls back to the default
                // agent, and that fallback is not stored in sTrackingUserAgent.
                generateUserAgent = generateUserAgent(context);
            }
        }
        return generateUserAgent;
    }

    public static int checkApiException(Context context, Throwable ex) {
        if (PatchProxy.isSupport(new Object[]{context, ex}, null, changeQuickRedirect, true, 3299, new Class[]{Context.class, Throwable.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context, ex}, null, changeQuickRedirect, true, 3299, new Class[]{Context.class, Throwable.class}, Integer.TYPE);
        }
        // Codes used: 13 connect timeout, 14 socket timeout, 15 socket or other I/O failure, 21
        // unverified SSL peer, 19 HTTP 503, 16 other HTTP status, 18 anything else, and 12 set
        // below.
        int resultCode = 18;
        // Specific types are tested before the IOException catch-all, so a subclass such as
        // SocketException or SSLPeerUnverifiedException gets its own code rather than the generic
        // one.
        if (ex instanceof ConnectTimeoutException) {
            resultCode = 13;
        } else if (ex instanceof SocketTimeoutException) {
            resultCode = 14;
        } else if (ex instanceof SocketException) {
            resultCode = 15;
        } else if (ex instanceof SSLPeerUnverifiedException) {
            resultCode = 21;
        } else if (ex instanceof HttpResponseException) {
            HttpResponseException httpException = (HttpResponseException) ex;
            // Only status 503 is separated out; every other HTTP status maps to 16.
            if (httpException.getStatusCode() == 503) {
                resultCode = 19;
            } else {
                resultCode = 16;
            }
        } else if (ex instanceof IOException) {
            resultCode = 15;
        } else {
            resultCode = 18;
        }
        // socket errors without any available network are reported as a network error
        if (context != null && (resultCode == 15 || resultCode == 14) && !isNetworkAvailable(context)) {
            // Example: a SocketTimeoutException gives 14 and becomes 12 when no network is
            // available; codes other than 14 and 15 are left as they are, and a null context skips
            // the check.
            resultCode = 12;
        }

        return resultCode;
    }

    public static int checkHttpRequestException(Throwable e, String[] descHolder) {
        // Returned unchanged when e is null.
        int desc = 1;
        if (PatchProxy.isSupport(new Object[]{e, descHolder}, null, changeQuickRedirect, true, 3302, new Class[]{Throwable.class, String[].class}, Integer.TYPE)) {
            desc = (int) PatchProxy.accessDispatch(new Object[]{e, descHolder}, null, changeQuickRedirect, true, 3302, new Class[]{Throwable.class, String[].class}, Integer.TYPE);
        } else {
            if (e != null) {
                if (descHolder == null) {
                    // This replacement array is local, so a caller passing null never sees the
                    // extracted address.
                    descHolder = new String[1];
                }
                // The HTTP status code itself becomes the result, for example 404.
                if (e instanceof HttpResponseException) {
                    HttpResponseException httpException = (HttpResponseException) e;
                    desc = httpException.getStatusCode();
                } else if (e instanceof DownloadFileTooLargeException) {
                    desc = 20;
                } else if (e instanceof ConnectTimeoutException) {
                    desc = 2;
                } else if (e instanceof SocketTimeoutException) {
                    // A socket timeout whose message mentions a connect timeout is reported like a
                    // connect timeout (2), and so also gets address extraction below.
                    if (!StringUtils.isEmpty(e.getMessage()) && e.getMessage().contains("connect timed out")) {
                        desc = 2;
                    } else {
                        desc = 3;
                    }
                } else if (e instanceof BindException) {
                    // BindException, ConnectException, NoRouteToHostException and
                    // PortUnreachableException are SocketException subclasses, so they must be
                    // tested before the generic SocketException branch.
                    desc = 7;
                } else if (e instanceof ConnectException) {
                    desc = 8;
                } else if (e instanceof NoRouteToHostException) {
                    desc = 9;
                } else if (e instanceof PortUnreachableException) {
                    desc = 10;
                } else if (e instanceof SocketException) {
                    desc = 5;
                    String msg = e.getMessage();
                    if (msg != null) {
                        // A connection reset by the peer is split out as 6 from other socket
                        // errors.
                        if (msg.indexOf("reset by peer") >= 0) {
                            desc = 6;
                        }
                    }
                } else if (e instanceof UnknownHostException) {
                    desc = 11;
                } else if (e instanceof NoHttpResponseException) {
                    desc = 18;
                } else if (e instanceof ClientProtocolException) {
                    desc = 19;
                } else if (e instanceof IOException) {
                    desc = 4;
                } else {
                    desc = 1;
                }

                // Codes 2, 8 and 4 are refined further from the exception message; any failure
                // during this step is swallowed and leaves the first result.
                if (desc == 2) {
                    try {
                        String msg = e.getMessage();
                        if (Logger.debug()) {
                        }

                        // extract the remote address from the connect timeout message
                        Pattern p = Pattern.compile("Connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})):(\\d+) +timed out");
                        // A null message throws here and is caught, leaving descHolder untouched.
                        Matcher matcher = p.matcher(msg);
                        if (matcher.matches()) {
                            // Group 3 holds the bracketed IPv6 text and group 4 the dotted IPv4
                            // text, so a message like "Connect to host/<ipv4>:<port> timed out"
                            // stores the IPv4 part.
                            if (matcher.group(3) != null) {
                                descHolder[0] = matcher.group(3);
                            } else if (matcher.group(4) != null) {
                                descHolder[0] = matcher.group(4);
                            }
                        }

                        if (Logger.debug()) {
                        }
                    } catch (Exception e1) {

                    }
                } else if (desc == 8) {
                    try {
                        Throwable cause = e.getCause();
                        // Only a ConnectException cause is inspected; otherwise the result stays
                        // 8.
                        if (cause != null && cause instanceof ConnectException) {
                            String msg = cause.getMessage();
                            if (Logger.debug()) {
                            }

                            // extract the remote address and the errno name from the connect failure message
                            Pattern p = Pattern.compile("failed to connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})) \\(port \\d+\\)( +after \\d+ms)?: +\\w+ failed: (E[A-Z]+) .*");
                            Matcher matcher = p.matcher(msg);
                            if (matcher.matches()) {
                                if (matcher.group(3) != null) {
                                    descHolder[0] = matcher.group(3);
                                } else if (matcher.group(4) != null) {
                                    descHolder[0] = matcher.group(4);
                                }

                                // Group 7 is the errno name after "failed:"; for example a message
                                // ending "connect failed: ECONNREFUSED (Connection refused)" gives
                                // 13, and an unlisted name keeps 8.
                                String code = matcher.group(7);
                                if (code != null) {
                                    if ("ECONNRESET".equals(code)) {
                                        desc = 12;
                                    } else if ("ECONNREFUSED".equals(code)) {
                                        desc = 13;
                                    } else if ("EHOSTUNREACH".equals(code)) {
                                        desc = 14;
                                    } else if ("ENETUNREACH".equals(code)) {
                                        desc = 15;
                                    } else if ("EADDRNOTAVAIL".equals(code)) {
                                        desc = 16;
                                    } else if ("EADDRINUSE".equals(code)) {
                                        desc = 17;
                                    }
                                }
                            }

                            if (Logger.debug()) {
                            }
                        }
                    } catch (Exception e1) {

                    }
                } else if (desc == 4) {
                    try {
                        String msg = e.getMessage();
                        // indexOf > 0 ignores a match at position 0; the EIO check comes first so
                        // it wins over the others, and a null message throws and is caught,
                        // keeping 4 even for FileNotFoundException.
                        if (msg.indexOf(" EIO (I/O error)") > 0) {
                            desc = 37;
                        } else if (e instanceof FileNotFoundException) {
                            desc = 33;
                        } else if (msg.indexOf(" ENOENT ") > 0 || msg.indexOf("No such file or directory") > 0) {
                            desc = 33;
                        } else if (msg.indexOf(" ENOSPC ") > 0 || msg.indexOf("No space left on device") > 0) {
                            desc = 32;
                        } else if (msg.indexOf(" EDQUOT ") > 0) {
                            desc = 34;
                        } else if (msg.indexOf(" EROFS ") > 0) {
                            desc = 35;
                        } else if (msg.indexOf(" EACCES ") > 0) {
                            desc = 36;
                        }
                    } catch (Exception e1) {

                    }
                }
            }
        }
        return desc;
    }
}
