package com.ss.android.ugc.core.utils;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips views to shapes through their outline.
 */
public class ViewOutlineProviderUtils {
    private ViewOutlineProviderUtils() {
    }

    /**
     * Rounds the view's corners by radius pixels; older systems without outlines keep the
     * square corners.
     */
    public static void roundCorner(View view, final int radius) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
