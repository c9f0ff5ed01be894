/*
 * Singleton cache of PluginAttribute records, one per package name, backed by a private shared
 * preferences file in which each entry's value is the record as JSON. The first synchronized
 * access loads every entry into an insertion-ordered map; put and remove then change that map and
 * write the same change with apply, which saves in the background. Until an app context is set
 * nothing is loaded or saved.
 */
package com.bytedance.frameworks.plugin.refactor;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.frameworks.plugin.AppContextHolder;
import com.bytedance.frameworks.plugin.dependency.PluginAttribute;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The records of all known plugins, kept in shared preferences so that installed plugins are
 * still known after a restart.
 */
public final class PluginAttributeStore {
    private static final String PREFS = "mira_plugin_attributes";
    private static final PluginAttributeStore INSTANCE = new PluginAttributeStore();

    /**
     * Null until load runs with a context; the synchronized methods guard it with this object's
     * lock.
     */
    private Map<String, PluginAttribute> attributes;

    private PluginAttributeStore() {
    }

    public static PluginAttributeStore getInstance() {
        return INSTANCE;
    }

    public synchronized List<PluginAttribute> list() {
        // A new list, so callers may change it without touching the store; the records in it are
        // the stored objects.
        return new ArrayList<>(load().values());
    }

    public synchronized PluginAttribute get(String packageName) {
        return packageName == null ? null : load().get(packageName);
    }

    /** A module built into the host: always there, never installed as a plugin. */
    public boolean isHostModule(String packageName) {
        Context context = AppContextHolder.getAppContext();
        // True only for the host's own package name; false with no context or a null name.
        return context != null && context.getPackageName().equals(packageName);
    }

    public synchronized void put(PluginAttribute attribute) {
        // Without a context, load hands back a new map on each call, so the record is neither kept
        // nor saved.
        load().put(attribute.mPackageName, attribute);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(attribute.mPackageName, toJson(attribute)).apply();
        }
    }

    public synchronized void remove(String packageName) {
        load().remove(packageName);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(packageName).apply();
        }
    }

    private Map<String, PluginAttribute> load() {
        if (attributes == null) {
            Map<String, PluginAttribute> map = new LinkedHashMap<>();
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                    // Entries are keyed by the package name inside the JSON, not by the preference
                    // key; unreadable values are skipped.
                    PluginAttribute attribute = fromJson(String.valueOf(entry.getValue()));
                    if (attribute != null) {
                        map.put(attribute.mPackageName, attribute);
                    }
                }
                attributes = map;
            } else {
                // Not cached, so a later call loads again once a context is set.
                return map;
            }
        }
        return attributes;
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String toJson(PluginAttribute attribute) {
        JSONObject json = new JSONObject();
        try {
            json.put("package_name", attribute.mPackageName);
            json.put("version_code", attribute.mVersionCode);
            // Saved by constant name, so renaming a LifeCycle constant makes older entries fail
            // valueOf and be dropped on load.
            json.put("life_cycle", attribute.mLifeCycle.name());
            json.put("standalone", attribute.mStandalone);
            json.put("share_res", attribute.mShareRes);
            // putOpt skips null values, so a plugin without a route gets no router keys, and
            // fromJson reads them back as null.
            json.putOpt("router_module", attribute.mRouterModuleName);
            json.putOpt("router_regexp", attribute.mRouterRegExp);
        } catch (Exception e) {
            // plain values
        }
        return json.toString();
    }

    private static PluginAttribute fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            PluginAttribute attribute = new PluginAttribute();
            // getString throws when the package name is missing, which makes the whole entry null.
            attribute.mPackageName = json.getString("package_name");
            attribute.mVersionCode = json.optInt("version_code");
            attribute.mLifeCycle = PluginAttribute.LifeCycle.valueOf(json.optString("life_cycle", "NONE"));
            attribute.mStandalone = json.optBoolean("standalone");
            attribute.mShareRes = json.optBoolean("share_res");
            attribute.mRouterModuleName = json.optString("router_module", null);
            attribute.mRouterRegExp = json.optString("router_regexp", null);
            return attribute;
        } catch (Exception e) {
            return null;
        }
    }
}
