/*
 * Static facade over the plugin package manager service: each method fetches the shared service
 * through getService and forwards its arguments unchanged. getService first asks the host's
 * provider for its binder through the content resolver; if that throws or gives no usable service,
 * it constructs a PluginPackageManagerProvider here and uses that object's binder. The first
 * service obtained is kept for the life of the process.
 */
package com.bytedance.frameworks.plugin.pm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.bytedance.frameworks.plugin.AppContextHolder;
import com.bytedance.frameworks.plugin.core.BinderProvider;
import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.log.PluginLog;
import com.bytedance.frameworks.plugin.pm.ipc.IPluginPackageManagerStub;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the plugin package manager service that PluginPackageManagerProvider serves (its
 * authority is "<host package>.pluginpackagemanager"). Where the provider cannot be reached the
 * service runs in the calling process.
 */
public final class PluginPackageManager {
    public static final String AUTHORITY_SUFFIX = ".pluginpackagemanager";
    private static IPluginPackageManagerStub service;

    private PluginPackageManager() {
    }

    /**
     * Synchronized so only one service is set up; once non-null it is never looked up again.
     */
    static synchronized IPluginPackageManagerStub getService() {
        if (service == null) {
            Context context = AppContextHolder.getAppContext();
            if (context != null) {
                try {
                    Uri uri = Uri.parse("content://" + context.getPackageName() + AUTHORITY_SUFFIX);
                    // asInterface gives null for a binder from another process, so a provider
                    // running elsewhere also leads to the fallback below.
                    service = IPluginPackageManagerStub.asInterface(BinderProvider.binderOf(
                            context.getContentResolver().call(uri, BinderProvider.METHOD_GET_BINDER, null, null)));
                } catch (Exception e) {
                    PluginLog.e("plugin package manager provider not reachable", e);
                }
            }
            // Also reached when no app context has been set.
            if (service == null) {
                service = IPluginPackageManagerStub.asInterface(new PluginPackageManagerProvider().getBinder());
            }
        }
        return service;
    }

    public static List<String> getInstalledPackageNames() {
        return getService().getInstalledPackageNames();
    }

    public static List<BaseAttribute> getAllPluginBaseAttribute() {
        List<BaseAttribute> list = getService().getAllPluginBaseAttribute();
        // A null list from the service becomes an empty one, so callers can iterate without a
        // check.
        return list == null ? new ArrayList<BaseAttribute>() : list;
    }

    public static int getInstalledPluginVersion(String packageName) {
        return getService().getInstalledPluginVersion(packageName);
    }

    public static boolean checkPluginInstalled(String packageName) {
        return getService().checkPluginInstalled(packageName);
    }

    public static boolean tryLoad(String packageName) {
        return getService().tryLoad(packageName);
    }

    public static ApplicationInfo getApplicationInfo(String packageName, int flags) {
        return getService().getApplicationInfo(packageName, flags);
    }

    public static int deletePackage(String packageName, int flags) {
        return getService().deletePackage(packageName, flags);
    }

    public static int installPackage(String apkPath, boolean replaceOld, int flags) {
        return getService().installPackage(apkPath, replaceOld, flags);
    }
}
