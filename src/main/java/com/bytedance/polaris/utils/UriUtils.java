/*
 * Classifies and rewrites url strings through android.net.Uri: http(s) and Polaris checks, reading
 * or replacing the "url" query parameter, appending Polaris or AppLog common parameters, and
 * reading an int parameter. The methods keep no state and may be called in any order.
 */
package com.bytedance.polaris.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.polaris.depend.Polaris;
import com.ss.android.common.applog.AppLog;

import java.util.Map;

/**
 * Urls of Polaris pages. A Polaris url is an app-scheme url whose host is "polaris" (or the React
 * Native host) and whose "url" query parameter holds the http page it stands for.
 */
public class UriUtils {
    public static final String HOST_POLARIS = "polaris";
    public static final String KEY_URL = "url";

    private UriUtils() {
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isPolarisUrl(String url) {
        if (TextUtils.isEmpty(url) || isHttpUrl(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return HOST_POLARIS.equals(host) || Constants.HOST_POLARIS_REACTNATIVE.equals(host);
    }

    public static boolean isPolarisReactNativeUrl(String url) {
        // Unlike isPolarisUrl, this does not refuse http(s) urls, so an http(s) url with the React
        // Native host still passes.
        return !TextUtils.isEmpty(url) && Constants.HOST_POLARIS_REACTNATIVE.equals(Uri.parse(url).getHost());
    }

    /** The http page a Polaris url stands for. */
    public static String getPolarisOriginUrl(Uri uri) {
        return uri == null ? null : uri.getQueryParameter(KEY_URL);
    }

    /** The Polaris url with its "url" parameter set to targetUrl, other parameters kept. */
    public static String replaceOriginUrl(String polarisUrl, String targetUrl) {
        Uri uri = Uri.parse(polarisUrl);
        // Every parameter is cleared and then re-added in its first-seen order, which keeps "url"
        // in its original position.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean replaced = false;
        for (String name : uri.getQueryParameterNames()) {
            if (KEY_URL.equals(name)) {
                // Parameter names come back without repeats, so several "url" parameters collapse
                // into one targetUrl.
                builder.appendQueryParameter(KEY_URL, targetUrl);
                replaced = true;
            } else {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        if (!replaced) {
            builder.appendQueryParameter(KEY_URL, targetUrl);
        }
        return builder.build().toString();
    }

    /** The url with all common parameters of the app (device, version, OS). */
    public static String wrapCommonParam(String url) {
        return AppLog.addCommonParams(url, true);
    }

    /** The url with the Polaris parameters only. */
    public static String wrapPolarisParam(String url) {
        return appendParams(url, "polaris_version", String.valueOf(Polaris.VERSION_CODE));
    }

    public static void appendCommonParams(StringBuilder builder, boolean includeOS) {
        AppLog.appendCommonParams(builder, includeOS);
    }

    public static void appendCommonParams(Map<String, String> params, boolean includeOS) {
        if (params == null) {
            return;
        }
        // The leading "?" lets the appended text be parsed as the query of the localhost url
        // below.
        StringBuilder builder = new StringBuilder("?");
        AppLog.appendCommonParams(builder, includeOS);
        Uri uri = Uri.parse("http://localhost/" + builder);
        for (String name : uri.getQueryParameterNames()) {
            // Keys the caller already set win, and a repeated name contributes only its first
            // value.
            if (!params.containsKey(name)) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
    }

    public static String appendParams(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    public static int getIntNumber(Uri uri, String key, int defaultValue) {
        if (uri == null) {
            return defaultValue;
        }
        try {
            String value = uri.getQueryParameter(key);
            // A missing or empty value gives defaultValue, and so does an unparsable one such as
            // "12a" or one past int range.
            return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
