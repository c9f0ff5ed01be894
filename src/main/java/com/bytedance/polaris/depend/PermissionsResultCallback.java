package com.bytedance.polaris.depend;

/**
 * Result of a runtime permission request made through the host.
 */
public interface PermissionsResultCallback {
    void onGranted();

    void onDenied(String permission);
}
