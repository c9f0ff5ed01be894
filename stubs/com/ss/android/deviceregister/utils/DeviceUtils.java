// Stand-in for the maker's device-register SDK (com.ss.android.deviceregister.utils): the device's
// Wi-Fi MAC address, when the system still hands it out.
package com.ss.android.deviceregister.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class DeviceUtils {
    private static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    private DeviceUtils() {
    }

    /** The MAC address, or null when it is unknown (newer systems report only a fixed dummy). */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress(Context context) {
        if (context == null) {
            return null;
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null || UNKNOWN_MAC.equals(mac) ? null : mac;
        } catch (Exception e) {
            return null;
        }
    }
}
