/*
 * Changes a view's visibility only when needed.
 */
package com.ss.android.excitingvideo.utils;

import android.view.View;

public class ViewUtils {
    public static void setVisibility(View view, int visibility) {
        // Skips a null view, a value equal to the current one, and any value other than GONE,
        // INVISIBLE or VISIBLE, so invalid values are ignored.
        if (view != null && view.getVisibility() != visibility && (visibility == View.GONE || visibility == View.INVISIBLE || visibility == View.VISIBLE)) {
            view.setVisibility(visibility);
        }
    }
}
