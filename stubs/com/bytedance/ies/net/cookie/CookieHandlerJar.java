// Stand-in for ByteDance's ies network library (served by no registry): an OkHttp CookieJar over a
// java.net.CookieHandler, so OkHttp requests share the app's cookie store.
package com.bytedance.ies.net.cookie;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieHandlerJar implements CookieJar {
    private final CookieHandler cookieHandler;

    /** cookieHandler null: use CookieHandler.getDefault() as it is at each request. */
    public CookieHandlerJar(CookieHandler cookieHandler) {
        this.cookieHandler = cookieHandler;
    }

    private CookieHandler handler() {
        return cookieHandler != null ? cookieHandler : CookieHandler.getDefault();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieHandler handler = handler();
        if (handler == null || cookies == null || cookies.isEmpty()) {
            return;
        }
        List<String> values = new ArrayList<>();
        for (Cookie cookie : cookies) {
            values.add(cookie.toString());
        }
        Map<String, List<String>> headers = Collections.singletonMap("Set-Cookie", values);
        try {
            handler.put(url.uri(), headers);
        } catch (IOException ignored) {
            // Cookies that can't be stored are dropped, as a browser would.
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        CookieHandler handler = handler();
        if (handler == null) {
            return Collections.emptyList();
        }
        Map<String, List<String>> headers;
        try {
            headers = handler.get(url.uri(), new HashMap<String, List<String>>());
        } catch (IOException e) {
            return Collections.emptyList();
        }
        List<Cookie> cookies = null;
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                String key = entry.getKey();
                if (("Cookie".equalsIgnoreCase(key) || "Cookie2".equalsIgnoreCase(key)) && entry.getValue() != null) {
                    for (String header : entry.getValue()) {
                        if (cookies == null) {
                            cookies = new ArrayList<>();
                        }
                        cookies.addAll(decodeHeaderAsCookies(url, header));
                    }
                }
            }
        }
        return cookies != null ? Collections.unmodifiableList(cookies) : Collections.<Cookie>emptyList();
    }

    /** "a=1; b=2" into cookies for the url's host. */
    private static List<Cookie> decodeHeaderAsCookies(HttpUrl url, String header) {
        List<Cookie> result = new ArrayList<>();
        for (String pair : header.split(";")) {
            String trimmed = pair.trim();
            int eq = trimmed.indexOf('=');
            String name = eq >= 0 ? trimmed.substring(0, eq).trim() : trimmed;
            if (name.isEmpty() || name.startsWith("$")) {
                continue;
            }
            String value = eq >= 0 ? trimmed.substring(eq + 1).trim() : "";
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            try {
                result.add(new Cookie.Builder().name(name).value(value).domain(url.host()).build());
            } catch (IllegalArgumentException ignored) {
                // A cookie OkHttp can't carry (bad characters) is left out.
            }
        }
        return result;
    }
}
