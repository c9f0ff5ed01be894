/*
 * Lets core code query the host app for version codes and names, launch and new-user state, social
 * app IDs, its AppContext and an image cache directory.
 */
package com.ss.android.ugc.core.app;

import com.ss.android.common.AppContext;

public interface IHostApp {
    int getVersionCode();

    String getVersion();

    boolean isFirstLaunch();

    boolean isNewUser();

    boolean isNewUserInDay();

    String wechatAppId();

    String qqAppId();

    String weiboId();

    boolean isFirstSession();

    AppContext appContext();

    String getImageCacheDir();

    int getLastVersionCode();

    int getUpdateVersionCode();

    boolean isOpen();
}
