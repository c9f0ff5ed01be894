package com.ss.android.ad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** The activity behind a view's context. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Unwraps context wrappers until an activity is found; null when there is none. */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
