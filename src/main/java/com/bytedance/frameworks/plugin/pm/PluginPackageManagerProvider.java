/*
 * Android content provider that exposes the plugin package manager to other processes as a Binder,
 * returned from createBinder as the inner PackageManagerBinder. Each Binder call is answered from
 * three singletons: PluginAttributeStore keeps the per-plugin records, PluginResolver builds
 * component and intent-resolution results, and PluginInstaller installs, preloads and deletes
 * plugins. Most queries that depend on installed plugins first call deleteBrokenPackages. That
 * call removes every record at or past the INSTALLED lifecycle stage whose APK file no longer
 * exists, so answers never include a plugin whose files are gone. "Installed" throughout means a
 * lifecycle index greater than or equal to INSTALLED's index.
 */
package com.bytedance.frameworks.plugin.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.bytedance.frameworks.plugin.AppContextHolder;
import com.bytedance.frameworks.plugin.component.broadcast.ReceiverInfo;
import com.bytedance.frameworks.plugin.core.BinderProvider;
import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.dependency.PluginAttribute;
import com.bytedance.frameworks.plugin.util.PluginPathUtils;
import com.bytedance.frameworks.plugin.log.PluginLog;
import com.bytedance.frameworks.plugin.pm.ipc.IPluginPackageManagerStub;
import com.bytedance.frameworks.plugin.refactor.PluginAttributeStore;
import com.bytedance.frameworks.plugin.refactor.PluginInstaller;
import com.bytedance.frameworks.plugin.refactor.PluginResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * IPC服务，提供插件包管理的Binder实现；
 *
 */
public class PluginPackageManagerProvider extends BinderProvider {

    @Override
    protected IBinder createBinder() {
        return new PackageManagerBinder();
    }

    @Override
    public boolean onCreate() {
        PluginLog.d("PluginPackageManagerProvider onCreate.");
        // Only fills the shared app context when nothing has set it yet, so an existing context is
        // kept; generateContextPackageName later reads the host package name from it.
        if (AppContextHolder.getAppContext() == null) {
            AppContextHolder.setAppContext(getContext());
        }
        return true;
    }

    /**
     * Binder-side implementation; every method runs in this provider's process and reads the
     * shared singleton stores.
     */
    private class PackageManagerBinder extends IPluginPackageManagerStub {

        /**
         * Deprecated no-op kept only to satisfy the stub interface.
         */
        @Override
        @Deprecated
        public void activate(String packageName) {
            // ignore
        }

        @Override
        @Deprecated
        public String getKingPluginPackageName() {
            return null;
        }

        /**
         * An unknown package counts as not standalone, because isStandalone returns false when
         * there is no record, so it gets the host's package name; only standalone plugins keep
         * their own name.
         */
        @Override
        public String generateContextPackageName(String packageName) {
            if (!isStandalone(packageName)) {
                return AppContextHolder.getAppContext().getPackageName();
            } else {
                return packageName;
            }
        }

        /**
         * Pruning first means a plugin whose APK was removed reports -1 here instead of its stale
         * version code; records below INSTALLED also give -1.
         */
        @Override
        public int getInstalledPluginVersion(String packageName) {
            deleteBrokenPackages();
            PluginAttribute item = PluginAttributeStore.getInstance().get(packageName);
            if (item != null && item.mLifeCycle.getIndex() >= PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
                return item.mVersionCode;
            } else {
                return -1;
            }
        }

        @Override
        public List<BaseAttribute> getAllPluginBaseAttribute() {
            List<BaseAttribute> result = new ArrayList<BaseAttribute>();
            List<PluginAttribute> list = PluginAttributeStore.getInstance().list();
            for (PluginAttribute att : list) {
                result.add(att);
            }
            return result;
        }

        @Override
        public List<String> getExistedPluginPackageNames() {
            List<String> result = new ArrayList<String>();
            List<PluginAttribute> list = PluginAttributeStore.getInstance().list();
            for (PluginAttribute att : list) {
                result.add(att.mPackageName);
            }
            return result;
        }

        @Override
        public List<String> getInstalledPackageNames() {
            deleteBrokenPackages();
            List<String> result = new ArrayList<String>();
            List<PluginAttribute> list = PluginAttributeStore.getInstance().list();
            for (PluginAttribute plugin : list) {
                if (plugin != null && plugin.mLifeCycle.getIndex() >= PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
                    result.add(plugin.mPackageName);
                }
            }
            return result;
        }

        @Override
        public List<PluginAttribute> getPluginAttributeList() {
            List<PluginAttribute> result = new ArrayList<PluginAttribute>();
            List<PluginAttribute> list = PluginAttributeStore.getInstance().list();
            for (PluginAttribute item : list) {
                result.add(item);
            }
            return result;
        }

        @Override
        public List<String> getStandalonePackageNames() {
            List<PluginAttribute> plugins = PluginAttributeStore.getInstance().list();
            List<String> packageNames = new ArrayList<String>();
            if (plugins != null && plugins.size() > 0) {
                for (PluginAttribute plugin : plugins) {
                    if (plugin.mStandalone) {
                        packageNames.add(plugin.mPackageName);
                    }
                }
            }
            return packageNames;
        }

        @Override
        public PluginAttribute getPluginAttribute(String packageName) {
            return PluginAttributeStore.getInstance().get(packageName);
        }

        @Override
        public BaseAttribute getPluginBaseAttribute(String packageName) {
            return PluginAttributeStore.getInstance().get(packageName);
        }

        @Override
        public int getPluginStatus(String packageName) {
            PluginAttribute item = PluginAttributeStore.getInstance().get(packageName);
            if (item != null) {
                return item.mLifeCycle.getIndex();
            }
            return 0;
        }

        @Override
        public boolean isPluginPackage(String packageName) {
            PluginAttribute item = PluginAttributeStore.getInstance().get(packageName);
            return item != null;
        }

        @Override
        public boolean isStandalone(String packageName) {
            PluginAttribute item = PluginAttributeStore.getInstance().get(packageName);
            return item != null && item.mStandalone;
        }

        @Override
        public boolean resolve(PluginAttribute pluginAttribute) {
            return PluginResolver.getInstance().resolve(pluginAttribute);
        }

        @Override
        public boolean shareResources(String packageName) {
            if (!isStandalone(packageName)) {
                PluginAttribute item = PluginAttributeStore.getInstance().get(packageName);
                return item != null && item.mShareRes;
            } else {
                return false;
            }
        }

        @Override
        @Deprecated
        public boolean isReady() {
            return true;
        }

        @Override
        @Deprecated
        public void waitForReady() {
            // ignore
        }

        @Override
        public boolean tryLoad(String packageName) {
            PluginInstaller.getInstance().preload(packageName);
            return true;
        }

        @Override
        public boolean checkPluginInstalled(String packageName) {
            if (!PluginAttributeStore.getInstance().isHostModule(packageName)) {
                deleteBrokenPackages();
                PluginAttribute item = PluginAttributeStore.getInstance().get(packageName);
                return item != null && item.mLifeCycle.getIndex() >= PluginAttribute.LifeCycle.INSTALLED.getIndex();
            } else {
                return true;
            }
        }

        @Override
        public int deletePackage(String packageName, int flags) {
            PluginInstaller.getInstance().delete(packageName);
            return 0;
        }

        @Override
        public ActivityInfo getActivityInfo(ComponentName componentName, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().getActivityInfo(componentName, flags);
        }

        @Override
        public ApplicationInfo getApplicationInfo(String packageName, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().getApplicationInfo(packageName, flags);
        }

        @Override
        public PackageInfo getPackageInfo(String packageName, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().getPackageInfo(packageName, flags);
        }

        @Override
        public ProviderInfo getProviderInfo(ComponentName componentName, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().getProviderInfo(componentName, flags);
        }

        @Override
        public ActivityInfo getReceiverInfo(ComponentName componentName, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().getReceiverInfo(componentName, flags);
        }

        @Override
        public List<ReceiverInfo> getReceivers(String processName, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().getReceivers(processName, flags);
        }

        @Override
        public ServiceInfo getServiceInfo(ComponentName componentName, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().getServiceInfo(componentName, flags);
        }

        @Override
        public ProviderInfo resolveContentProvider(String name, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().resolveContentProvider(name, flags);
        }

        @Override
        public List<ProviderInfo> getProviders(String processName, String packageName, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().getProviders(processName, packageName, flags);
        }

        @Override
        public int installPackage(String apkPath, boolean replaceOld, int flags) {
            PluginInstaller.getInstance().install(new File(apkPath));
            return 0;
        }

        @Override
        public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().queryIntentActivities(intent, resolvedType, flags);
        }

        @Override
        public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().queryIntentProviders(intent, resolvedType, flags);
        }

        @Override
        public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().queryIntentReceivers(intent, resolvedType, flags);
        }

        @Override
        public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().queryIntentServices(intent, resolvedType, flags);
        }

        @Override
        public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().resolveIntent(intent, resolvedType, flags);
        }

        @Override
        public ResolveInfo resolveService(Intent intent, String resolvedType, int flags) {
            deleteBrokenPackages();
            return PluginResolver.getInstance().resolveService(intent, resolvedType, flags);
        }

        /**
         * Runs in two passes: the scan only collects names, and the deletions run after the loop
         * over the store's list has finished. For example, an INSTALLED record with version 3
         * whose source-file path from PluginPathUtils does not exist is collected and then
         * deleted. Records below INSTALLED are not checked.
         */
        private void deleteBrokenPackages() {
            List<String> brokenList = new ArrayList<String>();
            List<PluginAttribute> list = PluginAttributeStore.getInstance().list();
            for (PluginAttribute item : list) {
                if (item != null && item.mLifeCycle.getIndex() >= PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
                    String apkPath = PluginPathUtils.getSourceFile(item.mPackageName, item.mVersionCode);
                    if (!new File(apkPath).exists()) {
                        brokenList.add(item.mPackageName);
                    }
                }
            }

            // Each broken package is logged as an error and then removed through deletePackage
            // with flags 0, which calls PluginInstaller.delete.
            for (String brokenPackage : brokenList) {
                PluginLog.e(brokenPackage + " is broken!!! deleting...");
                deletePackage(brokenPackage, 0);
            }
        }
    }
}
