/*
 * Reads the app's identity once, in the constructor: the version name and code come from the
 * package info, and the channel and update version code come from the application's manifest
 * meta-data. Every getter then returns those stored values, so the object never reads the package
 * again after it is built. The two manifest getters return the same values as getVersion and
 * getVersionCode.
 */
package com.ss.android.ugc.live.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ss.android.common.AppContext;

/**
 * What the app tells its SDKs about itself: the install channel (manifest meta-data
 * UMENG_CHANNEL, empty when the build names none) and its versions from the package; the update
 * version code is meta-data UPDATE_VERSION_CODE, or the version code.
 */
public class LiveAppContext implements AppContext {
    static final String META_CHANNEL = "UMENG_CHANNEL";
    static final String META_UPDATE_VERSION_CODE = "UPDATE_VERSION_CODE";

    private final Context context;
    private final String channel;
    private final String version;
    private final int versionCode;
    private final int updateVersionCode;

    public LiveAppContext(Context context) {
        // Keeps the application context when there is one, so holding this object does not keep
        // the passed activity or service alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String name = "";
        int code = 0;
        Bundle meta = null;
        PackageManager pm = this.context.getPackageManager();
        try {
            // If the package is not found, nothing below is assigned: the version stays "", the
            // version code stays 0 and meta stays null, which makes the channel "" and the update
            // version code 0.
            PackageInfo info = pm.getPackageInfo(this.context.getPackageName(), 0);
            name = info.versionName == null ? "" : info.versionName;
            code = info.versionCode;
            ApplicationInfo appInfo = pm.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            meta = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        this.version = name;
        this.versionCode = code;
        Object metaChannel = meta == null ? null : meta.get(META_CHANNEL);
        // String.valueOf also keeps a channel that the manifest parsed as a number; for example
        // 1234 becomes "1234".
        this.channel = metaChannel == null ? "" : String.valueOf(metaChannel);
        // Bundle.getInt gives 0 if the value under this key is not an int.
        this.updateVersionCode = meta != null && meta.containsKey(META_UPDATE_VERSION_CODE)
                ? meta.getInt(META_UPDATE_VERSION_CODE) : code;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public int getUpdateVersionCode() {
        return updateVersionCode;
    }

    @Override
    public String getManifestVersion() {
        return version;
    }

    @Override
    public int getManifestVersionCode() {
        return versionCode;
    }
}
