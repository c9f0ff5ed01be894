// Stand-in for the maker's common utility SDK (com.bytedance.common.utility): device queries.
package com.bytedance.common.utility;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;
import android.view.Window;

import com.ss.android.common.util.ToolUtils;

import java.lang.reflect.Method;

public class DeviceUtils {
    private DeviceUtils() {
    }

    /** The ROM is MIUI: it names its UI version in a system property. */
    public static boolean isMiui() {
        return ToolUtils.isMiui();
    }

    /**
     * Sets or clears MIUI's own dark status bar icon flag through Window.setExtraFlags. False
     * when the ROM has no such flag (any ROM but MIUI).
     */
    public static boolean setMiuiStatusBarDarkMode(boolean darkMode, Window window) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, darkMode ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The SIM's own phone number, or null when it is unknown or not readable. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getLocalMobile(TelephonyManager telephonyManager) {
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
