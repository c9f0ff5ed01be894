package com.ss.android.ugc.live.tools.utils;

import android.content.res.Resources;
import android.provider.Settings;

import com.ss.android.ugc.core.di.Graph;

/**
 * The navigation (virtual) bar: its height from the system dimen, and MIUI's setting that hides
 * it behind a gesture.
 */
public final class VirtualBarUtils {
    private VirtualBarUtils() {
    }

    public static int getVirtualBarHeight() {
        Resources resources = Graph.depends().context().getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** MIUI's "force_fsg_nav_bar" global setting is 1 while full screen gestures hide the bar. */
    public static boolean isMIUIVirtualBarHide() {
        try {
            return Settings.Global.getInt(Graph.depends().context().getContentResolver(), "force_fsg_nav_bar", 0) != 0;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
