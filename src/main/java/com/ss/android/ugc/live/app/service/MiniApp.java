package com.ss.android.ugc.live.app.service;

import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.core.miniapp.IMiniApp;

/**
 * The mini app entry points. The mini app engine (the maker's micro app SDK, shipped as the
 * PluginType.MINIAPP plugin) is not part of this build: nothing is initialised, preloaded or
 * killed, a mini app or mini game link opens nothing, and no engine version is known.
 */
public class MiniApp implements IMiniApp {
    @Override
    public void initMiniApp(Application application) {
    }

    @Override
    public void preloadMiniApp(Application application, String str) {
    }

    @Override
    public void preloadMiniApp(Application application) {
    }

    @Override
    public void killMiniAppProcess() {
    }

    @Override
    public void openMiniAPP(Context context, String str) {
    }

    @Override
    public void openMiniAPPGame(Context context, String str) {
    }

    @Override
    public void preloadEmptyProcess(Context context) {
    }

    @Override
    public String getSdkUpdateVersionStr(Context context) {
        return null;
    }
}
