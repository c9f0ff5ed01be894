// Stand-in for the maker's common SDK (com.ss.android.common.config): per-app network settings,
// here whether requests to the app's own hosts are switched to https.
package com.ss.android.common.config;

import android.content.Context;
import android.text.TextUtils;

public class AppConfig {
    private static volatile AppConfig sInstance;
    private volatile boolean useHttps = true;

    private AppConfig() {
    }

    public static AppConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig();
                }
            }
        }
        return sInstance;
    }

    public void setUseHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    /** The url as it should be requested: http made https while https is in use. */
    public String filterUrlOnUIThread(String url) {
        if (useHttps && !TextUtils.isEmpty(url) && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }
}
