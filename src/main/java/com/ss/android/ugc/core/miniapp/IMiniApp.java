/*
 * Contract for initializing, preloading, opening and killing mini apps, including game variants,
 * given an Application or Context, plus reading an SDK update version string.
 */
package com.ss.android.ugc.core.miniapp;

import android.app.Application;
import android.content.Context;

public interface IMiniApp {
    void initMiniApp(Application application);

    void preloadMiniApp(Application application, String str);

    void preloadMiniApp(Application application);

    void killMiniAppProcess();

    void openMiniAPP(Context context, String str);

    void openMiniAPPGame(Context context, String str);

    void preloadEmptyProcess(Context context);

    String getSdkUpdateVersionStr(Context context);
}
