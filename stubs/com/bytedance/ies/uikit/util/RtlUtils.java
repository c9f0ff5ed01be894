// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.util): whether the app is laid out
// right to left (the configuration's layout direction).
package com.bytedance.ies.uikit.util;

import android.content.Context;
import android.view.View;

public class RtlUtils {
    private RtlUtils() {
    }

    public static boolean isAppRTL(Context context) {
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
