package com.ss.android.downloadlib.addownload.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ss.android.downloadlib.addownload.model.AppInfo;

import org.junit.Test;

public class AppInfoCacheTest {

    @Test
    public void keepsTheSixteenMostRecentlyUsedApps() {
        AppInfoCache cache = AppInfoCache.getInstance();
        for (long id = 1; id <= 16; id++) {
            cache.putAppInfoX(new AppInfo(id, "pkg" + id, "app" + id, "1.0"));
        }
        // Reading id 1 makes id 2 the least recently used one.
        assertNotNull(cache.getAppInfoX(1));
        cache.putAppInfoX(new AppInfo(17, "pkg17", "app17", "1.0"));

        assertNull(cache.getAppInfoX(2));
        assertEquals("pkg1", cache.getAppInfoX(1).getPackageName());
        assertEquals("pkg17", cache.getAppInfoX(17).getPackageName());
    }

    @Test
    public void fallsBackToTheDownloadId() {
        AppInfoCache cache = AppInfoCache.getInstance();
        cache.putAppInfoX(new AppInfo(500, "pkg500", "app500", "2.0"));
        cache.putAppInfoX(null);

        assertEquals("pkg500", cache.getAppInfoX(404, 500).getPackageName());
    }
}
