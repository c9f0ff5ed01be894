/*
 * Parses plugin apks with PackageManager.getPackageArchiveInfo and answers package-manager-style
 * queries about them from a per-package cache. packageInfo is the one read path: it looks up the
 * plugin's record in PluginAttributeStore, parses base.apk again when nothing is cached or the
 * cached versionCode differs from the record, points the application info's paths at the plugin
 * folder and caches the result. resolve drops the cached entry first so the apk is read fresh,
 * then raises the record to RESOLVED. The query methods match components only by exact class name,
 * and they ignore their flags and resolvedType arguments.
 */
package com.bytedance.frameworks.plugin.refactor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.AppContextHolder;
import com.bytedance.frameworks.plugin.component.broadcast.ReceiverInfo;
import com.bytedance.frameworks.plugin.dependency.PluginAttribute;
import com.bytedance.frameworks.plugin.util.PluginPathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads installed plugins' apks for their package, application and component infos. Components
 * are found by their explicit class name: the intent filters of an apk that is not installed in
 * the system cannot be read here.
 */
public final class PluginResolver {
    /**
     * All four component kinds plus meta-data, so one parse serves every query below.
     */
    private static final int FLAGS = PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
            | PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA;
    private static final PluginResolver INSTANCE = new PluginResolver();

    /**
     * Parsed infos by package name; reached only through the synchronized resolve and packageInfo,
     * which share this instance's lock.
     */
    private final Map<String, PackageInfo> packages = new HashMap<>();

    private PluginResolver() {
    }

    public static PluginResolver getInstance() {
        return INSTANCE;
    }

    /** Reads an installed plugin's apk; false when it is not installed or cannot be read. */
    public synchronized boolean resolve(PluginAttribute attribute) {
        // Refused below INSTALLED; packageInfo checks the stored record against the same bound.
        if (attribute == null || attribute.mLifeCycle.getIndex() < PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
            return false;
        }
        // Removing the entry forces a fresh parse even when the version is unchanged, for example
        // after a same-version reinstall has overwritten base.apk.
        packages.remove(attribute.mPackageName);
        if (packageInfo(attribute.mPackageName) == null) {
            return false;
        }
        // The lifecycle is only raised, never lowered: a plugin already at or past RESOLVED keeps
        // its state.
        if (attribute.mLifeCycle.getIndex() < PluginAttribute.LifeCycle.RESOLVED.getIndex()) {
            attribute.mLifeCycle = PluginAttribute.LifeCycle.RESOLVED;
            PluginAttributeStore.getInstance().put(attribute);
        }
        return true;
    }

    /**
     * Returns null when the plugin has no record, the app context is missing, the record is below
     * INSTALLED, or base.apk is missing or cannot be parsed. Example: with version 1 cached and
     * version 2 recorded after an install, the versionCode check misses, so version 2's apk is
     * parsed and replaces the cached entry.
     */
    private synchronized PackageInfo packageInfo(String packageName) {
        PluginAttribute attribute = PluginAttributeStore.getInstance().get(packageName);
        Context context = AppContextHolder.getAppContext();
        if (attribute == null || context == null
                || attribute.mLifeCycle.getIndex() < PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
            return null;
        }
        PackageInfo info = packages.get(packageName);
        if (info == null || info.versionCode != attribute.mVersionCode) {
            String apk = PluginPathUtils.getSourceFile(packageName, attribute.mVersionCode);
            if (!new File(apk).isFile()) {
                return null;
            }
            info = context.getPackageManager().getPackageArchiveInfo(apk, FLAGS);
            if (info == null) {
                return null;
            }
            // Pointing sourceDir, publicSourceDir and nativeLibraryDir at the plugin folder lets
            // users of this ApplicationInfo find the installed apk and the libraries that
            // PluginInstaller copied.
            if (info.applicationInfo != null) {
                info.applicationInfo.sourceDir = apk;
                info.applicationInfo.publicSourceDir = apk;
                info.applicationInfo.nativeLibraryDir = PluginPathUtils.getNativeLibraryDir(packageName, attribute.mVersionCode);
            }
            packages.put(packageName, info);
        }
        return info;
    }

    /**
     * The cached info always carries everything in FLAGS, whatever flags asks for.
     */
    public PackageInfo getPackageInfo(String packageName, int flags) {
        return packageInfo(packageName);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        PackageInfo info = packageInfo(packageName);
        return info == null ? null : info.applicationInfo;
    }

    /**
     * Looks only in the component's own package; a null component, an unknown package or an
     * unknown class gives null.
     */
    public ActivityInfo getActivityInfo(ComponentName component, int flags) {
        PackageInfo info = component == null ? null : packageInfo(component.getPackageName());
        return info == null ? null : find(info.activities, component.getClassName());
    }

    public ActivityInfo getReceiverInfo(ComponentName component, int flags) {
        PackageInfo info = component == null ? null : packageInfo(component.getPackageName());
        return info == null ? null : find(info.receivers, component.getClassName());
    }

    public ServiceInfo getServiceInfo(ComponentName component, int flags) {
        PackageInfo info = component == null ? null : packageInfo(component.getPackageName());
        return info == null ? null : find(info.services, component.getClassName());
    }

    public ProviderInfo getProviderInfo(ComponentName component, int flags) {
        PackageInfo info = component == null ? null : packageInfo(component.getPackageName());
        return info == null ? null : find(info.providers, component.getClassName());
    }

    /** The provider of an authority among the installed plugins. */
    public ProviderInfo resolveContentProvider(String authority, int flags) {
        // Walks every stored plugin in list order and returns the first provider whose authority
        // equals the given one; providers without an authority are skipped, so a null authority
        // matches nothing.
        for (PluginAttribute attribute : PluginAttributeStore.getInstance().list()) {
            PackageInfo info = packageInfo(attribute.mPackageName);
            if (info != null && info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (provider.authority != null && TextUtils.equals(provider.authority, authority)) {
                        return provider;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null processName keeps all of the package's providers; otherwise only those whose
     * processName equals it are kept.
     */
    public List<ProviderInfo> getProviders(String processName, String packageName, int flags) {
        List<ProviderInfo> result = new ArrayList<>();
        PackageInfo info = packageInfo(packageName);
        if (info != null && info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                if (processName == null || TextUtils.equals(processName, provider.processName)) {
                    result.add(provider);
                }
            }
        }
        return result;
    }

    /**
     * Gathers receivers from every stored plugin, each wrapped in a new ReceiverInfo; a null
     * processName keeps all of them.
     */
    public List<ReceiverInfo> getReceivers(String processName, int flags) {
        List<ReceiverInfo> result = new ArrayList<>();
        for (PluginAttribute attribute : PluginAttributeStore.getInstance().list()) {
            PackageInfo info = packageInfo(attribute.mPackageName);
            if (info != null && info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) {
                    if (processName == null || TextUtils.equals(processName, receiver.processName)) {
                        result.add(new ReceiverInfo(receiver));
                    }
                }
            }
        }
        return result;
    }

    /**
     * At most one match is possible, because queryIntentActivities follows only the intent's
     * explicit component.
     */
    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> list = queryIntentActivities(intent, resolvedType, flags);
        return list.isEmpty() ? null : list.get(0);
    }

    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> list = queryIntentServices(intent, resolvedType, flags);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * An intent without a component, or naming a class that is not in the plugin, yields an empty
     * list.
     */
    public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> result = new ArrayList<>();
        ActivityInfo info = intent == null ? null : getActivityInfo(intent.getComponent(), flags);
        if (info != null) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.activityInfo = info;
            result.add(resolveInfo);
        }
        return result;
    }

    public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> result = new ArrayList<>();
        ActivityInfo info = intent == null ? null : getReceiverInfo(intent.getComponent(), flags);
        if (info != null) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.activityInfo = info;
            result.add(resolveInfo);
        }
        return result;
    }

    public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> result = new ArrayList<>();
        ServiceInfo info = intent == null ? null : getServiceInfo(intent.getComponent(), flags);
        if (info != null) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.serviceInfo = info;
            result.add(resolveInfo);
        }
        return result;
    }

    public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> result = new ArrayList<>();
        ProviderInfo info = intent == null ? null : getProviderInfo(intent.getComponent(), flags);
        if (info != null) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.providerInfo = info;
            result.add(resolveInfo);
        }
        return result;
    }

    private static <T extends ComponentInfo> T find(T[] components, String className) {
        if (components != null) {
            for (T component : components) {
                if (TextUtils.equals(component.name, className)) {
                    return component;
                }
            }
        }
        return null;
    }
}
