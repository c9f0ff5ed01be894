package com.ss.android.ugc.core.widget;

import android.content.Context;

/**
 * Screen decor sizes the layout has to leave room for.
 */
public class ExtraUIUtil {
    private ExtraUIUtil() {
    }

    /**
     * The height the system declares for its navigation bar, 0 when it declares none.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
