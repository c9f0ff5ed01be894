// Stand-in for ByteDance's common http library (served by no registry): a CookieHandler that keeps
// the app's own cookie store in SharedPreferences next to a wrapped handler (the WebView one).
// Store modes: 0 = only the wrapped handler; 1 = only the app store; 2 = cookies go to both and
// requests carry the app store's cookies, topped up by the wrapped handler's.
package com.ss.android.common.http;

import android.content.SharedPreferences;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSPersistentCookieHandler extends CookieHandler {
    private static final String KEY_COOKIES = "ss_persistent_cookies";

    /** Read and replaced by reflection in the app's CookieInitializer: keep the name. */
    private CookieHandler cookieHandler;
    private final SharedPreferences preferences;
    private final CookieManager appStore;
    private volatile int cookieStoreMode;
    private ILogReport mLogReport;

    /** Loads the saved cookies; throws on saved data it can't read. */
    public SSPersistentCookieHandler(CookieHandler cookieHandler, SharedPreferences preferences) {
        this.cookieHandler = cookieHandler;
        this.preferences = preferences;
        this.appStore = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        load();
    }

    public void setLogReport(ILogReport logReport) {
        this.mLogReport = logReport;
    }

    public void setCookieStoreMode(int mode) {
        this.cookieStoreMode = mode;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        int mode = cookieStoreMode;
        CookieHandler wrapped = cookieHandler;
        if (mode == 0) {
            return wrapped != null ? wrapped.get(uri, requestHeaders) : new HashMap<String, List<String>>();
        }
        Map<String, String> cookies = new LinkedHashMap<>();
        if (mode == 2 && wrapped != null) {
            addCookies(cookies, wrapped.get(uri, requestHeaders));
        }
        // The app store wins over the wrapped handler for a cookie both hold.
        addCookies(cookies, appStore.get(uri, requestHeaders));
        Map<String, List<String>> result = new HashMap<>();
        if (!cookies.isEmpty()) {
            StringBuilder header = new StringBuilder();
            for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(cookie.getKey()).append('=').append(cookie.getValue());
            }
            result.put("Cookie", Collections.singletonList(header.toString()));
        }
        return result;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        int mode = cookieStoreMode;
        CookieHandler wrapped = cookieHandler;
        if (mode != 1 && wrapped != null) {
            wrapped.put(uri, responseHeaders);
        }
        if (mode != 0) {
            appStore.put(uri, responseHeaders);
            save();
        }
    }

    private static void addCookies(Map<String, String> into, Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (!"Cookie".equalsIgnoreCase(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            for (String header : entry.getValue()) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        String value = pair.substring(eq + 1).trim();
                        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                            value = value.substring(1, value.length() - 1);
                        }
                        into.put(pair.substring(0, eq).trim(), value);
                    }
                }
            }
        }
    }

    private void load() {
        String saved = preferences.getString(KEY_COOKIES, null);
        if (saved == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(saved);
            CookieStore store = appStore.getCookieStore();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                HttpCookie cookie = new HttpCookie(item.getString("name"), item.getString("value"));
                cookie.setDomain(item.optString("domain", null));
                cookie.setPath(item.optString("path", "/"));
                cookie.setSecure(item.optBoolean("secure"));
                cookie.setHttpOnly(item.optBoolean("httpOnly"));
                long expiry = item.optLong("expiry", -1);
                if (expiry != -1) {
                    long maxAge = (expiry - System.currentTimeMillis()) / 1000;
                    if (maxAge <= 0) {
                        continue;
                    }
                    cookie.setMaxAge(maxAge);
                }
                store.add(null, cookie);
            }
        } catch (JSONException | IllegalArgumentException e) {
            report("SSPersistentCookieHandler", "saved cookies unreadable: " + e);
            throw new IllegalStateException("saved cookies unreadable", e);
        }
    }

    private synchronized void save() {
        JSONArray array = new JSONArray();
        List<HttpCookie> cookies = new ArrayList<>(appStore.getCookieStore().getCookies());
        try {
            for (HttpCookie cookie : cookies) {
                JSONObject item = new JSONObject();
                item.put("name", cookie.getName());
                item.put("value", cookie.getValue());
                item.put("domain", cookie.getDomain());
                item.put("path", cookie.getPath());
                item.put("secure", cookie.getSecure());
                item.put("httpOnly", cookie.isHttpOnly());
                if (cookie.getMaxAge() >= 0) {
                    // Only an upper bound is known here: the age counts from when the cookie was set.
                    item.put("expiry", System.currentTimeMillis() + cookie.getMaxAge() * 1000);
                }
                array.put(item);
            }
        } catch (JSONException e) {
            report("SSPersistentCookieHandler", "cookies not saved: " + e);
            return;
        }
        preferences.edit().putString(KEY_COOKIES, array.toString()).apply();
    }

    private void report(String tag, String message) {
        ILogReport logReport = mLogReport;
        if (logReport != null) {
            logReport.reportLog(tag, message);
        }
    }
}
