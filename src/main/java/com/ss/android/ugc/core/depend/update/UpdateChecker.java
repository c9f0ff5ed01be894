package com.ss.android.ugc.core.depend.update;

import android.content.Context;

/**
 * Checks for and offers a newer version of the app.
 */
public interface UpdateChecker {
    /**
     * Whether a newer version than the installed one is known.
     */
    boolean checkUpdate();

    boolean isUpdating();

    void showUpdateAvailDialog(Context context, String title, String content);

    /**
     * Whether the installed version is one the server no longer supports.
     */
    boolean isRealCurrentVersionOut();
}
