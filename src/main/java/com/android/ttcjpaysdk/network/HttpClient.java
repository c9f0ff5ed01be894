/*
 * Sends a form POST through the shared OkHttp client from HttpManager. Each key of params becomes
 * a form field and each key of header a request header, with values read through optString.
 * Outcomes map to the callback as follows: a malformed URL fails at once on the caller's thread
 * with code -1; a connection failure gives -1 with the exception message; a non-2xx status gives
 * that status and message; a body that is not JSON gives -2. A parsed body goes to onResponse. The
 * returned HttpCall lets callers cancel, after which no callback runs.
 */
package com.android.ttcjpaysdk.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the SDK's form requests with OkHttp. Every outcome reaches the callback: a failed
 * connection, a bad status or a body that is not JSON as onFailure with "error_code".
 */
public class HttpClient {

    public static HttpCall postForm(String url, JSONObject params, JSONObject header, final HttpResponseCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                body.add(key, params.optString(key));
            }
        }
        Request.Builder builder = new Request.Builder();
        try {
            // OkHttp rejects a malformed URL with IllegalArgumentException. That failure is
            // reported before any request exists, so the returned HttpCall wraps null and cancel
            // only sets the flag.
            builder.url(url);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onFailure(errorJson(-1, "bad url"));
            }
            return new HttpCall(null);
        }
        if (header != null) {
            Iterator<String> keys = header.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                builder.addHeader(key, header.optString(key));
            }
        }
        Call call = HttpManager.getInstance().getOkHttpClient().newCall(builder.post(body.build()).build());
        final HttpCall httpCall = new HttpCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing, including the IOException that cancelling
                // itself raises.
                if (callback != null && !httpCall.isCancelled()) {
                    callback.onFailure(errorJson(-1, String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback == null || httpCall.isCancelled()) {
                    // The response is closed without reading when no one will get the result,
                    // releasing its connection.
                    response.close();
                    return;
                }
                // The body is read before the status check. A missing body becomes "", which then
                // fails JSON parsing as -2.
                String text = response.body() != null ? response.body().string() : "";
                // isSuccessful covers codes 200 to 299. Any other code is reported with the
                // server's status code and message.
                if (!response.isSuccessful()) {
                    callback.onFailure(errorJson(response.code(), response.message()));
                    return;
                }
                try {
                    callback.onResponse(new JSONObject(text));
                } catch (JSONException e) {
                    callback.onFailure(errorJson(-2, "response is not json"));
                }
            }
        });
        return httpCall;
    }

    /**
     * Builds the error shape the callers test for. SmsFragment, for instance, checks
     * has("error_code") to tell transport errors from server answers.
     */
    public static JSONObject errorJson(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("error_code", code);
            json.put("error_message", message);
        } catch (JSONException e) {
            // keys and values are plain; cannot happen
        }
        return json;
    }
}
