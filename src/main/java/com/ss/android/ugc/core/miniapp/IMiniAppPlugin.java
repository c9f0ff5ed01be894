/*
 * Narrower mini-app contract: initialize, preload an empty process, kill all processes, and read
 * the SDK version string.
 */
package com.ss.android.ugc.core.miniapp;

import android.app.Application;
import android.content.Context;

public interface IMiniAppPlugin {

    void initMiniApp(Application application);

    void killAllProcess();

    void preloadEmptyProcess(Context context);

    String getSdkUpdateVersionStr(Context context);
}
