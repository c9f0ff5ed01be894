/*
 * Acts as the host's plugin service: it starts the plugin framework, installs, loads and removes
 * plugin packages, and reports install, resolve and start outcomes to monitoring and event
 * logging. Activity resume events trigger a patch-settings request, and device-id changes and
 * network reconnects call update, which sets up hotfix patching and asks the config loader for the
 * plugin list. Install results from the framework are posted to the main thread and fanned out to
 * registered listeners. The listener list is shared across threads and guarded by lock. Broadcast
 * status codes are decoded by a nested receiver that initSaveu registers.
 */
package com.ss.android.ugc.live.plugin.impl;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseIntArray;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.bytedance.bootstrap.PluginBootstrap;
import com.bytedance.bootstrap.config.BootstrapConfigBuilder;
import com.bytedance.common.utility.Lists;
import com.bytedance.frameworks.baselib.network.http.util.DownloadTaskInfo;
import com.bytedance.frameworks.baselib.network.http.util.ResultHolder;
import com.bytedance.frameworks.plugin.Mira;
import com.bytedance.frameworks.plugin.MiraEventListener;
import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.dependency.PluginAttribute;
import com.bytedance.frameworks.plugin.AppContextHolder;
import com.bytedance.frameworks.plugin.pm.PluginPackageManager;
import com.bytedance.frameworks.plugin.refactor.PluginAttributeStore;
import com.bytedance.frameworks.plugin.util.PluginApkPreloader;
import com.bytedance.frameworks.plugin.util.PluginPathUtils;
import com.bytedance.frameworks.plugin.util.ProcessUtils;
import com.bytedance.framwork.core.monitor.MonitorUtils;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.router.Router;
import com.bytedance.router.plugin.RouterPlugin;
import com.bytedance.router.plugin.SupportPluginCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.saveu.SaveuDependAdapter;
import com.ss.android.saveu.SaveuDependManager;
import com.ss.android.saveu.SaveuMonitorListener;
import com.ss.android.saveu.SaveuRescueManager;
import com.ss.android.saveu.SaveuSettingManager;
import com.ss.android.saveu.patch.IESPatchMonitorListener;
import com.ss.android.saveu.patch.PatchDirUtils;
import com.ss.android.saveu.patch.PatchManager;
import com.ss.android.ugc.core.app.IHostApp;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.IPluginConfigLoader;
import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.device.DeviceIdMonitor;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.thread.AbsApiThread;
import com.ss.android.ugc.live.plugin.PluginVersionUtils;
import com.ss.android.ugc.live.plugin.checker.PluginChecker;
import com.ss.android.ugc.live.plugin.parser.ParsedPlugin;
import com.ss.android.ugc.live.plugin.parser.PluginParser;
import com.ss.android.ugc.live.plugin.scanner.PluginScanner;
import com.ss.android.ugc.live.plugin.ui.PluginCheckDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginImpl implements IPlugin {
    /**
     * When a redirect object is set here, each method's leading PatchProxy.isSupport check routes
     * the call to PatchProxy.accessDispatch with its arguments and a per-method numeric id. The
     * method's own body is then skipped and the dispatched result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Error messages that onError turns into a plugin_install_error_watch event. Matching uses
     * exact string equality through contains, so a message with any extra text is not reported.
     */
    public static final Set<String> PLUGIN_ERROR_MESSAGE_WATCH_SET = new HashSet<>();
    private final IPluginConfigLoader configLoader;
    private final IHostApp hostApp;
    private final Application application;
    /**
     * Install listeners notified after each install result. Every read and write goes through
     * synchronized (lock), because additions, removals and the copy taken before notifying can
     * happen on different threads.
     */
    public List<PluginInstallListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    /**
     * Set when update runs with the network up but no server device id. The next update that finds
     * a device id logs a retry event and clears it before loading plugins.
     */
    private boolean pendingDeviceIdRetry = false;
    private final IPluginDownloadManager downloadManager;
    /**
     * Created and registered once by initSaveu; the null check there keeps later calls from
     * registering a second receiver.
     */
    private PluginReportReceiver reportReceiver;

    static {
        PLUGIN_ERROR_MESSAGE_WATCH_SET.add("NativeLibCopyHelper copy so failed.");
    }

    /**
     * The constructor only stores its collaborators and subscribes to the two monitors. It does
     * not start the framework; install does that.
     */
    public PluginImpl(Application application, IPluginDownloadManager downloadManager, IPluginConfigLoader configLoader, IHostApp hostApp,
                      ActivityMonitor activityMonitor, DeviceIdMonitor deviceIdMonitor) {
        this.application = application;
        this.downloadManager = downloadManager;
        this.configLoader = configLoader;
        this.hostApp = hostApp;
        // Only resume events pass the filter. Each one is handled on the main thread by
        // requestPatchInfo. The empty error consumer means a stream error ends the subscription
        // without being rethrown.
        activityMonitor.activityStatus()
                .filter(PluginImpl::isResumeEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onActivityEvent, throwable -> {
                });
        // Every device-id change re-runs update with the stored application. A pending retry
        // marked by pendingDeviceIdRetry is completed here once an id exists.
        deviceIdMonitor.deviceIdChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPairEvent, throwable -> {
                });
    }


    @Override
    public boolean isFull() {
        // Always reports false; nothing else in this class reads it.
        return false;
    }


    /**
     * 获取安装的所有的包名
     *
     * @return List
     */
    @Override
    public List<String> getInstalledPackageNames() {
        // Returns the package-name list straight from PluginPackageManager unless a redirect
        // handles the call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11992, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11992, new Class[0], List.class);
        }
        return PluginPackageManager.getInstalledPackageNames();
    }


    /**
     * 获取支持路由的类
     *
     * @return 支持路由的类
     */
    @Override
    public SupportPluginCallback getSupportPluginCallback() {
        // A new callback object is built on each call. install passes one to Router so routes can
        // be matched to plugin packages.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11996, new Class[0], SupportPluginCallback.class)) {
            return (SupportPluginCallback) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11996, new Class[0], SupportPluginCallback.class);
        }
        return new SupportPluginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<RouterPlugin> initPlugins() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12008, new Class[0], List.class)) {
                    return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12008, new Class[0], List.class);
                }

                // Rebuilt from the attribute store on each call, so plugins installed since the
                // last call are included.
                List<PluginAttribute> attributes = PluginAttributeStore.getInstance().list();
                List<RouterPlugin> plugins = new LinkedList<>();
                if (attributes != null && attributes.size() > 0) {
                    for (PluginAttribute attribute : attributes) {
                        // An attribute becomes a route entry only if package name, router module
                        // name and router pattern are all non-empty. A plugin missing any one of
                        // them is left out without error.
                        if (!TextUtils.isEmpty(attribute.mPackageName) && !TextUtils.isEmpty(attribute.mRouterModuleName) && !TextUtils.isEmpty(attribute.mRouterRegExp)) {
                            plugins.add(new RouterPlugin(attribute.mRouterModuleName, attribute.mPackageName, attribute.mRouterRegExp));
                        }
                    }
                }
                return plugins;
            }

            @Override
            public void loadPlugin(RouterPlugin plugin, String tag) {
                // A null plugin or one with an empty package name is ignored. Otherwise
                // PluginPackageManager.tryLoad is asked to load that package before routing
                // continues.
                if (PatchProxy.isSupport(new Object[] {plugin, tag}, this, changeQuickRedirect, false, 12009, new Class[] {RouterPlugin.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {plugin, tag}, this, changeQuickRedirect, false, 12009, new Class[] {RouterPlugin.class, String.class}, Void.TYPE);
                } else if (plugin != null && !TextUtils.isEmpty(plugin.getPackageName())) {
                    PluginPackageManager.tryLoad(plugin.getPackageName());
                }
            }
        };
    }


    /**
     * 监控所有的插件
     */
    @Override
    public void monitorPlugins() {
        // Emits one version record per installed plugin. A null or empty attribute list reports
        // nothing, and null entries inside the list are skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11990, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11990, new Class[0], Void.TYPE);
            return;
        }

        List<BaseAttribute> attributes = PluginPackageManager.getAllPluginBaseAttribute();
        if (attributes == null || attributes.isEmpty()) {
            return;
        }

        for (BaseAttribute attribute : attributes) {
            if (attribute != null) {
                PluginMonitorHelper.onPluginVersion(attribute.mPackageName, attribute.mVersionCode);
            }
        }
    }


    /**
     * 请求补丁最新的数据
     */
    @Override
    public void requestPatchInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11975, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11975, new Class[0], Void.TYPE);
            return;
        }

        // Sets a settings interval of 3600000 ms, which is one hour, and turns plugin handling off
        // in the settings manager before any fetch.
        SaveuSettingManager.getInstance(this.application).setSettingInterval(3600000L);
        SaveuSettingManager.getInstance(this.application).setPluginOpen(false);
        // The module-settings fetch needs both a network and a non-empty server device id. When
        // either is missing, only the two setters above take effect. This runs on every activity
        // resume through onActivityEvent.
        if (NetworkUtils.isNetworkAvailable(this.application) && !TextUtils.isEmpty(AppLog.getServerDeviceId())) {
            SaveuSettingManager.getInstance(this.application).getTTModuleSettings();
        }
    }


    /**
     * 等待补丁修复完成
     */
    @Override
    public void waitForHotfixReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11974, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11974, new Class[0], Void.TYPE);
            return;
        }
        // Blocks the calling thread until PatchManager reports the hotfix ready or about 2000 ms
        // pass. It checks every 10 ms and returns either way, so callers cannot tell a timeout
        // from readiness.
        long startTime = System.currentTimeMillis();
        while (!PatchManager.getInstance(this.application).isHotFixReady()) {
            if (System.currentTimeMillis() - startTime > 2000) {
                break;
            }
            try {
                // An interrupt only cuts one sleep short. The loop keeps polling until ready or
                // until the 2000 ms limit.
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Subscriber for resume events from the constructor; the event's contents are not used.
     */
    final void onActivityEvent(ActivityEvent event) throws Exception {
        requestPatchInfo();
    }

    static final boolean isResumeEvent(ActivityEvent event) throws Exception {
        return event.isResume();
    }

    /**
     * Subscriber for device-id changes; the pair's contents are ignored and update always receives
     * the stored application.
     */
    final void onPairEvent(Pair pair) throws Exception {
        update(application);
    }

    public static void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, (Object) null, changeQuickRedirect, true, 11972, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, (Object) null, changeQuickRedirect, true, 11972, new Class[]{Application.class}, Void.TYPE);
            return;
        }

        // The pattern limits plugin support to processes named like "app.name:miniapp3": word
        // characters, dots or bars, then ":miniapp" and one or more digits. A name such as
        // "app.name:miniapp" without digits does not match.
        PluginBootstrap.init(application, new BootstrapConfigBuilder()
                .withSupportPluginProcName("[\\w|.]*:miniapp\\d+")
                .build());
    }

    /**
     * @param packageName 插件包名
     * @return 安装的版本号
     */
    @Override
    public int getInstalledPluginVersion(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 11994, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 11994, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        return PluginPackageManager.getInstalledPluginVersion(packageName);
    }


    /**
     * 获取nativeLibrary的路径
     *
     * @param packageName 插件包名
     * @return nativeLibrary的路径
     */
    @Override
    public String getNativeLibraryDir(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 11985, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 11985, new Class[]{String.class}, String.class);
        }
        // The path depends on the currently installed version, so it changes after a newer version
        // of the plugin is installed.
        return PluginPathUtils.getNativeLibraryDir(packageName, getInstalledPluginVersion(packageName));
    }


    /**
     * 获取sourcefile 文件的路径
     *
     * @param packageName 包名
     * @return 文件路径
     */
    @Override
    public String getSourceFile(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 11986, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 11986, new Class[]{String.class}, String.class);
        }
        // Like getNativeLibraryDir, the path is keyed by package name and the installed version
        // returned by getInstalledPluginVersion.
        return PluginPathUtils.getSourceFile(packageName, getInstalledPluginVersion(packageName));
    }


    /**
     * @param context 上下文
     */
    @Override
    public void onAnr(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11977, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11977, new Class[]{Context.class}, Void.TYPE);
        } else {
            // ANRs and crashes share the same handling: the rescue manager for the given context
            // decides whether to rescue.
            SaveuRescueManager.getInstance(context).rescueIfNeeded();
        }
    }


    /**
     * @param context 需要处理crash事件的上下文
     */
    @Override
    public void onCrash(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11976, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11976, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        SaveuRescueManager.getInstance(context).rescueIfNeeded();
    }


    /**
     * @param packageName 需要预加载的插件包名
     */
    @Override
    public void preload(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 11983, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 11983, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // The package is loaded first so that getApplicationInfo can return its info, which is
        // then handed to the APK preloader with a null second argument.
        PluginPackageManager.tryLoad(packageName);
        ApplicationInfo info = PluginPackageManager.getApplicationInfo(packageName, 0);
        PluginApkPreloader.preLoadPluginApk(info, null);
    }


    /**
     * @param packageName 需要删除的插件代码
     */
    @Override
    public void removePlugin(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 11979, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 11979, new Class[]{String.class}, Void.TYPE);
        } else {
            // Deletes the package with flags 0; install listeners are not notified of removal.
            PluginPackageManager.deletePackage(packageName, 0);
        }
    }


    /**
     * Called from install in the main process with a network, and from each successful update.
     * Each call re-inits the patch with the host's update version code as a string and replaces
     * the monitor listener.
     */
    private void initSaveuPatch(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11997, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11997, new Class[]{Context.class}, Void.TYPE);
        } else {
            String patchDir = PatchDirUtils.getPatchDir(context);
            String patchVersion = this.hostApp.getUpdateVersionCode() + "";
            PatchManager.getInstance(context).initPatch(patchVersion, patchDir);
            PatchManager.getInstance(context).setIESPatchMonitorListener(new IESPatchMonitorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onServerResponse(String jsonData) {
                }

                @Override
                public void onPatchResult(boolean success, Patch patch) {
                    if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), patch}, this, changeQuickRedirect, false, 12011, new Class[]{Boolean.TYPE, Patch.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), patch}, this, changeQuickRedirect, false, 12011, new Class[]{Boolean.TYPE, Patch.class}, Void.TYPE);
                    } else {
                        // Reports the rate value 0 when success is true and 1 when it is false,
                        // with no extra data.
                        MonitorUtils.monitorStatusRate("live_patch_success_rate", success ? 0 : 1, (JSONObject) null);
                    }
                }

                @Override
                public void onPatchDownloadResult(int statusCode, String patchMd5) {
                    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), patchMd5}, this, changeQuickRedirect, false, 12010, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), patchMd5}, this, changeQuickRedirect, false, 12010, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                        return;
                    }

                    // Sends the download status code itself as the rate value, with the patch MD5
                    // attached. If building the JSON throws, nothing is reported.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("patch_md5", patchMd5);
                        object.put("download_status", statusCode);
                        MonitorUtils.monitorStatusRate("live_patch_success_download_rate", statusCode, object);
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void log(String logStr) {
                    if (PatchProxy.isSupport(new Object[]{logStr}, this, changeQuickRedirect, false, 12012, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{logStr}, this, changeQuickRedirect, false, 12012, new Class[]{String.class}, Void.TYPE);
                        return;
                    }

                    // If putting the string fails, the log is still sent with an empty JSON
                    // object.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("live_patch", logStr);
                    } catch (JSONException e) {
                    }
                    MonitorUtils.monitorCommonLog("live_patch_error_new_log", jsonObject);
                }
            });
        }
    }


    /**
     * 添加插件的状态监听器
     *
     * @param listener listener
     */
    @Override
    public void addPluginInstallListener(PluginInstallListener listener) {
        // Null listeners are ignored, and a listener already in the list is not added a second
        // time, so it gets each install result once.
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 11980, new Class[]{PluginInstallListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 11980, new Class[]{PluginInstallListener.class}, Void.TYPE);
        } else if (listener != null) {
            synchronized (this.lock) {
                if (!this.listeners.contains(listener)) {
                    this.listeners.add(listener);
                }
            }
        }
    }


    /**
     * @param packageName 待检测的插件
     * @return 插件是否加载
     */
    @Override
    public boolean checkPluginInstalled(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 11991, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 11991, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.equals(packageName, PluginType.Camera.getPackageName()) || TextUtils.equals(packageName, PluginType.LiveResource.getPackageName())) {
            // The Camera and LiveResource packages count as installed only when their lifecycle
            // index is at least 4. Every other package relies on
            // PluginPackageManager.checkPluginInstalled.
            return getPluginLifeCycle(packageName) >= 4;
        } else {
            return PluginPackageManager.checkPluginInstalled(packageName);
        }
    }


    /**
     * @param packageName 插件的包名
     * @return 插件的对应的状态
     */
    @Override
    public int getPluginLifeCycle(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 11993, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 11993, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        PluginAttribute attribute = PluginAttributeStore.getInstance().get(packageName);
        // A package with no stored attribute reports 1, so an unknown Camera or LiveResource
        // package fails the check in checkPluginInstalled.
        return attribute != null ? attribute.mLifeCycle.getIndex() : 1;
    }


    /**
     * @param context 默认应用上下文
     */
    @Override
    public void initSaveu(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11989, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11989, new Class[]{Context.class}, Void.TYPE);
            return;
        }

        // Bridges the saveu library's networking to the app's NetworkUtils and API-success check,
        // so its requests carry the app's common parameters.
        SaveuDependManager.inst().setSaveuDependAdapter(new SaveuDependAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isApiSuccess(JSONObject jsonObject) throws JSONException {
                if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 12006, new Class[]{JSONObject.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 12006, new Class[]{JSONObject.class}, Boolean.TYPE)).booleanValue();
                }
                return AbsApiThread.isApiSuccess(jsonObject);
            }

            // Maps the library's compress type onto the app's. Null stays null, NONE and GZIP map
            // to their namesakes, and any other value becomes DEFLATER.
            public NetworkUtils.CompressType translateCompressType(com.bytedance.common.utility.NetworkUtils.CompressType type) {
                if (type == null) {
                    return null;
                } else if (type == com.bytedance.common.utility.NetworkUtils.CompressType.NONE) {
                    return NetworkUtils.CompressType.NONE;
                } else {
                    return type == com.bytedance.common.utility.NetworkUtils.CompressType.GZIP ? NetworkUtils.CompressType.GZIP : NetworkUtils.CompressType.DEFLATER;
                }
            }

            @Override
            public String executePost(int maxLength, String url, byte[] content, com.bytedance.common.utility.NetworkUtils.CompressType compressType, String contentType) throws Exception {
                if (PatchProxy.isSupport(new Object[] {maxLength, url, content, compressType, contentType}, this, changeQuickRedirect, false, 12005, new Class[] {int.class, String.class, byte[].class, com.bytedance.common.utility.NetworkUtils.CompressType.class, String.class}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[] {maxLength, url, content, compressType, contentType}, this, changeQuickRedirect, false, 12005, new Class[] {int.class, String.class, byte[].class, com.bytedance.common.utility.NetworkUtils.CompressType.class, String.class}, String.class);
                }
                // The compress type is converted first because the app's executePost takes its own
                // enum, not the library's.
                return NetworkUtils.executePost(maxLength, url, content, this.translateCompressType(compressType), contentType);
            }

            @Override
            public boolean downloadFile(int maxLength, String protocol, String url, String path, String md5, ResultHolder<String> progress, String callback, DownloadTaskInfo taskInfo, List<Header> headers, String[] encodeMode, int[] segmentSize) throws Exception {
                // Reports false and performs no download.
                return false;
            }

            @Override
            public String addCommonParams(String url, boolean isTerminal) {
                if (PatchProxy.isSupport(new Object[]{url, Boolean.valueOf(isTerminal)}, this, changeQuickRedirect, false, 12004, new Class[]{String.class, Boolean.TYPE}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{url, Boolean.valueOf(isTerminal)}, this, changeQuickRedirect, false, 12004, new Class[]{String.class, Boolean.TYPE}, String.class);
                }
                return NetworkUtils.addCommonParams(url, isTerminal);
            }
        });
        // Of these callbacks only onEvent does work, passing events to MobClickCombinerHs. Every
        // other callback has an empty body.
        SaveuSettingManager.getInstance(context.getApplicationContext()).setMonitorListener(new SaveuMonitorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPluginStatus(String packageName, int pluginVersionCode, int pluginEventType, String message, String extra) {
            }

            @Override
            public void onEvent(Context context, String tag, String label, long value, long extValue, JSONObject extra) {
                if (PatchProxy.isSupport(new Object[] {context, tag, label, new Long(value), new Long(extValue), extra}, this, changeQuickRedirect, false, 12007, new Class[] {Context.class, String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {context, tag, label, new Long(value), new Long(extValue), extra}, this, changeQuickRedirect, false, 12007, new Class[] {Context.class, String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE);
                    return;
                }

                MobClickCombinerHs.onEvent(context, tag, label, value, extValue, extra);
            }

            @Override
            public void monitorPatch(String from, int status, JSONObject extra) {
            }

            @Override
            public void onInstallPatch(String patchName, int status) {
            }

            @Override
            public void onDownloadPlugin(String packageName, int pluginVersionCode, int updateVersionCode, int state, String message) {
            }

            @Override
            public void onDownloadPatch(String packageName, int pluginVersionCode, int updateVersionCode) {
            }

            @Override
            public void monitorStatusRate(String serviceName, int status, JSONObject extra) {
            }
        });
        // The receiver goes on the application context, not the caller's context, so it stays
        // registered for the life of the process.
        if (this.reportReceiver == null) {
            this.reportReceiver = new PluginReportReceiver();
            IntentFilter intentFilter = new IntentFilter("com.bytedance.frameworks.plugin.ACTION_REPORTER");
            context.getApplicationContext().registerReceiver(this.reportReceiver, intentFilter);
        }
    }

    /**
     * Decodes framework report broadcasts. The ten-thousands digit of "status" picks install,
     * resolve or start, and the thousands digit picks the result. Example: status 12000 gives type
     * 1 and result 2, so flags is -1, pluginMonitor fires with "plugin_install", and
     * plugin_install_result is sent with "fail".
     */
    private static class PluginReportReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final String TAG = PluginReportReceiver.class.getSimpleName();
        private static final SparseIntArray statusMap;
        private static final SparseIntArray resultMap;

        static {
            statusMap = new SparseIntArray();
            resultMap = new SparseIntArray();

            statusMap.put(1, 1);
            statusMap.put(2, 2);
            statusMap.put(3, 100);

            // Keys are the thousands-digit result codes. SparseIntArray.get returns 0 for any
            // other key, so results 3 to 9 are reported with flags 0.
            resultMap.put(0, 1);
            resultMap.put(1, 2);
            resultMap.put(2, -1);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[] {context, intent}, this, changeQuickRedirect, false, 12013, new Class[] {Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] {context, intent}, this, changeQuickRedirect, false, 12013, new Class[] {Context.class, Intent.class}, Void.TYPE);
                return;
            }

            try {
                if ("com.bytedance.frameworks.plugin.ACTION_REPORTER".equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    // Broadcasts without extras or without a "status" key are dropped. Missing
                    // "versionCode" reads as 0 through Bundle.getInt.
                    if (extras != null && !extras.isEmpty() && extras.containsKey("status")) {
                        int event = extras.getInt("status");
                        String reason = extras.getString("message");
                        String packageName = extras.getString("packageName");
                        int versionCode = extras.getInt("versionCode");
                        String duration = extras.getString("duration");

                        // 万位表示事件类型，千位表示结果
                        String status = "";
                        // Example: 21000 / 10000 is 2, giving plugin_resolve, and 21000 % 10000 /
                        // 1000 is 1. Any digits below the thousands place are ignored.
                        int statusType = event / 10000;
                        int statusCode = event % 10000 / 1000;
                        if (statusType == 1) {
                            status = "plugin_install";
                        } else if (statusType == 2) {
                            status = "plugin_resolve";
                        } else if (statusType == 3) {
                            status = "plugin_start";
                        }

                        // Types other than 1, 2 and 3 leave status empty, and nothing is reported
                        // for them.
                        if (!TextUtils.isEmpty(status)) {
                            int flags = resultMap.get(statusCode);
                            // Result code 0 maps to flags 1, so start-type results skip
                            // pluginMonitor. Install-type starts still send plugin_install_start
                            // below.
                            if (flags != 1) {
                                PluginMonitorHelper.pluginMonitor(packageName, versionCode, status, flags, reason, -1L, event, duration);
                            }
                            // Install events always produce an event: result 0 is the start, 1 is
                            // "success", and any other result, including unmapped ones, is "fail".
                            if (statusType == 1) {
                                Map<String, String> params = new HashMap<>();
                                params.put("event_belong", "video");
                                params.put("event_type", "other");
                                params.put("plugin_type", packageName);
                                params.put("version", String.valueOf(versionCode));
                                if (!TextUtils.isEmpty(reason)) {
                                    params.put("reason", reason);
                                }
                                params.put("plugin_status", String.valueOf(event));
                                if (statusCode == 0) {
                                    MobClickCombinerHs.onEventV3("plugin_install_start", params);
                                } else {
                                    String pluginStatusStr = statusCode == 1 ? "success" : "fail";
                                    params.put("status", pluginStatusStr);
                                    MobClickCombinerHs.onEventV3("plugin_install_result", params);
                                }
                            } else if (statusType == 2) {
                                // For resolve events only result 1 is logged as plugin_resolved.
                                // Start events never reach this analytics branch and are reported
                                // only through pluginMonitor.
                                if (statusCode == 1) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("event_belong", "video");
                                    params.put("event_type", "other");
                                    params.put("plugin_type", packageName);
                                    params.put("version", String.valueOf(versionCode));
                                    params.put("plugin_status", String.valueOf(event));
                                    MobClickCombinerHs.onEventV3("plugin_resolved", params);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }


    /**
     * @param application 默认的上下文
     */
    @Override
    public void install(final Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, 11973, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, false, 11973, new Class[]{Application.class}, Void.TYPE);
            return;
        }

        // Starts the framework before anything else here, so the scanner and checker at the end
        // run against a started framework.
        PluginBootstrap.start();
        // Processes whose names end in "ttplayer" are also treated as plugin processes.
        ProcessUtils.addPluginProcessRegExp(".*ttplayer");
        // Patch setup at install time happens only in the main process with a network. Other
        // processes, or an offline start, rely on a later update call to run initSaveuPatch.
        if (ProcessUtils.isMainProcess(application)) {
            if (NetworkUtils.isNetworkAvailable(application)) {
                initSaveuPatch(application);
            }
        }
        // Both listeners get this instance, so download and config results can come back into its
        // install and load methods.
        this.downloadManager.addListener(new PluginConfigListener(application, this));
        this.downloadManager.addListener(new PluginDownloadListener(application, this));
        Router.setSupportPluginCallback(getSupportPluginCallback());
        Mira.setDebug(true);
        Mira.setMiraEventListener(new MiraEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPluginInstallResult(final String packageName, final boolean success) {
                if (PatchProxy.isSupport(new Object[] {packageName, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12002, new Class[] {String.class, boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {packageName, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12002, new Class[] {String.class, boolean.class}, Void.TYPE);
                    return;
                }

                // Install results are handed to the main thread. When success is true, the plugin
                // is preloaded first, and a preload failure does not stop listeners from being
                // notified.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12003, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12003, new Class[0], Void.TYPE);
                            return;
                        }

                        // Preload runs before listeners hear of success, so they may find the
                        // plugin already loaded. Any Throwable from preload is swallowed and
                        // notification goes on.
                        try {
                            if (success) {
                                PluginImpl.this.preload(packageName);
                            }
                        } catch (Throwable e) {
                        }
                        List listeners;
                        synchronized (PluginImpl.this.lock) {
                            if (Lists.isEmpty(PluginImpl.this.listeners)) {
                                return;
                            }
                            // The list is copied under the lock and iterated outside it. A
                            // listener can then add or remove listeners during onInstall without a
                            // ConcurrentModificationException, and the lock is not held during
                            // callbacks.
                            listeners = new ArrayList(PluginImpl.this.listeners);
                        }

                        Iterator it = listeners.iterator();
                        while (it.hasNext()) {
                            ((PluginInstallListener) it.next()).onInstall(packageName, success);
                        }
                    }
                });
            }

            @Override
            public void onError(String message, Throwable e) {
                if (PatchProxy.isSupport(new Object[] {message, e}, this, changeQuickRedirect, false, 12001, new Class[] {String.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {message, e}, this, changeQuickRedirect, false, 12001, new Class[] {String.class, Throwable.class}, Void.TYPE);
                    return;
                }

                // Only messages in PLUGIN_ERROR_MESSAGE_WATCH_SET are logged; every other error
                // passed here is dropped.
                if (PLUGIN_ERROR_MESSAGE_WATCH_SET.contains(message)) {
                    Map<String, String> params = new HashMap();
                    params.put("event_belong", "video");
                    params.put("event_type", "other");
                    params.put("plugin_error_message", message);
                    // The throwable's message is attached only when the throwable is present and
                    // its message is non-empty.
                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                        params.put("plugin_throwable_message", e.getMessage());
                    }
                    MobClickCombinerHs.onEventV3("plugin_install_error_watch", params);
                }
            }
        });
        // The scan runs before the check, and both run on the calling thread after all listeners
        // and callbacks are in place.
        new PluginScanner(this).scan(application);
        new PluginChecker(this).check(application);
    }


    /**
     * 移除插件的状态监听器
     *
     * @param listener listener
     */
    @Override
    public void removePluginInstallListener(PluginInstallListener listener) {
        // Null listeners and listeners not in the list are ignored.
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 11981, new Class[]{PluginInstallListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 11981, new Class[]{PluginInstallListener.class}, Void.TYPE);
        } else if (listener != null) {
            synchronized (this.lock) {
                if (this.listeners.contains(listener)) {
                    this.listeners.remove(listener);
                }
            }
        }
    }


    /**
     * 初始化补丁并拉取插件列表
     *
     * @param context 上下文
     */
    @Override
    public void update(Context context) {
        // Nothing happens without a network; handleNetworkChanged calls this again on reconnect.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11982, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11982, new Class[]{Context.class}, Void.TYPE);
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            // With no server device id the fetch is abandoned and only tracking is sent.
            // pendingDeviceIdRetry lets the next successful run, usually from onPairEvent, record
            // that it was a retry.
            if (TextUtils.isEmpty(AppLog.getServerDeviceId())) {
                this.pendingDeviceIdRetry = true;
                ExceptionMonitor.ensureNotReachHere("device_id must not be null");

                JSONObject object = new JSONObject();
                try {
                    object.put("type", "fetch_plugin_list");
                    object.put("reason", "device_id must not be null");
                } catch (Throwable e) {
                }
                MonitorUtils.monitorStatusRate("plugin_bug_track", 1, object);
                Map<String, String> params = new HashMap();
                params.put("event_belong", "video");
                params.put("event_type", "other");
                params.put("event_module", "plugin");
                params.put("plugin_type", "fetch_plugin_list");
                params.put("reason", "device_id must not be null");
                MobClickCombinerHs.onEventV3("plugin_bug_track", params);
                return;
            }
            // The retry event is logged once, then the flag is cleared, and loading continues
            // normally in the same call.
            if (this.pendingDeviceIdRetry) {
                this.pendingDeviceIdRetry = false;

                JSONObject object = new JSONObject();
                try {
                    object.put("type", "fetch_plugin_list_retry");
                    object.put("reason", "device_id update, not restart app");
                } catch (Throwable e) {
                }
                MonitorUtils.monitorStatusRate("plugin_bug_track", 1, object);
                Map<String, String> params = new HashMap();
                params.put("event_belong", "video");
                params.put("event_type", "other");
                params.put("event_module", "plugin");
                params.put("plugin_type", "fetch_plugin_list_retry");
                params.put("reason", "device_id update and try again");
                MobClickCombinerHs.onEventV3("plugin_bug_track", params);

            }
            // Patch setup runs before the plugin list is requested on every successful update, so
            // it can run many times per process.
            initSaveuPatch(context);
            this.configLoader.loadPlugins();
        }
    }


    /**
     * @param context    上下文
     * @param connection 是否连接
     */
    @Override
    public void handleNetworkChanged(Context context, boolean connection) {
        if (PatchProxy.isSupport(new Object[]{context, Byte.valueOf(connection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11988, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, Byte.valueOf(connection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11988, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }

        // A disconnect does nothing; only a new connection runs update.
        if (connection) {
            update(context);
        }
    }


    /**
     * @param packageName 待加载的包名
     * @param className   待加载的class
     * @return 待加载的class
     * @throws ClassNotFoundException
     */
    @Override
    public Class<?> loadClass(String packageName, String className) throws ClassNotFoundException {
        if (PatchProxy.isSupport(new Object[]{packageName, className}, this, changeQuickRedirect, false, 11987, new Class[]{String.class, String.class}, Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[]{packageName, className}, this, changeQuickRedirect, false, 11987, new Class[]{String.class, String.class}, Class.class);
        }
        // The class is resolved through the application context's class loader and throws
        // ClassNotFoundException when that loader cannot find className.
        return AppContextHolder.getAppContext().getClassLoader().loadClass(className);
    }


    /**
     * @param context     上下文
     * @param packageName 插件包名
     * @param apkPath     插件apk的路径
     */
    @Override
    public void installPlugin(Context context, String packageName, String apkPath) {
        if (PatchProxy.isSupport(new Object[]{context, packageName, apkPath}, this, changeQuickRedirect, false, 11978, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, packageName, apkPath}, this, changeQuickRedirect, false, 11978, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }

        try {
            ParsedPlugin plugin = new PluginParser().parse(new File(apkPath));
            // The host-version check applies only when the APK parses and declares a host
            // dependency. Otherwise the package is installed without it.
            if (plugin != null && plugin.getHostDependency() != null) {
                int versionCode = PluginVersionUtils.getAppVersionCode(context);
                // A max of 0 or less means no upper bound: the host's own version is used as the
                // max. Example: host 700, min 650, max 0 gives maxVer 700, and 650 ≤ 700 ≤ 700
                // passes.
                int maxVer = plugin.getHostDependency().getMaxVersionCode() > 0 ? plugin.getHostDependency().getMaxVersionCode() : versionCode;
                // Example: host 700 with min 710 fails the check. The method then returns without
                // installing and leaves the APK file in place.
                if (plugin.getHostDependency().getMinVersionCode() > versionCode || versionCode > maxVer) {
                    return;
                }
            }
            // Installs from apkPath with the boolean argument true and flags 0. The result is
            // reported later through the install-result listener set in install.
            PluginPackageManager.installPackage(apkPath, true, 0);
        } catch (Exception e) {
            // Any exception from parsing or installing deletes the APK at apkPath, so a failed
            // file is not left for a later attempt.
            try {
                new File(apkPath).delete();
            } catch (Throwable e2) {
            }
        }
    }


    /**
     * @param context 上下文
     * @param path    插件包名
     * @param name    待加载的name
     * @return 加载是否成功
     */
    @Override
    public boolean loadLibrary(Context context, String path, String name) {
        if (PatchProxy.isSupport(new Object[]{context, path, name}, this, changeQuickRedirect, false, 11984, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, path, name}, this, changeQuickRedirect, false, 11984, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // Returns the loader's result directly. Any Throwable instead produces a
            // plugin_bug_track report carrying path, library name and message, and a false return.
            return PluginLibraryLoader.loadLibrary(path, name);
        } catch (Throwable t) {
            JSONObject object = new JSONObject();
            try {
                object.put("package_name", path);
                object.put("library_name", name);
                object.put("reason", t.getMessage());
                object.put("event_belong", "live");
                object.put("event_type", "plugin_load_library_failed");
            } catch (Throwable e) {
            }
            MonitorUtils.monitorStatusRate("plugin_bug_track", 1, object);
            return false;
        }
    }


    /**
     * @param context     上下文
     * @param pluginType  待加载的插件类型
     * @param packageName 待加载的插件包名
     * @param callback    加载后的回调
     */
    @Override
    public void check(Context context, @NonNull PluginType pluginType, String packageName, Callback callback) {
        if (PatchProxy.isSupport(new Object[] {context, pluginType, packageName, callback}, this, changeQuickRedirect, false, 11995, new Class[] {Context.class, PluginType.class, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {context, pluginType, packageName, callback}, this, changeQuickRedirect, false, 11995, new Class[] {Context.class, PluginType.class, String.class, Callback.class}, Void.TYPE);
            return;
        }

        // A new dialog object is built on each call; it receives this instance and the download
        // manager and reports through callback.
        new PluginCheckDialog(context, this, this.downloadManager).check(pluginType, packageName, callback);
    }
}
