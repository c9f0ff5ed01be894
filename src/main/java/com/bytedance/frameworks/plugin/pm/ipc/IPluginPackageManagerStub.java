/*
 * Abstract binder base for the plugin package manager: an implementation subclasses it, and the
 * constructor registers the object under DESCRIPTOR so that asInterface can find it through
 * queryLocalInterface. The abstract methods cover plugin records and versions, install, delete and
 * load, and package-manager-style lookups of components and intents.
 */
package com.bytedance.frameworks.plugin.pm.ipc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.bytedance.frameworks.plugin.component.broadcast.ReceiverInfo;
import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.dependency.PluginAttribute;

import java.util.List;

/**
 * The plugin package manager service, served by PluginPackageManagerProvider. Clients in the
 * provider's process get the service object itself from asInterface; this build runs the plugin
 * framework in one process and carries no cross-process proxy.
 */
public abstract class IPluginPackageManagerStub extends Binder implements IInterface {
    /**
     * Registration and lookup both read this constant, so the two always agree.
     */
    public static final String DESCRIPTOR = "com.bytedance.frameworks.plugin.pm.ipc.IPluginPackageManager";

    public IPluginPackageManagerStub() {
        // Without this registration, queryLocalInterface on this binder would return null and
        // asInterface would give null.
        attachInterface(this, DESCRIPTOR);
    }

    /** The service behind a binder of this process, or null. */
    public static IPluginPackageManagerStub asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Null for a binder of another process and for a local binder registered under a different
        // descriptor.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IPluginPackageManagerStub ? (IPluginPackageManagerStub) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void activate(String packageName);

    public abstract String getKingPluginPackageName();

    public abstract String generateContextPackageName(String packageName);

    public abstract int getInstalledPluginVersion(String packageName);

    /**
     * PluginPackageManager turns a null result here into an empty list, so implementations may
     * return null.
     */
    public abstract List<BaseAttribute> getAllPluginBaseAttribute();

    public abstract List<String> getExistedPluginPackageNames();

    public abstract List<String> getInstalledPackageNames();

    public abstract List<PluginAttribute> getPluginAttributeList();

    public abstract List<String> getStandalonePackageNames();

    /**
     * Gives the full record with life cycle, standalone and resource flags and router fields;
     * getPluginBaseAttribute is typed to BaseAttribute, which holds only package and version.
     */
    public abstract PluginAttribute getPluginAttribute(String packageName);

    public abstract BaseAttribute getPluginBaseAttribute(String packageName);

    public abstract int getPluginStatus(String packageName);

    public abstract boolean isPluginPackage(String packageName);

    public abstract boolean isStandalone(String packageName);

    public abstract boolean resolve(PluginAttribute pluginAttribute);

    public abstract boolean shareResources(String packageName);

    public abstract boolean isReady();

    public abstract void waitForReady();

    public abstract boolean tryLoad(String packageName);

    public abstract boolean checkPluginInstalled(String packageName);

    public abstract int deletePackage(String packageName, int flags);

    public abstract ActivityInfo getActivityInfo(ComponentName componentName, int flags);

    public abstract ApplicationInfo getApplicationInfo(String packageName, int flags);

    public abstract PackageInfo getPackageInfo(String packageName, int flags);

    public abstract ProviderInfo getProviderInfo(ComponentName componentName, int flags);

    public abstract ActivityInfo getReceiverInfo(ComponentName componentName, int flags);

    /**
     * Each ReceiverInfo pairs a receiver's ActivityInfo with its intent filters.
     */
    public abstract List<ReceiverInfo> getReceivers(String processName, int flags);

    public abstract ServiceInfo getServiceInfo(ComponentName componentName, int flags);

    public abstract ProviderInfo resolveContentProvider(String name, int flags);

    public abstract List<ProviderInfo> getProviders(String processName, String packageName, int flags);

    /**
     * PluginPackageManager.installPackage and deletePackage hand this int result straight back to
     * their callers.
     */
    public abstract int installPackage(String apkPath, boolean replaceOld, int flags);

    public abstract List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags);

    public abstract List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags);

    public abstract List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags);

    public abstract List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags);

    public abstract ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags);

    public abstract ResolveInfo resolveService(Intent intent, String resolvedType, int flags);
}
