package com.ss.android.ugc.live.detail.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether the soft keyboard covers part of the screen.
 */
public final class SoftKeyboardUtil {
    private SoftKeyboardUtil() {
    }

    /**
     * True when the window's visible part is more than a quarter shorter than the screen, which
     * only the keyboard does.
     */
    public static boolean isSoftKeyboardShow(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decor.getRootView().getHeight();
        return screenHeight > 0 && screenHeight - visible.bottom > screenHeight / 4;
    }
}
