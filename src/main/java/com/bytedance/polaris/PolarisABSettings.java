/*
 * Supplies red-packet refresh intervals and a login flag from a settings object taken from the
 * stored settings held by PolarisSettings. One shared instance reads through getRedPacketSettings,
 * which caches that object in a static field and reuses it once it is non-empty. Each getter falls
 * back to a fixed default when the object or its key is missing. Every method except the
 * constructor first lets PatchProxy dispatch to a registered replacement.
 */
package com.bytedance.polaris;

import com.bytedance.polaris.base.PolarisSettings;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PolarisABSettings {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile PolarisABSettings instance;

    /**
     * This field is static, so it outlives the instance. Once it holds a non-empty object it is
     * never fetched again, and later changes to the stored settings are not seen in this process.
     */
    private static JSONObject redPacketSettingsCache;

    private PolarisABSettings() {
    }

    public static PolarisABSettings inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17, new Class[0], PolarisABSettings.class)) {
            return (PolarisABSettings) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17, new Class[0], PolarisABSettings.class);
        }
        if (instance == null) {
            synchronized (PolarisABSettings.class) {
                if (instance == null) {
                    instance = new PolarisABSettings();
                }
            }
        }
        return instance;
    }

    public long getRefreshUserInfoInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21, new Class[0], Long.TYPE)).longValue();
        }
        JSONObject settingsObj = getRedPacketSettings();
        if (settingsObj == null) {
            // The default is 60000 ms, one minute, both when the settings object is missing and
            // when the key is absent. For example, a value of 30000 under
            // refresh_user_info_interval yields 30000.
            return 60000;
        }
        return settingsObj.optLong("refresh_user_info_interval", 60000);
    }

    public long getRefreshUserSignStateInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20, new Class[0], Long.TYPE)).longValue();
        }
        JSONObject settingsObj = getRedPacketSettings();
        if (settingsObj == null) {
            return 60000;
        }
        // Uses the same one-minute default as the user-info interval, under its own key.
        return settingsObj.optLong("refresh_user_state_interval", 60000);
    }

    public boolean isRefreshUserSignStateWithoutLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19, new Class[0], Boolean.TYPE)).booleanValue();
        }
        JSONObject settingsObj = getRedPacketSettings();
        if (settingsObj == null) {
            // The flag is false both when the settings object is missing and when the key is
            // absent.
            return false;
        }
        return settingsObj.optBoolean("refresh_user_state_without_login", false);
    }

    public JSONObject getRedPacketSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18, new Class[0], JSONObject.class);
        } else if (redPacketSettingsCache == null || redPacketSettingsCache.length() == 0) {
            IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
            // Returns null when no foundation dependency is registered, even if stored settings
            // exist.
            if (depend == null) {
                return null;
            }
            JSONObject storedSettings = PolarisSettings.inst().getAppSettings();
            if (storedSettings == null) {
                return null;
            }
            // optJSONObject yields null when the key is absent or does not hold an object, and
            // that null is both cached and returned.
            redPacketSettingsCache = storedSettings.optJSONObject("tt_lite_redpacket_settings");
            return redPacketSettingsCache;
        } else {
            return redPacketSettingsCache;
        }
    }
}
