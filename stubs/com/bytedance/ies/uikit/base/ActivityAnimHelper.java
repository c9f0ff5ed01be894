// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): the enter and exit
// transitions of activities, by type. Type 1 slides the new screen in from the side and back out
// on finish; type 2 fades; 0 keeps the system's default.
package com.bytedance.ies.uikit.base;

import android.app.Activity;

public class ActivityAnimHelper {
    public static final int ANIM_TYPE_NONE = 0;
    public static final int ANIM_TYPE_SLIDE = 1;
    public static final int ANIM_TYPE_FADE = 2;

    private ActivityAnimHelper() {
    }

    public static void startActivityAnim(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        if (type == ANIM_TYPE_SLIDE) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        } else if (type == ANIM_TYPE_FADE) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void finishActivityAnim(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        if (type == ANIM_TYPE_SLIDE) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        } else if (type == ANIM_TYPE_FADE) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
