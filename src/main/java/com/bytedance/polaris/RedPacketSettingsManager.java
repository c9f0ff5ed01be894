package com.bytedance.polaris;

import com.bytedance.polaris.base.PolarisSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packet section ("redpacket_settings") of the app settings Polaris keeps: dialog texts,
 * task rules, invitation code reading.
 */
public class RedPacketSettingsManager {
    private static final RedPacketSettingsManager sInstance = new RedPacketSettingsManager();

    private JSONObject settings;

    public static RedPacketSettingsManager inst() {
        return sInstance;
    }

    /** Reads the section again from the stored app settings. */
    public synchronized void fetchSettings() {
        JSONObject appSettings = PolarisSettings.inst().getAppSettings();
        settings = appSettings == null ? null : appSettings.optJSONObject("redpacket_settings");
    }

    private synchronized JSONObject settings() {
        if (settings == null) {
            fetchSettings();
        }
        return settings;
    }

    /** One entry of the section, or null. */
    public JSONObject getSettings(String key) {
        JSONObject s = settings();
        return s == null ? null : s.optJSONObject(key);
    }

    public boolean isEnableGetInvitationCode() {
        JSONObject s = settings();
        return s != null && s.optBoolean("enable_get_invitation_code", false);
    }

    /** Seconds after install during which the clipboard is read for an invitation code. */
    public long getMaxGetInvitationCodeDuration() {
        JSONObject s = settings();
        return s == null ? 0L : s.optLong("max_get_invitation_code_duration", 0L);
    }

    /** Configured invitation code patterns; the list is the caller's to change. */
    public List<String> getInvitationCodePatterns() {
        List<String> patterns = new ArrayList<>();
        JSONObject s = settings();
        JSONArray array = s == null ? null : s.optJSONArray("invitation_code_patterns");
        for (int i = 0; array != null && i < array.length(); i++) {
            String pattern = array.optString(i, null);
            if (pattern != null && !pattern.isEmpty()) {
                patterns.add(pattern);
            }
        }
        return patterns;
    }
}
