// Stand-in for the maker's AppLog SDK (com.ss.android.common.applog): the ids that device
// registration gives this install and the common query parameters every request carries. There
// is no registration server here: register hands out ids made on the device at its first start
// and kept, and listeners hear of them (as of every later setDeviceIds).
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ss.android.common.AppContext;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    /** Hears device registration and config updates. */
    public interface ConfigUpdateListener {
        void onRemoteConfigUpdate(boolean success, boolean noChange);
    }

    /** Also hears the ids change. */
    public interface ConfigUpdateListenerEnhanced extends ConfigUpdateListener {
        void onDeviceRegistrationInfoChanged(String deviceId, String installId);
    }

    private static volatile String sDeviceId = "";
    private static volatile String sInstallId = "";
    private static volatile AppContext sAppContext;
    private static final List<ConfigUpdateListener> sListeners = new CopyOnWriteArrayList<>();

    private AppLog() {
    }

    public static String getServerDeviceId() {
        return sDeviceId;
    }

    public static String getInstallId() {
        return sInstallId;
    }

    public static void setDeviceIds(String deviceId, String installId) {
        sDeviceId = deviceId == null ? "" : deviceId;
        sInstallId = installId == null ? "" : installId;
        for (ConfigUpdateListener listener : sListeners) {
            if (listener instanceof ConfigUpdateListenerEnhanced) {
                ((ConfigUpdateListenerEnhanced) listener).onDeviceRegistrationInfoChanged(sDeviceId, sInstallId);
            }
            listener.onRemoteConfigUpdate(true, false);
        }
    }

    /** Registers this install: the ids kept on the device, made at the first start. */
    public static void register(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("applog_device_register", Context.MODE_PRIVATE);
        if (!prefs.contains("device_id")) {
            UUID uuid = UUID.randomUUID();
            prefs.edit().putString("device_id", String.valueOf(uuid.getMostSignificantBits() & Long.MAX_VALUE))
                    .putString("install_id", String.valueOf(uuid.getLeastSignificantBits() & Long.MAX_VALUE)).apply();
        }
        setDeviceIds(prefs.getString("device_id", ""), prefs.getString("install_id", ""));
    }

    public static void addConfigUpdateListener(ConfigUpdateListener listener) {
        if (listener != null) {
            sListeners.add(listener);
        }
    }

    /** The url with the common parameters added (the OS ones only with includeOS). */
    public static String addCommonParams(String url, boolean includeOS) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        appendCommonParams(sb, includeOS);
        return sb.toString();
    }

    /** Appends "?k=v&..." or "&k=v&..." with the parameters whose values are known. */
    public static void appendCommonParams(StringBuilder sb, boolean includeOS) {
        if (sb == null) {
            return;
        }
        Uri.Builder params = new Uri.Builder();
        put(params, "device_id", sDeviceId);
        put(params, "iid", sInstallId);
        AppContext appContext = sAppContext;
        if (appContext != null) {
            put(params, "channel", appContext.getChannel());
            put(params, "version_name", appContext.getVersion());
            put(params, "version_code", String.valueOf(appContext.getVersionCode()));
            put(params, "update_version_code", String.valueOf(appContext.getUpdateVersionCode()));
        }
        put(params, "device_platform", "android");
        if (includeOS) {
            put(params, "os_api", String.valueOf(Build.VERSION.SDK_INT));
            put(params, "os_version", Build.VERSION.RELEASE);
            put(params, "device_type", Build.MODEL);
            put(params, "device_brand", Build.BRAND);
        }
        for (Map.Entry<String, String> entry : NetUtil.getCustomParams().entrySet()) {
            put(params, entry.getKey(), entry.getValue());
        }
        String query = params.build().getEncodedQuery();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(query);
    }

    private static void put(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }
}
