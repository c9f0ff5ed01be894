package com.alibaba.sdk.android.push;

/**
 * Result of an asynchronous push service call.
 */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
