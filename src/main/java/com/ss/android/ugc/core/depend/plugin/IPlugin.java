/*
 * Declares the plugin host contract: installing the plugin framework into the Application, and
 * preloading, updating and checking plugins by package name. It also forwards network, crash and
 * ANR events and loads classes and native libraries from installed plugins. Install results reach
 * callers through PluginInstallListener, and check reports back through Callback with the package
 * name.
 */
package com.ss.android.ugc.core.depend.plugin;

import android.app.Application;
import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.bytedance.router.plugin.SupportPluginCallback;

import java.util.List;

public interface IPlugin {

    interface Callback {
        void onSuccess(String packageName);

        void onCancel(String packageName);
    }

    /**
     * 插件安装回调
     */
    interface PluginInstallListener {
        /**
         * @param pkgName 包名
         * @param success 是否成功
         */
        void onInstall(String pkgName, boolean success);
    }

    void install(Application app);

    void waitForHotfixReady();

    @MainThread
    void preload(String packageName);

    void update(Context context);

    void initSaveu(Context context);

    //联网回调
    void handleNetworkChanged(Context context,boolean mobile);

    /**
     * app crash回调到插件
     */
    void onCrash(Context mContext);

    /**
     * anr回调到插件
     */
    void onAnr(Context mContext);

    void check(Context context, @NonNull PluginType type, String what, final Callback callback);

    void installPlugin(Context context, String pluginType, String msg);

    boolean checkPluginInstalled(String packageName);

    int getPluginLifeCycle(String packageName);

    void removePlugin(String packageName);

    boolean isFull();

    String getNativeLibraryDir(String packageName);

    int getInstalledPluginVersion(String packageName);

    boolean loadLibrary(Context context, String lib, String packageName);

    /**
     * Declares ClassNotFoundException, so callers must handle a class that cannot be loaded from
     * the named package.
     */
    Class<?> loadClass(String className, String packageName) throws ClassNotFoundException;

    void addPluginInstallListener(PluginInstallListener listener);

    void removePluginInstallListener(PluginInstallListener listener);

    void monitorPlugins();

    String getSourceFile(String packageName);

    List<String> getInstalledPackageNames();

    void requestPatchInfo();

    SupportPluginCallback getSupportPluginCallback();

}
