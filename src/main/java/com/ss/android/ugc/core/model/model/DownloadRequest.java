/*
 * Describes one download: a primary URL, any backup URLs from an attached PluginInfo, a target
 * directory and filename, and a Wi-Fi-only flag. A Builder collects these values, and create
 * passes them to the constructor, which also builds the list of URLs to rotate through. Each
 * getUrl call hands out the next URL in that list and records it as the current one. Two requests
 * are equal, and hash alike, when their primary URL and download directory match.
 */
package com.ss.android.ugc.core.model.model;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DownloadRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int currentRequestUrlIndex;
    /**
     * Holds the primary URL first, then the backup URLs in their PluginInfo order; only the
     * constructor fills it.
     */
    private List<String> mUrls = new ArrayList();
    private String mUrl;
    private String mDownloadFilename;
    private String mDownloadDir;
    private boolean mOnlyWifi;
    /**
     * Holds the last URL returned by getUrl, or the primary URL before any call. Reading it does
     * not advance the rotation.
     */
    private String currentUrl;
    private PluginInfo info;

    public String getCurrentUrl() {
        return this.currentUrl;
    }

    public String getDownloadDir() {
        return this.mDownloadDir;
    }

    public String getDownloadFilename() {
        return this.mDownloadFilename;
    }

    public PluginInfo getInfo() {
        return this.info;
    }

    public boolean isOnlyWifi() {
        return this.mOnlyWifi;
    }

    /**
     * Combines the two fields that equals compares, as 31 * hash(mUrl) + hash(mDownloadDir), with
     * null counting as 0.
     */
    public int hashCode() {
        // When PatchProxy.isSupport returns true, PatchProxy.accessDispatch supplies the result
        // and the body below is skipped. The other guarded methods in these classes follow the
        // same pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3018, new Class[0], Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3018, new Class[0], Integer.TYPE)).intValue();
        } else {
            int result = this.mUrl != null ? this.mUrl.hashCode() : 0;
            result = 31 * result + (this.mDownloadDir != null ? this.mDownloadDir.hashCode() : 0);
            return result;
        }
    }

    /**
     * Returns the URL at the current index and then advances the index modulo the list size, so
     * each call changes state. Example: primary a with backups b and c gives [a, b, c], and
     * successive calls return a, b, c, a.
     */
    public String getUrl() {
        String url;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3016, new Class[0], String.class)) {
            url = (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3016, new Class[0], String.class);
        } else if (Lists.isEmpty(this.mUrls)) {
            url = this.mUrl;
        } else {
            url = this.mUrls.get(this.currentRequestUrlIndex);
            this.currentRequestUrlIndex = (this.currentRequestUrlIndex + 1) % this.mUrls.size();
            this.currentUrl = url;
        }

        return url;
    }

    public void setInfo(PluginInfo info) {
        this.info = info;
    }

    /**
     * The primary URL is added first even when it is null, so the list is never empty. addAll
     * copies the backup entries, so later changes to the PluginInfo's list do not alter the
     * rotation.
     */
    public DownloadRequest(Builder builder) {
        this.mUrl = builder.mUrl;
        this.mDownloadFilename = builder.mDownloadFilename;
        this.mDownloadDir = builder.mDownloadDir;
        this.mOnlyWifi = builder.mOnlyWifi;
        this.currentUrl = builder.mUrl;
        this.info = builder.getInfo();
        this.mUrls.add(this.mUrl);
        if (this.info != null && !Lists.isEmpty(this.info.getBackupUrls())) {
            this.mUrls.addAll(this.info.getBackupUrls());
        }

    }

    /**
     * Only mUrl and mDownloadDir are compared; the filename, Wi-Fi flag, info and rotation
     * position are ignored. The getClass check rejects subclasses, and two nulls count as a match.
     */
    public boolean equals(Object o) {
        boolean result;
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3017, new Class[]{Object.class}, Boolean.TYPE)) {
            result = ((Boolean)PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3017, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == o) {
            result = true;
        } else if (o != null && this.getClass() == o.getClass()) {
            DownloadRequest request = (DownloadRequest)o;
            result = false;
            if (this.mUrl != null ? this.mUrl.equals(request.mUrl) : request.mUrl == null) {
                if (this.mDownloadDir != null) {
                    result = this.mDownloadDir.equals(request.mDownloadDir);
                } else if (request.mDownloadDir == null) {
                    result = true;
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Its fields are public, so they can be set directly or through the chainable setters, except
     * info, which only setInfo sets. Each create call builds a new request from the values held at
     * that moment.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String mDownloadDir;
        private PluginInfo info;
        public String mDownloadFilename;
        public String mUrl;
        public boolean mOnlyWifi;

        public PluginInfo getInfo() {
            return this.info;
        }

        public DownloadRequest create() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3019, new Class[0], DownloadRequest.class) ? (DownloadRequest)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3019, new Class[0], DownloadRequest.class) : new DownloadRequest(this);
        }

        public Builder setDownloadDir(String mDownloadDir) {
            this.mDownloadDir = mDownloadDir;
            return this;
        }

        public Builder setDownloadFilename(String mDownloadFilename) {
            this.mDownloadFilename = mDownloadFilename;
            return this;
        }

        public Builder setInfo(PluginInfo info) {
            this.info = info;
            return this;
        }

        public Builder setOnlyWifi(boolean mOnlyWifi) {
            this.mOnlyWifi = mOnlyWifi;
            return this;
        }

        public Builder setUrl(String mUrl) {
            this.mUrl = mUrl;
            return this;
        }
    }
}
