package com.ss.android.excitingvideo.utils;

import android.view.View;

public class ViewUtils {
    /**
     * Only GONE (8), INVISIBLE (4) and VISIBLE (0) are applied. Any other value is ignored, as is
     * a null view or an unchanged visibility.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility && (visibility == 8 || visibility == 4 || visibility == 0)) {
            view.setVisibility(visibility);
        }
    }
}
