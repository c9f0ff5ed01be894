package com.android.ttcjpaysdk.network;

import okhttp3.Call;

/**
 * A request in flight; cancel() drops it and its callback.
 */
public class HttpCall {
    private final Call call;
    private volatile boolean cancelled;

    HttpCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
