package com.ss.android.ugc.live.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.app.IHostApp;

import java.io.File;

/**
 * What the app tells its modules about itself: version, first launch and new user state (kept in
 * the "host_app" preferences), share app ids, image cache folder.
 */
public class HostApp implements IHostApp {
    static final String SP_NAME = "host_app";
    static final String KEY_LAST_VERSION_CODE = "last_version_code";
    static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Context context;
    private final AppContext appContext;
    private final int versionCode;
    private final String versionName;
    private final int lastVersionCode;
    private final long firstLaunchTime;
    private final int launchCount;

    public HostApp(Context context, AppContext appContext) {
        this.context = context;
        this.appContext = appContext;
        int code = 0;
        String name = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
            name = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        versionCode = code;
        versionName = name;

        // This launch is counted once, when the host app is made at start.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        lastVersionCode = sp.getInt(KEY_LAST_VERSION_CODE, 0);
        long now = System.currentTimeMillis();
        firstLaunchTime = sp.getLong(KEY_FIRST_LAUNCH_TIME, now);
        launchCount = sp.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        sp.edit().putInt(KEY_LAST_VERSION_CODE, versionCode)
                .putLong(KEY_FIRST_LAUNCH_TIME, firstLaunchTime)
                .putInt(KEY_LAUNCH_COUNT, launchCount)
                .apply();
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String getVersion() {
        return versionName;
    }

    /** First launch of this version (a fresh install or an update). */
    @Override
    public boolean isFirstLaunch() {
        return lastVersionCode != versionCode;
    }

    /** First launch since install. */
    @Override
    public boolean isNewUser() {
        return launchCount == 1;
    }

    /** Within a day of the first launch. */
    @Override
    public boolean isNewUserInDay() {
        return System.currentTimeMillis() - firstLaunchTime < DAY_MILLIS;
    }

    @Override
    public String wechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    @Override
    public String qqAppId() {
        return "YOUR_QQ_APP_ID";
    }

    @Override
    public String weiboId() {
        return "YOUR_WEIBO_APP_KEY";
    }

    @Override
    public boolean isFirstSession() {
        return isNewUser();
    }

    @Override
    public AppContext appContext() {
        return appContext;
    }

    @Override
    public String getImageCacheDir() {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, "image").getAbsolutePath();
    }

    @Override
    public int getLastVersionCode() {
        return lastVersionCode;
    }

    @Override
    public int getUpdateVersionCode() {
        return appContext != null ? appContext.getUpdateVersionCode() : versionCode;
    }

    /** The app's own screens are open for use (not a plugin-only process). */
    @Override
    public boolean isOpen() {
        return true;
    }
}
