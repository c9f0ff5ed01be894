// Stand-in for the maker's common utility SDK (com.bytedance.common.utility): dp to pixels with
// the system's display metrics.
package com.bytedance.common.utility;

import android.content.res.Resources;

public class DimenUtils {
    private DimenUtils() {
    }

    public static int dp2Px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2Px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2Px(dp);
    }
}
