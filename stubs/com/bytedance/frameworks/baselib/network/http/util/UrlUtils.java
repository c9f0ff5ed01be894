// Stand-in for ByteDance's network base library (served by no registry): URL helpers for the
// clients that make a Retrofit per host.
package com.bytedance.frameworks.baselib.network.http.util;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Splits "scheme://host[:port]/path?a=1&b=2" into ("scheme://host[:port]", "/path") and puts the
     * query pairs, decoded and in order, into params (when params is not null).
     * Throws IllegalArgumentException for a URL without scheme and host.
     */
    public static Pair<String, String> parseUrl(String url, Map<String, String> params) {
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0) {
            url = url.substring(0, fragment);
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd <= 0) {
            throw new IllegalArgumentException("not an absolute url: " + url);
        }
        int hostStart = schemeEnd + 3;
        int pathStart = hostStart;
        while (pathStart < url.length() && url.charAt(pathStart) != '/' && url.charAt(pathStart) != '?') {
            pathStart++;
        }
        if (pathStart == hostStart) {
            throw new IllegalArgumentException("no host in url: " + url);
        }
        String base = url.substring(0, pathStart);
        String rest = url.substring(pathStart);
        String path = rest;
        int query = rest.indexOf('?');
        if (query >= 0) {
            path = rest.substring(0, query);
            if (params != null) {
                for (String pair : rest.substring(query + 1).split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String name = eq >= 0 ? pair.substring(0, eq) : pair;
                    String value = eq >= 0 ? pair.substring(eq + 1) : "";
                    params.put(decode(name), decode(value));
                }
            }
        }
        if (path.isEmpty()) {
            path = "/";
        }
        return new Pair<>(base, path);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
