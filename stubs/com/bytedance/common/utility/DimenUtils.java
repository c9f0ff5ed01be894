// Stand-in for the maker's common utility SDK (com.bytedance.common.utility): dp to pixels with
// the system's display metrics.
package com.bytedance.common.utility;

public class DimenUtils {
    private DimenUtils() {
    }

    public static int dip2Px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
