package com.bytedance.polaris.depend;

/**
 * Result of an asynchronous Polaris request, called on the main thread.
 */
public interface IPolarisCallback<T> {
    void onSuccess(T data);

    void onFailed(int errCode, String errMsg);
}
