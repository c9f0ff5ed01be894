/*
 * Contract for upgrade prompts. The four showGuidance overloads take the text as string resources
 * or plain strings, some with a URL, plus an isForce flag. showUpgradeDialog takes a title and an
 * app name, and isHostInstalled returns a boolean. Every prompt method takes an UpgradeSource.
 */
package com.ss.android.ugc.core.upgrade;

import android.content.Context;
import android.support.annotation.StringRes;

public interface IAppUpgradeGuidance {
    void showGuidance(Context context, @StringRes int messageRes, String url, boolean isForce, UpgradeSource source);

    void showGuidance(Context context, @StringRes int titleRes, @StringRes int messageRes, String url, boolean isForce, UpgradeSource source);

    void showGuidance(Context context, String title, String message, boolean isForce, UpgradeSource source);

    void showGuidance(Context context, String message, boolean isForce, UpgradeSource source);

    void showUpgradeDialog(Context context, String title, String appName, boolean isForce,
            UpgradeSource upgradeSource, boolean isLastBefore336);

    boolean isHostInstalled();
}
