/*
 * Reads cookies and the session id for a fixed host. It tries the WebView CookieManager first,
 * then the java.net cookie handler, and last shared preferences. getSessionId drives this chain:
 * getSessionIdFromCookie scans the WebView cookie, or the cookies that getSession joins from
 * CookieHandler, for a sid_tt entry. Only when that yields nothing is the stored session_key read.
 * getCookies follows the same WebView-then-java.net order for a caller's URL, and every logged
 * value passes through maskForLog.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.log.ALogger;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookieUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CookieUtil() {
    }

    // Keeps session values out of the log, only tells whether one is present.
    private static String maskForLog(String value) {
        // So "abc" is logged as "***(3)" and a missing value as "null".
        return value == null ? "null" : "***(" + value.length() + ")";
    }

    public static String getCookie() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3910, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3910, new Class[0], String.class);
        }
        try {
            // No cookies, or any Throwable from the cookie manager, gives null.
            return CookieManager.getInstance().getCookie("https://app-const-empty.example");
        } catch (Throwable th) {
            return null;
        }
    }

    private static String getSessionFromSP() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3912, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3912, new Class[0], String.class);
        }
        // A missing key yields the default empty string, not null.
        return Graph.depends().context().getSharedPreferences("com.ss.spipe_setting", 0).getString("session_key", "");
    }

    public static String getSessionId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3911, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3911, new Class[0], String.class);
        }
        try {
            String sessionIdFromCookie = getSessionIdFromCookie();
            // A non-empty sid_tt from cookies wins. Only null or "" falls through to the
            // preferences value, and any Throwable along the way returns "".
            if (!TextUtils.isEmpty(sessionIdFromCookie)) {
                return sessionIdFromCookie;
            }
            String sessionFromSP = getSessionFromSP();
            ALogger.e("MINIAPP_KEY_COOKIE", "method_3_miniapp sessionId is =" + maskForLog(sessionFromSP));
            return sessionFromSP;
        } catch (Throwable th) {
            return "";
        }
    }

    private static String getSession() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3914, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3914, new Class[0], String.class);
        }
        try {
            Map<String, List<String>> map = CookieHandler.getDefault().get(URI.create("https://app-const-empty.example"), new HashMap<String, List<String>>());
            if (!(map == null || map.isEmpty())) {
                StringBuilder sb = new StringBuilder();
                // The values under every header name are joined into one "; "-separated string.
                // For example, lists [a=1, b=2] and [c=3] give "a=1; b=2; c=3". A null list is
                // written as "null".
                for (String key : map.keySet()) {
                    if (sb.length() > 0) {
                        sb.append("; ");
                    }
                    List<String> list = map.get(key);
                    sb.append(list != null ? TextUtils.join("; ", list) : "null");
                }
                ALogger.e("MINIAPP_KEY_COOKIE", "method_2_miniapp cookieMap is =" + maskForLog(sb.toString()));
                return sb.toString();
            }
        } catch (IOException unused) {
        }
        // A null or empty map, or an IOException, gives "".
        return "";
    }

    private static String getSessionIdFromCookie() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3913, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3913, new Class[0], String.class);
        }
        try {
            String cookie = CookieManager.getInstance().getCookie("https://app-const-empty.example");
            ALogger.e("MINIAPP_KEY_COOKIE", "method_1_miniapp cookies is =" + maskForLog(cookie));
            // The CookieHandler fallback is used when the WebView cookie is empty or has no
            // sid_tt= text.
            if (TextUtils.isEmpty(cookie) || !cookie.contains("sid_tt=")) {
                cookie = getSession();
            }
            if (TextUtils.isEmpty(cookie)) {
                return "";
            }
            if (cookie.contains("sid_tt=")) {
                // Each part split on ';' is trimmed, so "uid=7; sid_tt=abc" yields "abc". Text
                // such as "xsid_tt=1" passes the contains check but matches no entry, and ends at
                // the null below.
                for (String entry : cookie.split(";")) {
                    if (entry.trim().startsWith("sid_tt=")) {
                        String substring = entry.trim().substring("sid_tt=".length());
                        ALogger.e("MINIAPP_KEY_COOKIE", "method_1_miniapp sessionId is =" + maskForLog(substring));
                        return substring;
                    }
                }
            }
        } catch (Exception unused) {
        }
        // This null and the "" above both count as empty in getSessionId, which then reads
        // preferences.
        return null;
    }

    public static String getCookies(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 3915, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 3915, new Class[]{String.class}, String.class);
        }
        // WebView cookies for the URL take priority. The java.net store is asked only when that
        // result is null or empty.
        String cookie = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            try {
                // The cast expects the default handler to be a java.net.CookieManager. A different
                // handler, a null default or a malformed URL throws, and the catch leaves cookie
                // as it was.
                List<HttpCookie> list = ((java.net.CookieManager) java.net.CookieManager.getDefault()).getCookieStore().get(URI.create(url));
                if (!Lists.isEmpty(list)) {
                    StringBuilder sb = new StringBuilder();
                    for (HttpCookie httpCookie : list) {
                        // Cookies are joined with "; " between them.
                        if (sb.length() > 0) {
                            sb.append("; ");
                        }
                        // Each cookie is written in HttpCookie's toString form, such as name=value
                        // for a plain cookie.
                        sb.append(httpCookie.toString());
                    }
                    cookie = sb.toString();
                }
            } catch (Throwable th) {
            }
        }
        // This can still be null or "" when neither store has cookies for the URL.
        return cookie;
    }
}
