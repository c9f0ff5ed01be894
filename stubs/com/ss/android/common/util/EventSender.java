// Stand-in for the maker's common SDK (com.ss.android.common.util): the debug event sender. While
// it is enabled, each event is posted as JSON to the host a tester typed into the settings (an
// event-checking tool on the tester's machine); off by default.
package com.ss.android.common.util;

import android.text.TextUtils;

import com.bytedance.common.utility.concurrent.ThreadPlus;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class EventSender {
    private static final EventSender INSTANCE = new EventSender();

    private volatile boolean enabled;
    private volatile String host;

    public static EventSender inst() {
        return INSTANCE;
    }

    public void setSenderEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSenderEnable() {
        return enabled;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void putEvent(final JSONObject event) {
        final String target = host;
        if (!enabled || event == null || TextUtils.isEmpty(target)) {
            return;
        }
        ThreadPlus.submitRunnable(() -> post(target, event));
    }

    private static void post(String target, JSONObject event) {
        HttpURLConnection connection = null;
        try {
            String url = target.startsWith("http") ? target : "http://" + target;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(event.toString().getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
        } catch (Exception ignored) {
            // a debug aid: a host that is not listening loses the event
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
