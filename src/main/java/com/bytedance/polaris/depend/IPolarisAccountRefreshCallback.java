package com.bytedance.polaris.depend;

/**
 * Told when the account changed after a login that Polaris asked for.
 */
public interface IPolarisAccountRefreshCallback {
    void onAccountRefresh(boolean refreshed);
}
