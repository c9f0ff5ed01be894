// Stand-in for the maker's common utility SDK (com.bytedance.common.utility): device queries.
package com.bytedance.common.utility;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

public class DeviceUtils {
    private DeviceUtils() {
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
