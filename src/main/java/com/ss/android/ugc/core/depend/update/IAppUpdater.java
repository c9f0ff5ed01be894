/*
 * Declares the app-update entry points: initialisation, an automatic check from an Activity, a
 * manual check with a UI context, and an API-forced update.
 */
package com.ss.android.ugc.core.depend.update;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ies.uikit.base.UiContext;

public interface IAppUpdater {

    void init();

    void checkAutoUpdate(Activity activity);

    void checkManualUpdate(Context context, UiContext uiContext);

    void apiForceUpdate(Activity activity);
}
