// Stand-in for the maker's common utility SDK (com.bytedance.common.utility): connectivity
// queries through ConnectivityManager.
package com.bytedance.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /** How a request body is compressed. */
    public enum CompressType {
        NONE, GZIP, DEFLATER
    }

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Joins the pairs as an URL-encoded query string: k1=v1&k2=v2 (nulls become empty). */
    public static String format(java.util.List<android.util.Pair<String, String>> params, String encoding) {
        StringBuilder sb = new StringBuilder();
        for (android.util.Pair<String, String> pair : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(pair.first, encoding)).append('=').append(encode(pair.second, encoding));
        }
        return sb.toString();
    }

    private static String encode(String value, String encoding) {
        if (value == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(value, encoding == null ? "UTF-8" : encoding);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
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
}
