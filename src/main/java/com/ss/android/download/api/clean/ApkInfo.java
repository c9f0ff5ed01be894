/*
 * A mutable holder of three strings with a getter and setter each; nothing is checked or parsed,
 * so a field stays null until its setter runs.
 */
package com.ss.android.download.api.clean;

/**
 * Name, package and version read from an APK file found while cleaning.
 */
public class ApkInfo {
    private String appName;
    private String packageName;
    /**
     * Kept as text; nothing here compares or parses it.
     */
    private String version;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
