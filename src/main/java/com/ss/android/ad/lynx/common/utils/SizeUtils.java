/*
 * Turns CSS-style size strings into pixel values or text sizes, using screen dimensions for
 * viewport units and DensityUtils.dip2Px for unitless numbers.
 */
package com.ss.android.ad.lynx.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.ss.android.ad.utils.DensityUtils;

public class SizeUtils {

    /**
     * Read once, when the class loads, from the system display metrics and reused on every later
     * call.
     */
    private static int SCREEN_HEIGHT = 0;
    private static int SCREEN_WIDTH = 0;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        SCREEN_HEIGHT = metrics.heightPixels;
        SCREEN_WIDTH = metrics.widthPixels;
    }

    /**
     * A plain number is treated as dp; a value of exactly 0.5 returns 1 pixel rather than being
     * scaled.
     */
    public static int parseUISize(@NonNull Context context, String size) {
        try {
            float floatSize = Float.parseFloat(size);
            if (floatSize == 0.5f) {
                return 1;
            }
            return (int) DensityUtils.dip2Px(context, floatSize);
        } catch (Exception e) {
            // ignore
        }

        // The trailing letters are taken as the unit.
        String content = size.substring(0, size.length() - 2);
        // With a width of 1080, "50vw" gives 50 / 100 * 1080 = 540.
        if (size.endsWith("px")) {
            return (int) Float.parseFloat(content);
        } else if (size.endsWith("vw")) {
            return (int) ((Float.parseFloat(content)) / 100f * SCREEN_WIDTH);
        } else if (size.endsWith("vh")) {
            return (int) ((Float.parseFloat(content)) / 100f * SCREEN_HEIGHT);
        } else if (size.endsWith("vm")) {
            return (int) ((Float.parseFloat(content)) / 100f * Math.min(SCREEN_HEIGHT, SCREEN_WIDTH));
        } else if (size.endsWith("vmin")) {
            return (int) ((Float.parseFloat(size.substring(0, size.length() - 4))) / 100f * Math.min(SCREEN_HEIGHT, SCREEN_WIDTH));
        } else if (size.endsWith("vmax")) {
            return (int) ((Float.parseFloat(size.substring(0, size.length() - 4))) / 100f * Math.max(SCREEN_HEIGHT, SCREEN_WIDTH));
        } else {
            // A string with no recognised suffix is parsed whole, so Float.parseFloat throws
            // NumberFormatException to the caller.
            return (int) DensityUtils.dip2Px(context, Float.parseFloat(size));
        }
    }

    /**
     * Same units as parseUISize: plain numbers set DIP (0.5 becomes 1), suffixed sizes set whole
     * pixels; an unrecognised suffix leaves the text size unchanged.
     */
    public static void setTextFontSize(@NonNull TextView target, String size) {
        try {
            float floatSize = Float.parseFloat(size);
            if (floatSize == 0.5f) {
                target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
            } else {
                target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, floatSize);
            }
            return;
        } catch (Exception e) {
            // ignore
        }

        // Drops the last two characters as a unit, so "12px" leaves "12"; the four-letter units
        // strip their own suffix below.
        String content = size.substring(0, size.length() - 2);
        if (size.endsWith("px")) {
            target.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) Float.parseFloat(content));
        } else if (size.endsWith("vw")) {
            target.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((Float.parseFloat(content)) / 100f * SCREEN_WIDTH));
        } else if (size.endsWith("vh")) {
            target.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((Float.parseFloat(content)) / 100f * SCREEN_HEIGHT));
        } else if (size.endsWith("vm")) {
            target.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((Float.parseFloat(content)) / 100f * Math.min(SCREEN_HEIGHT, SCREEN_WIDTH)));
        } else if (size.endsWith("vmin")) {
            target.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((Float.parseFloat(size.substring(0, size.length() - 4))) / 100f * Math.min(SCREEN_HEIGHT, SCREEN_WIDTH)));
        } else if (size.endsWith("vmax")) {
            target.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((Float.parseFloat(size.substring(0, size.length() - 4))) / 100f * Math.max(SCREEN_HEIGHT, SCREEN_WIDTH)));
        }
    }
}
