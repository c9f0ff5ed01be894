// Stand-in for the network client type of ByteDance's TT video engine (served by no registry):
// the engine asks its TTVNetClient for JSON (e.g. video info) and gets it through the listener.
package com.ss.ttvideoengine.net;

import com.ss.ttvideoengine.utils.Error;

import java.util.Map;

import org.json.JSONObject;

public abstract class TTVNetClient {
    public abstract void startTask(String url, CompletionListener listener);

    public abstract void startTask(String url, Map<String, String> headers, CompletionListener listener);

    public abstract void startTask(String url, Map<String, String> headers, JSONObject params, int httpMethod,
                                   CompletionListener listener);

    public abstract void cancel();

    public interface CompletionListener {
        /** Exactly one of json and error is not null. */
        void onCompletion(JSONObject json, Error error);
    }
}
