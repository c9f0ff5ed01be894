package com.bytedance.polaris.depend;

/**
 * Told how the login asked for by a red packet ended.
 */
public interface IPolarisLoginCallback {
    void onSuccess();

    void onFailed(int errCode, String errMsg);
}
