/*
 * Tracks one host process for plugin placement: the stub activities, services, providers and
 * receivers it declares, keyed by stub class name, and for each stub the plugin components now
 * assigned to it. The select methods pick a stub and, through placed, record the plugin's package,
 * which canRunHere then uses to keep other plugins out of the process. Receivers and providers
 * join their running lists as they are selected, while activities and services join only through
 * addActivity and addService. reset empties all running state so the process can be used as a
 * fresh one.
 */
package com.bytedance.frameworks.plugin.am;

import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One host process that plugin components can run in: the stub components the host declares in
 * it, and which plugin components currently run on which stub (keyed by stub class name).
 */
class StubProcessInfo {
    final String mStubProcessName;
    final boolean mMainProcess;
    /**
     * Set back to 0 and null by reset.
     */
    int mPid;
    IBinder.DeathRecipient mDeathRecipient;

    /**
     * Declared stubs; reset leaves them alone. Being HashMaps, the select loops visit stubs in no
     * fixed order.
     */
    final Map<String, ActivityInfo> mStubActivities = new HashMap<>();
    final Map<String, ServiceInfo> mStubServices = new HashMap<>();
    final Map<String, ProviderInfo> mStubProviders = new HashMap<>();
    final Map<String, ActivityInfo> mStubReceivers = new HashMap<>();

    /**
     * Running lists map a stub name to the plugin components on it; a missing key and an empty
     * list both mean the stub is free.
     */
    final Map<String, ArrayList<ActivityInfo>> mRunningStubActivities = new HashMap<>();
    /** A stub whose services all stopped keeps an empty list until the process is reset. */
    final Map<String, ArrayList<ServiceInfo>> mRunningStubServices = new HashMap<>();
    final Map<String, ArrayList<ActivityInfo>> mRunningStubReceivers = new HashMap<>();
    final Map<String, ArrayList<ProviderInfo>> mRunningStubProviders = new HashMap<>();
    /** Packages of the plugins placed in this process. */
    final Set<String> mPluginPackages = new HashSet<>();

    StubProcessInfo(String processName) {
        mStubProcessName = processName;
        // With no context set before construction, this is false whatever the process name is.
        mMainProcess = AppContextHolder.getAppContext() != null
                && TextUtils.equals(processName, AppContextHolder.getAppContext().getPackageName());
    }

    /** The process was killed: nothing runs in it any more. */
    void reset() {
        mPid = 0;
        mDeathRecipient = null;
        mRunningStubActivities.clear();
        mRunningStubServices.clear();
        mRunningStubReceivers.clear();
        mRunningStubProviders.clear();
        // With no packages left, the next canRunHere accepts any plugin, as for a new process.
        mPluginPackages.clear();
    }

    /**
     * A process takes a component when nothing runs in it yet, when it already runs the
     * component's plugin, or when the component's process is registered as sharing it.
     */
    boolean canRunHere(ComponentInfo component, PluginActivityManagerProvider.ProcessShareRegistry registry) {
        // HashSet.contains of a null package is false, so a component without a package gets in
        // only through the first or the third test.
        return mPluginPackages.isEmpty()
                || mPluginPackages.contains(component.packageName)
                || registry.isMatch(component.processName, mStubProcessName);
    }

    /**
     * A stub with the plugin activity's launch mode: for a standard activity any standard stub;
     * otherwise the stub already running this activity, else a free one.
     */
    ActivityInfo selectStubActivity(ActivityInfo pluginActivity) {
        // Kept only as a fallback: the loop goes on looking for a stub that already runs this
        // activity.
        ActivityInfo free = null;
        for (ActivityInfo stub : mStubActivities.values()) {
            if (stub.launchMode != pluginActivity.launchMode) {
                continue;
            }
            // Standard activities can stack several instances on one stub, so the first standard
            // stub found is returned whether or not it is busy.
            if (pluginActivity.launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
                return placed(stub, pluginActivity);
            }
            List<ActivityInfo> running = mRunningStubActivities.get(stub.name);
            // Example: singleTask activity A, stubs S1 running B, S2 empty, S3 running A. Whatever
            // order the map yields, S3 is returned, because S2 is only remembered as free and the
            // loop continues.
            if (running != null && containsName(running, pluginActivity.name)) {
                return placed(stub, pluginActivity);
            }
            // A stub running some other activity is skipped, so when every stub of this launch
            // mode is busy the method returns null.
            if (free == null && (running == null || running.isEmpty())) {
                free = stub;
            }
        }
        // Selection does not add to the running list; until addActivity is called the stub still
        // reads as free, and another launch can be given it.
        return free == null ? null : placed(free, pluginActivity);
    }

    ServiceInfo selectStubService(ServiceInfo pluginService) {
        ServiceInfo free = null;
        // Same search as for non-standard activities, with no launch-mode filter.
        for (ServiceInfo stub : mStubServices.values()) {
            List<ServiceInfo> running = mRunningStubServices.get(stub.name);
            if (running != null && containsName(running, pluginService.name)) {
                return placed(stub, pluginService);
            }
            if (free == null && (running == null || running.isEmpty())) {
                free = stub;
            }
        }
        // The service joins mRunningStubServices only through addService.
        return free == null ? null : placed(free, pluginService);
    }

    ActivityInfo selectStubReceiver(ActivityInfo pluginReceiver) {
        // Takes the first stub the map yields, busy or not, so receivers of a process can share
        // one stub; the result is null only when no stub receiver is declared.
        for (ActivityInfo stub : mStubReceivers.values()) {
            ArrayList<ActivityInfo> running = mRunningStubReceivers.get(stub.name);
            if (running == null) {
                running = new ArrayList<>();
                mRunningStubReceivers.put(stub.name, running);
            }
            // Recorded at once, unlike activities and services; removeReceiver takes it off by
            // name.
            running.add(pluginReceiver);
            return placed(stub, pluginReceiver);
        }
        return null;
    }

    ProviderInfo selectStubProvider(ProviderInfo pluginProvider) {
        ProviderInfo free = null;
        for (ProviderInfo stub : mStubProviders.values()) {
            ArrayList<ProviderInfo> running = mRunningStubProviders.get(stub.name);
            if (running != null && containsName(running, pluginProvider.name)) {
                return placed(stub, pluginProvider);
            }
            if (free == null && (running == null || running.isEmpty())) {
                free = stub;
            }
        }
        // A provider already on a stub is not added again; a new one gets a fresh one-item list,
        // so its stub is busy from now on.
        if (free != null) {
            ArrayList<ProviderInfo> running = new ArrayList<>();
            running.add(pluginProvider);
            mRunningStubProviders.put(free.name, running);
            return placed(free, pluginProvider);
        }
        return null;
    }

    /**
     * False both for a stub never used and for one whose list has emptied.
     */
    boolean hasRunningActivity(ActivityInfo stubActivity) {
        List<ActivityInfo> running = mRunningStubActivities.get(stubActivity.name);
        return running != null && !running.isEmpty();
    }

    /**
     * Adds even when the same activity is already listed, so each instance needs its own
     * removeActivity call.
     */
    void addActivity(ActivityInfo pluginActivity, ActivityInfo stubActivity) {
        add(mRunningStubActivities, stubActivity.name, pluginActivity);
    }

    void removeActivity(ActivityInfo pluginActivity, ActivityInfo stubActivity) {
        ArrayList<ActivityInfo> running = mRunningStubActivities.get(stubActivity.name);
        if (running != null) {
            // Drops one entry with this name; the key is removed once the list is empty so the
            // stub reads as free.
            removeName(running, pluginActivity.name);
            if (running.isEmpty()) {
                mRunningStubActivities.remove(stubActivity.name);
            }
        }
    }

    boolean hasRunningService(ServiceInfo stubService) {
        List<ServiceInfo> running = mRunningStubServices.get(stubService.name);
        return running != null && !running.isEmpty();
    }

    void addService(ServiceInfo pluginService, ServiceInfo stubService) {
        add(mRunningStubServices, stubService.name, pluginService);
    }

    /**
     * An empty list left here still counts as free in selectStubService and hasRunningService.
     */
    void removeService(ServiceInfo pluginService, ServiceInfo stubService) {
        ArrayList<ServiceInfo> running = mRunningStubServices.get(stubService.name);
        if (running != null) {
            removeName(running, pluginService.name);
        }
    }

    void removeReceiver(ActivityInfo pluginReceiver, ActivityInfo stubReceiver) {
        ArrayList<ActivityInfo> running = mRunningStubReceivers.get(stubReceiver.name);
        if (running != null) {
            removeName(running, pluginReceiver.name);
            if (running.isEmpty()) {
                mRunningStubReceivers.remove(stubReceiver.name);
            }
        }
    }

    /**
     * Records the plugin's package for canRunHere and returns the stub unchanged; a null package
     * is not recorded.
     */
    private <T extends ComponentInfo> T placed(T stub, ComponentInfo plugin) {
        if (plugin.packageName != null) {
            mPluginPackages.add(plugin.packageName);
        }
        return stub;
    }

    private static <T extends ComponentInfo> void add(Map<String, ArrayList<T>> map, String stubName, T plugin) {
        ArrayList<T> running = map.get(stubName);
        if (running == null) {
            running = new ArrayList<>();
            map.put(stubName, running);
        }
        running.add(plugin);
    }

    /**
     * TextUtils.equals treats two null names as equal.
     */
    private static boolean containsName(List<? extends ComponentInfo> list, String name) {
        for (ComponentInfo info : list) {
            if (TextUtils.equals(info.name, name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first match, so a list holding the same name twice keeps one of them.
     */
    private static void removeName(List<? extends ComponentInfo> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).name, name)) {
                list.remove(i);
                return;
            }
        }
    }
}
