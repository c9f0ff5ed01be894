package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.core.di.Graph;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends an ad's third-party tracking url (impression, click) once, in the background, with the
 * app's OkHttp client; the answer is not read.
 */
public final class AdTrackingUtils {
    private AdTrackingUtils() {
    }

    public static void sendAdTrackingByGet(String url) {
        send(new Request.Builder().url(url).get().build());
    }

    public static void sendAdTrackingByHead(String url) {
        send(new Request.Builder().url(url).head().build());
    }

    private static void send(Request request) {
        Graph.depends().okHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
