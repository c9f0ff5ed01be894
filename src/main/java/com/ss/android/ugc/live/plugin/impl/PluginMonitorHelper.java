package com.ss.android.ugc.live.plugin.impl;

import com.bytedance.framwork.core.monitor.MonitorUtils;

import org.json.JSONObject;

/**
 * Plugin state reports to the monitor.
 */
final class PluginMonitorHelper {
    private PluginMonitorHelper() {
    }

    /** The version of one installed plugin. */
    static void onPluginVersion(String packageName, int versionCode) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("package_name", packageName);
            extra.put("version_code", versionCode);
        } catch (Exception e) {
            // plain values
        }
        MonitorUtils.monitorStatusRate("plugin_version", 0, extra);
    }

    /**
     * One step of a plugin's install, resolve or start.
     *
     * @param status    "plugin_install", "plugin_resolve" or "plugin_start"
     * @param flags     the step's result as a monitor status
     * @param costTime  the step's time in ms, or -1 when unknown
     * @param event     the framework's status code
     * @param duration  the framework's own account of the time
     */
    static void pluginMonitor(String packageName, int versionCode, String status, int flags, String reason, long costTime, int event, String duration) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("package_name", packageName);
            extra.put("version_code", versionCode);
            extra.put("plugin_status", event);
            extra.putOpt("reason", reason);
            if (costTime >= 0) {
                extra.put("cost_time", costTime);
            }
            extra.putOpt("duration", duration);
        } catch (Exception e) {
            // plain values
        }
        MonitorUtils.monitorStatusRate(status, flags, extra);
    }
}
