/*
 * Keeps one process-wide LRU cache of AppInfo objects keyed by id, created lazily through a holder
 * class; callers store entries with putAppInfoX and read them back by one id or a pair of ids.
 */
package com.ss.android.downloadlib.addownload.compliance;

import com.ss.android.downloadlib.addownload.model.AppInfo;
import com.ss.android.socialbase.downloader.utils.LruCache;

public class AppInfoCache extends LruCache<Long, AppInfo> {

    private static class InstanceHolder {
        public static AppInfoCache INSTANCE = new AppInfoCache();
    }

    public static AppInfoCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AppInfoCache() {
        super(16, 16);
    }

    public AppInfo getAppInfoX(long id) {
        return get(id);
    }

    public void putAppInfoX(AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        put(appInfo.getId(), appInfo);
    }

    /**
     * Checks appInfoId first and uses downloadInfoId only when that key has no entry; the result
     * is null if neither is cached.
     */
    public AppInfo getAppInfoX(long appInfoId, long downloadInfoId) {
        if (get(appInfoId) != null) {
            return get(appInfoId);
        } else {
            return get(downloadInfoId);
        }
    }
}
