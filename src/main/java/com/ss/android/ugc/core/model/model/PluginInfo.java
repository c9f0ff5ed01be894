/*
 * Describes a plugin package: its package name and version code, primary and backup URLs, an md5
 * string, a filename prefix, Wi-Fi and preload flags, order and priority values, and optional
 * patch URL, patch md5 and patch base version. The constructor is private, so instances come only
 * from Builder.create, which copies each builder field once. After that, the public setters can
 * still change every field except the preload flag. DownloadRequest reads the backup URLs when it
 * builds its own URL list.
 */
package com.ss.android.ugc.core.model.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PluginInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String packageName;
    private int versionCode;
    private int order;
    /**
     * Holds the list object given to the builder itself, not a copy, so later changes to that list
     * show through getBackupUrls. It stays null if the builder never set it.
     */
    private List<String> backupUrls;
    private String url;
    private int priority;
    private String md5;
    private String downloadFilenamePrefix;
    private boolean wifiOnly;
    private boolean isPreload;
    private String patchUrl;
    private String patchMd5;
    private int patchBaseVersion;

    public List<String> getBackupUrls() {
        return this.backupUrls;
    }

    public String getDownloadFilenamePrefix() {
        return this.downloadFilenamePrefix;
    }

    public String getMd5() {
        return this.md5;
    }

    public int getOrder() {
        return this.order;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getPatchBaseVersion() {
        return this.patchBaseVersion;
    }

    public String getPatchMd5() {
        return this.patchMd5;
    }

    public String getPatchUrl() {
        return this.patchUrl;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getUrl() {
        return this.url;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public boolean isPreload() {
        return this.isPreload;
    }

    public boolean isWifiOnly() {
        return this.wifiOnly;
    }

    /**
     * Replaces the list reference; a DownloadRequest built earlier keeps the entries it copied.
     */
    public void setBackupUrls(List<String> backupUrls) {
        this.backupUrls = backupUrls;
    }

    public void setDownloadFilenamePrefix(String downloadFilenamePrefix) {
        this.downloadFilenamePrefix = downloadFilenamePrefix;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPatchBaseVersion(int patchBaseVersion) {
        this.patchBaseVersion = patchBaseVersion;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    /**
     * Reads most values through the builder's getters but takes isPreload and the three patch
     * fields straight from its public fields; either way the result is the same. A builder field
     * that was never set arrives here as 0, false or null.
     */
    private PluginInfo(Builder builder) {
        this.packageName = builder.getPackageName();
        this.versionCode = builder.getVersionCode();
        this.url = builder.getUrl();
        this.backupUrls = builder.getBackupUrls();
        this.md5 = builder.getMd5();
        this.wifiOnly = builder.isWifiOnly();
        this.order = builder.getOrder();
        this.priority = builder.getPriority();
        this.downloadFilenamePrefix = builder.getDownloadFilenamePrefix();
        this.isPreload = builder.isPreload;
        this.patchUrl = builder.patchUrl;
        this.patchMd5 = builder.patchMd5;
        this.patchBaseVersion = builder.patchBaseVersion;
    }

    /**
     * Each setter stores one value and returns this builder, so calls can be chained before
     * create. The builder can be reused: each create call makes a new PluginInfo from the values
     * it holds at that moment.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String packageName;
        private int versionCode;
        private List<String> backupUrls;
        private String url;
        private String md5;
        private int order;
        private String downloadFilenamePrefix;
        private boolean wifiOnly;
        /**
         * These four fields are public as well as having accessors, so callers can assign them
         * without the setters.
         */
        public boolean isPreload;
        public String patchUrl;
        public String patchMd5;
        public int patchBaseVersion;
        private int priority;

        public Builder() {
        }

        public List<String> getBackupUrls() {
            return this.backupUrls;
        }

        public String getDownloadFilenamePrefix() {
            return this.downloadFilenamePrefix;
        }

        public String getMd5() {
            return this.md5;
        }

        public int getOrder() {
            return this.order;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public int getPatchBaseVersion() {
            return this.patchBaseVersion;
        }

        public String getPatchMd5() {
            return this.patchMd5;
        }

        public String getPatchUrl() {
            return this.patchUrl;
        }

        public int getPriority() {
            return this.priority;
        }

        public String getUrl() {
            return this.url;
        }

        public int getVersionCode() {
            return this.versionCode;
        }

        public boolean isPreload() {
            return this.isPreload;
        }

        public boolean isWifiOnly() {
            return this.wifiOnly;
        }

        /**
         * Unless the PatchProxy check answers, returns a new PluginInfo on every call.
         */
        public PluginInfo create() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3027, new Class[0], PluginInfo.class) ? (PluginInfo)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3027, new Class[0], PluginInfo.class) : new PluginInfo(this);
        }

        /**
         * Stores the caller's list itself, so every PluginInfo created from this builder shares
         * that one list object.
         */
        public PluginInfo.Builder setBackupUrls(List<String> backupUrls) {
            this.backupUrls = backupUrls;
            return this;
        }

        public PluginInfo.Builder setDownloadFilenamePrefix(String downloadFilenamePrefix) {
            this.downloadFilenamePrefix = downloadFilenamePrefix;
            return this;
        }

        public PluginInfo.Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public PluginInfo.Builder setOrder(int order) {
            this.order = order;
            return this;
        }

        public PluginInfo.Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public PluginInfo.Builder setPatchBaseVersion(int patchBaseVersion) {
            this.patchBaseVersion = patchBaseVersion;
            return this;
        }

        public PluginInfo.Builder setPatchMd5(String patchMd5) {
            this.patchMd5 = patchMd5;
            return this;
        }

        public PluginInfo.Builder setPatchUrl(String patchUrl) {
            this.patchUrl = patchUrl;
            return this;
        }

        /**
         * Sets the isPreload field; the built PluginInfo has no setter for this flag, only
         * isPreload to read it.
         */
        public PluginInfo.Builder setPreload(boolean isPreload) {
            this.isPreload = isPreload;
            return this;
        }

        public PluginInfo.Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public PluginInfo.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public PluginInfo.Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public PluginInfo.Builder setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }
    }
}
