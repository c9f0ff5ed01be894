/*
 * Sets or clears the light-status-bar flag on the window's decor view while keeping its other
 * system UI flags; below API 23 nothing changes.
 */
package com.ss.android.ugc.browser.live.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Switches the status bar text of a web screen between dark and light.
 */
public enum LiveStatusBarHelper {
    INSTANCE;

    public void trySetStatusBar(Activity activity, Window window, boolean darkFont) {
        if (activity == null || window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        // darkFont true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons; false clears
        // only that bit.
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
