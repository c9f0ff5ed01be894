/*
 * Enumerates the known plugins, each pairing a short type string, a preload flag and an Android
 * package name. All three values are final, set by the constructor and only read through getters.
 * Player is the only constant whose preload flag is false.
 */
package com.ss.android.ugc.core.depend.plugin;

import com.meituan.robust.ChangeQuickRedirect;

public enum PluginType {

    LiveResource("live_engine", true, "com.ss.android.ies.live.liveresource"),
    LiveSDK("live_sdk", true, "com.ss.android.ies.live.sdk"),
    Camera("camera", true, "com.ss.android.ugc.live.liveshortvideo_so"),
    Cronet("cronet", true, "com.bytedance.common.plugin.hotsoon.cronet"),
    ScreenStreamer("screen_streamer", true, "com.ss.ugc.live.sdk.livescreenstreamer"),
    ReactNative("reactnative", true, "com.ss.android.ugc.live.reactnative"),
    Diamond("diamond", true, "com.ss.android.ugc.live.diamond"),
    Player("player", false, "com.ss.android.ugc.live.player"),
    MINIAPP("miniapp", true, "com.example.miniapp"),
    Seiren("seiren", true, "com.ss.android.ugc.live.seiren"),
    PluginTest("plugin", true, "com.bytedance.mira.demo.plugin.external");

    public static ChangeQuickRedirect changeQuickRedirect;
    private final String mType;
    private final boolean mNeedPreload;
    private final String mPackageName;

    /**
     * Constructor arguments map in order to mType, mNeedPreload and mPackageName.
     */
    PluginType(String type, boolean preload, String packageName) {
        mType = type;
        mNeedPreload = preload;
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getType() {
        return mType;
    }

    /**
     * True for every constant except Player.
     */
    public boolean isNeedPreload() {
        return mNeedPreload;
    }

}
