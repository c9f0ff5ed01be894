package com.bytedance.frameworks.plugin;

/**
 * Hears how plugin installs end.
 */
public interface MiraEventListener {
    void onPluginInstallResult(String packageName, boolean success);

    void onError(String message, Throwable e);
}
