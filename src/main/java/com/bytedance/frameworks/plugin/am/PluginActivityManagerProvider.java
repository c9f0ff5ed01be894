/*
 * Runs a binder service, hosted in a content provider, that assigns plugin activities, services,
 * receivers and providers to stub components declared in the host's own manifest, grouped by the
 * process each stub runs in. On creation it scans the package manager on a background thread to
 * fill pendingStubProcesses, and every select call blocks in waitFor until that scan finishes. A
 * select call first retires processes that are gone or idle, then tries an alias from
 * shareRegistry, then active processes, then pending ones; a pending process that gets picked is
 * moved to active. Lifecycle callbacks update each process's running records, schedule delayed
 * kills of idle processes through killHandler, and start or stop KeepAlive. Binder calls that read
 * or change the two process maps synchronize on the binder object.
 */
package com.bytedance.frameworks.plugin.am;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.AppContextHolder;
import com.bytedance.frameworks.plugin.core.BinderProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The binder returned by createBinder carries every entry point, and its methods share the maps
 * and locks declared here.
 */
public class PluginActivityManagerProvider extends BinderProvider {

    /**
     * Stub processes found in the manifest that are not in use, keyed by process name. Entries
     * move to activeStubProcesses when a select call picks them or when applicationCreated reports
     * their process. They come back here after reset when the process dies or is no longer
     * running. Being a TreeMap, fallback scans visit pending processes in name order.
     */
    final TreeMap<String, StubProcessInfo> pendingStubProcesses = new TreeMap<String, StubProcessInfo>();
    /**
     * Stub processes currently assigned to plugin components, keyed by the same process names as
     * pendingStubProcesses; a name is held in only one of the two maps at a time.
     */
    final TreeMap<String, StubProcessInfo> activeStubProcesses = new TreeMap<String, StubProcessInfo>();
    /**
     * Holds aliases from runInStubProcess and groups from shareStubProcess, read by bestMatch and
     * canRunHere during selection.
     */
    final ProcessShareRegistry shareRegistry = new ProcessShareRegistry();
    /**
     * Monitor for the init handshake: init sets initialized and then calls notifyAll under this
     * lock, and waitFor re-checks the flag under the same lock, so a notify cannot slip in between
     * its check and its wait.
     */
    final Object initLock = new Object();
    AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the provider. Its messages carry a tag in the top byte and a pid in the low bits, built in
     * scheduleIdleKill.
     */
    Handler killHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The top byte is the tag; only tag 1 is handled. For pid 1234, scheduleIdleKill sends
            // 1234 | 0x1000000 = 0x010004D2, and 0x010004D2 >>> 24 = 1.
            switch (msg.what >>> 24) {
                case 1:
                    // Clears the 0x1000000 tag bit: 0x010004D2 & 0xfeffffff = 0x4D2 = 1234. The
                    // pid has to fit in the low 24 bits for the shift above to yield 1.
                    int pid = msg.what & 0xfeffffff;
                    if (pid > 0) {
                        try {
                            // The kill is skipped when the lowercased device brand equals the one
                            // string checked here; any exception from the brand lookup or the kill
                            // is swallowed.
                            if (!Build.BRAND.toLowerCase().equals("oppo")) {
                                android.os.Process.killProcess(pid);
                            }
                        } catch (Exception ex) {}
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected IBinder createBinder() {
        return new ActivityManagerBinder();
    }

    /**
     * Provider onCreate runs before the application's own setup has finished, so the shared
     * context holder is filled from this provider's context when still empty.
     */
    @Override
    public boolean onCreate() {
        if (AppContextHolder.getAppContext() == null) {
            AppContextHolder.setAppContext(getContext());
        }
        // The package scan runs on the AsyncTask pool so onCreate returns at once; select calls
        // wait for it through waitFor, while other binder calls read the maps without waiting.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                init();
            }

        });
        return super.onCreate();
    }

    /**
     * Returns at once when init has finished, otherwise blocks on initLock until init's notifyAll.
     * An interrupt also ends the wait.
     */
    public void waitFor() {

        if (!initialized.get()) {
            synchronized (initLock) {
                try {
                    if (!initialized.get()) {
                        initLock.wait();
                    }
                } catch (InterruptedException e) {

                }
            }
        }
    }

    /**
     * Three scans fill pendingStubProcesses: activities answering the stub intent, services
     * answering it whose class name fits the stub pattern, and manifest providers picked by
     * authority or description. Each component is filed under its processName, and a name already
     * present in a process keeps its first info. Setting initialized last releases callers blocked
     * in waitFor.
     */
    public void init() {
        Intent intent = new Intent();
        intent.setAction("com.intent.action.ACTION_STUB_PLUGIN");
        intent.addCategory("com.intent.category.PLUGIN_DEFAULT");
        // Limiting the intent to the host package keeps components of other apps out of the stub
        // pools.
        intent.setPackage(getContext().getPackageName());

        List<ResolveInfo> infos = getContext().getPackageManager().queryIntentActivities(intent, 0);
        if (infos != null && infos.size() > 0) {
            ActivityInfo info;
            StubProcessInfo stubProcess;
            for (ResolveInfo resolveInfo : infos) {
                info = resolveInfo.activityInfo;
                // A process record is created the first time any stub kind names that process, so
                // activities, services and providers sharing a process name end up in one
                // StubProcessInfo.
                stubProcess = pendingStubProcesses.get(info.processName);
                if (stubProcess == null) {
                    stubProcess = new StubProcessInfo(info.processName);
                    pendingStubProcesses.put(info.processName, stubProcess);
                }
                if (!stubProcess.mStubActivities.containsKey(info.name)) {
                    stubProcess.mStubActivities.put(info.name, info);
                }
            }
        }
        // The same action and category intent is reused, so a stub service has to declare the same
        // filter as a stub activity.
        infos = getContext().getPackageManager().queryIntentServices(intent, 0);
        if (infos != null && infos.size() > 0) {
            ServiceInfo info;
            StubProcessInfo stubProcess;
            for (ResolveInfo resolveInfo : infos) {
                info = resolveInfo.serviceInfo;
                // Only services whose class name fits the numbered-package, numbered-StubService
                // pattern are kept; other services answering the intent are ignored.
                if (!info.name.matches("\\bcom.bytedance.frameworks.plugin.stub.p[0-9]+.StubService[0-9]+\\b"))
                    continue;
                stubProcess = pendingStubProcesses.get(info.processName);
                if (stubProcess == null) {
                    stubProcess = new StubProcessInfo(info.processName);
                    pendingStubProcesses.put(info.processName, stubProcess);
                }
                if (!stubProcess.mStubServices.containsKey(info.name)) {
                    stubProcess.mStubServices.put(info.name, info);
                }
            }
        }
        try {
            // GET_PROVIDERS fills packageInfo.providers; without it that array is null and no stub
            // provider would be found.
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(
                    getContext().getPackageName(), PackageManager.GET_PROVIDERS);

            ProviderInfo[] stubProviderInfos = packageInfo.providers;
            if (stubProviderInfos != null && stubProviderInfos.length > 0) {
                StubProcessInfo stubProcess;
                for (ProviderInfo info : stubProviderInfos) {
                    // A provider counts as a stub when its authority matches
                    // "<package>.stub.<word>.STUB_AUTHORITY", or when its description string
                    // resource equals the stub provider class name; providers with neither are
                    // skipped.
                    if ((info.authority != null && info.authority.matches(String.format("%s.stub.[_a-zA-Z0-9]+.STUB_AUTHORITY", getContext().getPackageName()))) ||
                            (info.descriptionRes != 0 && TextUtils.equals(getContext().getString(info.descriptionRes), "com.bytedance.frameworks.plugin.stub.StubContentProvider"))) {
                        stubProcess = pendingStubProcesses.get(info.processName);
                        if (stubProcess == null) {
                            stubProcess = new StubProcessInfo(info.processName);
                            pendingStubProcesses.put(info.processName, stubProcess);
                        }
                        if (!stubProcess.mStubProviders.containsKey(info.name)) {
                            stubProcess.mStubProviders.put(info.name, info);
                        }
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
        }
        // The flag is set before the lock is taken, so a waiter that re-checks under the lock
        // either sees true or is already waiting when notifyAll runs.
        initialized.set(true);
        synchronized (initLock) {
            initLock.notifyAll();
        }
    }

    /**
     * Every method that touches the process maps is synchronized on this instance, and binderDied
     * locks the same monitor, so binder threads never change the maps concurrently.
     */
    private class ActivityManagerBinder extends IPluginActivityManager.Stub {

        /**
         * Not synchronized here: the registry methods have their own lock, and this call does not
         * touch the process maps.
         */
        @Override
        public void shareStubProcess(List<String> processNames) {
            shareRegistry.shareStubProcess(processNames);
        }

        /**
         * Registered by applicationCreated for a stub process other than this one; it keeps the
         * pid and process name that binderDied uses to find the matching active record.
         */
        private final class ProcessDeathRecipient implements IBinder.DeathRecipient {
            private IApplicationClient clientBinder;
            private String processName;
            private int pid;

            /**
             * Locks the binder, the same monitor as the synchronized binder methods, because it
             * runs on a binder thread. The dead process is found by pid or name, reset and sent
             * back to pending. KeepAlive stops when no remaining active process has running stub
             * activities.
             */
            @Override
            public void binderDied() {
                synchronized (ActivityManagerBinder.this) {
                    Iterator<Map.Entry<String, StubProcessInfo>> iterator = activeStubProcesses.entrySet().iterator();
                    StubProcessInfo processInfo;
                    int stubActivities = 0;
                    while (iterator.hasNext()) {
                        Map.Entry<String, StubProcessInfo> entry = iterator.next();
                        processInfo = entry.getValue();
                        // Either a pid match or a name match retires the record, so a process
                        // restarted with a new pid under the same name is caught too.
                        if (processInfo.mPid == pid || TextUtils.equals(processInfo.mStubProcessName, processName)) {
                            processInfo.reset();
                            iterator.remove();
                            pendingStubProcesses.put(entry.getKey(), processInfo);
                        } else {
                            stubActivities += processInfo.mRunningStubActivities.size();
                        }
                    }
                    // Unlike activityDestory, this count also includes processes flagged
                    // mMainProcess.
                    if (stubActivities == 0) {
                        KeepAlive.stop();
                    }
                }
            }

            public ProcessDeathRecipient(IApplicationClient clientBinder, String processName, int pid) {
                this.clientBinder = clientBinder;
                this.processName = processName;
                this.pid = pid;
            }
        }

        /**
         * Moves every active process whose name is absent from the system's running-process list
         * back to pending after reset. For example, if active holds ":p1" and ":p2" and only ":p1"
         * is running, ":p2" goes to pending. Runs before every select, so choices are made only
         * among processes that still exist.
         */
        private void stopIdleStubProcesses() {
            if (activeStubProcesses.isEmpty())
                return;
            Set<String> runningProcNames = new HashSet<String>();
            ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null)
                return;
            List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo proc : procs) {
                runningProcNames.add(proc.processName);
            }
            Iterator<Map.Entry<String, StubProcessInfo>> iterator = activeStubProcesses.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, StubProcessInfo> running = iterator.next();
                if (!runningProcNames.contains(running.getKey())) {
                    StubProcessInfo processInfo = running.getValue();
                    processInfo.reset();
                    iterator.remove();
                    pendingStubProcesses.put(running.getKey(), processInfo);
                    // Checked inside the loop, so KeepAlive stops on the removal that empties the
                    // active map.
                    if (activeStubProcesses.size() == 0) {
                        KeepAlive.stop();
                    }
                }
            }
        }

        /**
         * 如果一个进程服务，广播及Activity都被移除，则认为他是一个空闲的子进程, 删除这个进程。
         */
        private void refreshRunningProcesses() {
            // Narrows the running-process list to processes that share this app's uid, are active
            // stub processes and are not the current process; those in a low-importance state go
            // to scheduleIdleKill.
            ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null)
                return;
            List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = procs.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo procInfo = iterator.next();
                // keySet is a live view of activeStubProcesses, so it reflects the map at each
                // pass.
                Set<String> stubProcesses = activeStubProcesses.keySet();
                if (procInfo.uid != android.os.Process.myUid() || !stubProcesses.contains(procInfo.processName) || procInfo.pid == android.os.Process.myPid()) {
                    iterator.remove();
                }

            }

            for (ActivityManager.RunningAppProcessInfo procInfo : procs) {
                // Foreground, visible and perceptible processes fall through untouched; only
                // background, gone, empty and service-level processes are considered for a kill.
                switch (procInfo.importance) {
                    case ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND:
                    case ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE:
                    case ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY:
                    case ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE:
                        scheduleIdleKill(procInfo);
                        break;
                }
            }
        }

        /**
         * Kills every running process whose name equals the stub's process name, leaving a process
         * flagged mMainProcess alone. The select methods call it just before moving a pending
         * record to active, so a process still running under that name is ended before it is
         * handed out again.
         */
        private void killStubProcess(StubProcessInfo stubProcess) {
            ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null || stubProcess.mMainProcess)
                return;
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
                if (TextUtils.equals(runningProcess.processName, stubProcess.mStubProcessName)) {
                    try {
                        if (!Build.BRAND.toLowerCase().equals("oppo")) {
                            android.os.Process.killProcess(runningProcess.pid);
                            // A 50 ms pause follows each kill before the loop goes on, giving the
                            // system time to act on it.
                            Thread.sleep(50);
                        }
                    } catch (Exception ex) {}
                }
            }
        }

        /**
         * 当子进程的activities，services，或者receiver都被清理之后，启动对应进程清理任务
         */
        private void scheduleIdleKill(ActivityManager.RunningAppProcessInfo procInfo) {
            // Walks a copy of the stub's running-service entries, so removing from runningIterator
            // acts only on the copy and leaves mRunningStubServices as it was.
            StubProcessInfo stubProcess = activeStubProcesses.get(procInfo.processName);
            if (stubProcess != null) {
                Set<Map.Entry<String, ArrayList<ServiceInfo>>> weakRunningServices = new HashSet<Map.Entry<String, ArrayList<ServiceInfo>>>(stubProcess.mRunningStubServices.entrySet());
                Iterator<Map.Entry<String, ArrayList<ServiceInfo>>> runningIterator = weakRunningServices.iterator();
                Map.Entry<String, ArrayList<ServiceInfo>> entry;
                while (runningIterator.hasNext()) {
                    entry = runningIterator.next();
                    // Only entries whose plugin list is empty are handled; a stub service still
                    // hosting a plugin service is kept.
                    if (entry == null || entry.getValue().size() != 0) {
                        continue;
                    }
                    runningIterator.remove();
                    // The stub service with that class name is stopped through an explicit intent
                    // built from its package and class.
                    for (ServiceInfo serviceInfo : stubProcess.mStubServices.values()) {
                        if (TextUtils.equals(serviceInfo.name, entry.getKey())) {
                            Intent intent = new Intent();
                            intent.setClassName(serviceInfo.packageName, serviceInfo.name);
                            getContext().stopService(intent);
                        }
                    }
                }
                // A kill is scheduled only when the process records no running activities,
                // services, receivers or providers.
                if (stubProcess.mRunningStubActivities.size() == 0 && stubProcess.mRunningStubServices.size() == 0 && stubProcess.mRunningStubReceivers.size() == 0 && stubProcess.mRunningStubProviders.size() == 0) {
                    Message msg = Message.obtain();
                    // Prefers the pid reported by applicationCreated and falls back to the system
                    // list's pid. For pid 4321 this gives 0x010010E1; killHandler runs it after 30
                    // s unless a select call first removes the same what value.
                    msg.what = ((stubProcess.mPid != 0) ? stubProcess.mPid : procInfo.pid) | 0x1000000;
                    killHandler.sendMessageDelayed(msg, 30 * 1000);
                }
            }
        }

        /**
         * Order of choice: an alias from runInStubProcess, or else the plugin's own process name,
         * is tried in active then pending; after that any active process, then the first pending
         * one in name order, that canRunHere accepts. Returns null when none fits.
         */
        @Override
        public synchronized ActivityInfo selectStubActivity(ActivityInfo pluginActivity) {
            waitFor();
            refreshRunningProcesses();
            stopIdleStubProcesses();
            String bestProcess = shareRegistry.bestMatch(pluginActivity.processName);
            if (TextUtils.isEmpty(bestProcess)) {
                bestProcess = pluginActivity.processName;
            }
            ActivityInfo matchActivity = null;
            StubProcessInfo stubProcess;
            if (!TextUtils.isEmpty(bestProcess)) {
                stubProcess = activeStubProcesses.get(bestProcess);
                if (stubProcess != null) {
                    matchActivity = stubProcess.selectStubActivity(pluginActivity);
                    if (matchActivity != null) {
                        // The process is in use again, so any kill queued for its pid by
                        // scheduleIdleKill is cancelled.
                        killHandler.removeMessages(0x1000000 | stubProcess.mPid);
                        return matchActivity;
                    }
                }
                // A pending process with the exact name is moved to active and its result returned
                // even when null, so the fallback scans below are not tried.
                stubProcess = pendingStubProcesses.get(bestProcess);
                if (stubProcess != null) {
                    matchActivity = stubProcess.selectStubActivity(pluginActivity);
                    // Kills any leftover process under that name before the record becomes active.
                    killStubProcess(stubProcess);
                    pendingStubProcesses.remove(stubProcess.mStubProcessName);
                    activeStubProcesses.put(stubProcess.mStubProcessName, stubProcess);
                    return matchActivity;
                }
            }
            // Active processes are tried before pending ones, so existing processes are reused
            // before a new one is started.
            for (StubProcessInfo proc : activeStubProcesses.values()) {
                if (proc.canRunHere(pluginActivity, shareRegistry)) {
                    matchActivity = proc.selectStubActivity(pluginActivity);
                    if (matchActivity != null) {
                        killHandler.removeMessages(0x1000000 | proc.mPid);
                        break;
                    }
                }
            }
            // Stops at the first pending process that canRunHere accepts; the break right after
            // removing from the map being iterated keeps the loop from advancing over the changed
            // map.
            if (matchActivity == null) {
                for (Map.Entry<String, StubProcessInfo> entry : pendingStubProcesses.entrySet()) {
                    stubProcess = entry.getValue();
                    if (stubProcess.canRunHere(pluginActivity, shareRegistry)) {
                        matchActivity = stubProcess.selectStubActivity(pluginActivity);
                        killStubProcess(stubProcess);
                        pendingStubProcesses.remove(entry.getKey());
                        activeStubProcesses.put(stubProcess.mStubProcessName, stubProcess);
                        break;
                    }
                }
            }
            return matchActivity;
        }

        /**
         * The record is found by the plugin's process name, so nothing is recorded when no active
         * stub process has that name. KeepAlive starts only for a process not flagged
         * mMainProcess.
         */
        @Override
        public synchronized void activityCreated(ActivityInfo pluginActivity, ActivityInfo stubActivity) {
            StubProcessInfo stubProcess = activeStubProcesses.get(pluginActivity.processName);
            if (stubProcess != null && !stubProcess.hasRunningActivity(stubActivity)) {
                stubProcess.addActivity(pluginActivity, stubActivity);
            }
            if (stubProcess != null && !stubProcess.mMainProcess) {
                KeepAlive.start();
            }
        }

        @Override
        public synchronized void activityDestory(ActivityInfo pluginActivity, ActivityInfo stubActivity) {
            StubProcessInfo stubProcess = activeStubProcesses.get(pluginActivity.processName);
            if (stubProcess != null) {
                stubProcess.removeActivity(pluginActivity, stubActivity);
            }
            // Only processes not flagged mMainProcess count toward keeping KeepAlive running.
            int stubActivities = 0;
            for (StubProcessInfo processInfo : activeStubProcesses.values()) {
                if (processInfo.mMainProcess == false)
                    stubActivities += processInfo.mRunningStubActivities.size();
            }
            if (stubActivities == 0) {
                KeepAlive.stop();
            }
            // Runs after the removal, so a process left empty can be scheduled for a kill at once.
            refreshRunningProcesses();
        }

        @Override
        public synchronized void activtyOnNewIntent(ActivityInfo pluginActivity, ActivityInfo stubActivity, Intent intent) {

        }

        /**
         * Same order of choice as selectStubActivity, using each process's stub services and
         * cancelling any queued kill for a reused process.
         */
        @Override
        public synchronized ServiceInfo selectStubService(ServiceInfo pluginService) {
            waitFor();
            refreshRunningProcesses();
            stopIdleStubProcesses();
            String bestProcess = shareRegistry.bestMatch(pluginService.processName);
            if (TextUtils.isEmpty(bestProcess)) {
                bestProcess = pluginService.processName;
            }
            ServiceInfo matchService = null;
            StubProcessInfo stubProcess;
            if (!TextUtils.isEmpty(bestProcess)) {
                stubProcess = activeStubProcesses.get(bestProcess);
                if (stubProcess != null) {
                    matchService = stubProcess.selectStubService(pluginService);
                    if (matchService != null) {
                        killHandler.removeMessages(0x1000000 | stubProcess.mPid);
                        return matchService;
                    }
                }
                stubProcess = pendingStubProcesses.get(bestProcess);
                if (stubProcess != null) {
                    matchService = stubProcess.selectStubService(pluginService);
                    killStubProcess(stubProcess);
                    pendingStubProcesses.remove(stubProcess.mStubProcessName);
                    activeStubProcesses.put(stubProcess.mStubProcessName, stubProcess);
                    return matchService;
                }
            }
            for (StubProcessInfo proc : activeStubProcesses.values()) {
                if (proc.canRunHere(pluginService, shareRegistry)) {
                    matchService = proc.selectStubService(pluginService);
                    if (matchService != null) {
                        killHandler.removeMessages(0x1000000 | proc.mPid);
                        break;
                    }
                }
            }
            if (null == matchService) {
                for (Map.Entry<String, StubProcessInfo> entry : pendingStubProcesses.entrySet()) {
                    stubProcess = entry.getValue();
                    if (stubProcess.canRunHere(pluginService, shareRegistry)) {
                        matchService = stubProcess.selectStubService(pluginService);
                        killStubProcess(stubProcess);
                        pendingStubProcesses.remove(entry.getKey());
                        activeStubProcesses.put(stubProcess.mStubProcessName, stubProcess);
                        break;
                    }
                }
            }
            return matchService;
        }

        /**
         * Returns the first plugin service recorded for this stub service name in its active
         * process, or null when the process is not active or no plugin service is recorded.
         */
        @Override
        public synchronized ServiceInfo getTargetService(ServiceInfo stubService) {
            StubProcessInfo processInfo = activeStubProcesses.get(stubService.processName);
            if (processInfo != null) {
                if (processInfo.mRunningStubServices.containsKey(stubService.name)) {
                    List<ServiceInfo> infos = processInfo.mRunningStubServices.get(stubService.name);
                    if (infos != null && infos.size() > 0) {
                        return infos.get(0);
                    }
                }
            }
            return null;
        }

        /**
         * A stub service already holding a running record is not added again.
         */
        @Override
        public synchronized void serviceCreated(ServiceInfo pluginService, ServiceInfo stubService) {
            StubProcessInfo stubProcess = activeStubProcesses.get(pluginService.processName);
            if (stubProcess != null && !stubProcess.hasRunningService(stubService)) {
                stubProcess.addService(pluginService, stubService);
            }
        }

        @Override
        public synchronized void serviceDestroy(ServiceInfo pluginService, ServiceInfo stubService) {
            StubProcessInfo stubProcess = activeStubProcesses.get(pluginService.processName);
            if (stubProcess != null) {
                stubProcess.removeService(pluginService, stubService);
            }
            // Refreshing after the removal lets a process with nothing left running be stopped or
            // scheduled for a kill.
            refreshRunningProcesses();
        }

        /**
         * Same order of choice as selectStubActivity, using each process's stub receivers.
         */
        @Override
        public synchronized ActivityInfo selectStubReceiver(ActivityInfo pluginReceiver) {
            waitFor();
            refreshRunningProcesses();
            stopIdleStubProcesses();
            String bestProcess = shareRegistry.bestMatch(pluginReceiver.processName);
            if (TextUtils.isEmpty(bestProcess)) {
                bestProcess = pluginReceiver.processName;
            }
            ActivityInfo stubReceiver = null;
            StubProcessInfo stubProcess;
            if (!TextUtils.isEmpty(bestProcess)) {
                stubProcess = activeStubProcesses.get(bestProcess);
                if (stubProcess != null) {
                    stubReceiver = stubProcess.selectStubReceiver(pluginReceiver);
                    if (stubReceiver != null) {
                        killHandler.removeMessages(0x1000000 | stubProcess.mPid);
                        return stubReceiver;
                    }
                }
                stubProcess = pendingStubProcesses.get(bestProcess);
                if (stubProcess != null) {
                    stubReceiver = stubProcess.selectStubReceiver(pluginReceiver);
                    killStubProcess(stubProcess);
                    pendingStubProcesses.remove(stubProcess.mStubProcessName);
                    activeStubProcesses.put(stubProcess.mStubProcessName, stubProcess);
                    return stubReceiver;
                }
            }

            for (StubProcessInfo proc : activeStubProcesses.values()) {
                if (proc.canRunHere(pluginReceiver, shareRegistry)) {
                    stubReceiver = proc.selectStubReceiver(pluginReceiver);
                    if (stubReceiver != null) {
                        killHandler.removeMessages(0x1000000 | proc.mPid);
                        break;
                    }
                }
            }
            if (stubReceiver == null) {
                for (Map.Entry<String, StubProcessInfo> entry : pendingStubProcesses.entrySet()) {
                    stubProcess = entry.getValue();
                    if (stubProcess.canRunHere(pluginReceiver, shareRegistry)) {
                        stubReceiver = stubProcess.selectStubReceiver(pluginReceiver);
                        killStubProcess(stubProcess);
                        pendingStubProcesses.remove(entry.getKey());
                        activeStubProcesses.put(stubProcess.mStubProcessName, stubProcess);
                        break;
                    }
                }
            }
            return stubReceiver;

        }

        @Override
        public synchronized void receiverFinished(ActivityInfo pluginReceiver, ActivityInfo stubReceiver) {
            StubProcessInfo stubProcess = activeStubProcesses.get(pluginReceiver.processName);
            if (stubProcess != null) {
                stubProcess.removeReceiver(pluginReceiver, stubReceiver);
            }
            // As in serviceDestroy, the refresh runs after the removal so an emptied process can
            // be scheduled for a kill.
            refreshRunningProcesses();
        }

        /**
         * Same order of choice as selectStubActivity, using each process's stub providers.
         */
        @Override
        public synchronized ProviderInfo selectStubProvider(ProviderInfo pluginProvider) {
            waitFor();
            refreshRunningProcesses();
            stopIdleStubProcesses();
            String bestProcess = shareRegistry.bestMatch(pluginProvider.processName);
            if (TextUtils.isEmpty(bestProcess)) {
                bestProcess = pluginProvider.processName;
            }
            ProviderInfo stubProviderInfo = null;
            StubProcessInfo stubProcess;
            if (!TextUtils.isEmpty(bestProcess)) {
                stubProcess = activeStubProcesses.get(bestProcess);
                if (stubProcess != null) {
                    stubProviderInfo = stubProcess.selectStubProvider(pluginProvider);
                    if (stubProviderInfo != null) {
                        killHandler.removeMessages(0x1000000 | stubProcess.mPid);
                        return stubProviderInfo;
                    }
                }
                stubProcess = pendingStubProcesses.get(bestProcess);
                if (stubProcess != null) {
                    stubProviderInfo = stubProcess.selectStubProvider(pluginProvider);
                    killStubProcess(stubProcess);
                    pendingStubProcesses.remove(stubProcess.mStubProcessName);
                    activeStubProcesses.put(stubProcess.mStubProcessName, stubProcess);
                    return stubProviderInfo;
                }
            }

            for (StubProcessInfo proc : activeStubProcesses.values()) {
                if (proc.canRunHere(pluginProvider, shareRegistry)) {
                    stubProviderInfo = proc.selectStubProvider(pluginProvider);
                    if (stubProviderInfo != null) {
                        killHandler.removeMessages(0x1000000 | proc.mPid);
                        break;
                    }
                }
            }
            if (stubProviderInfo == null) {
                for (Map.Entry<String, StubProcessInfo> entry : pendingStubProcesses.entrySet()) {
                    stubProcess = entry.getValue();
                    if (stubProcess.canRunHere(pluginProvider, shareRegistry)) {
                        stubProviderInfo = stubProcess.selectStubProvider(pluginProvider);
                        killStubProcess(stubProcess);
                        pendingStubProcesses.remove(entry.getKey());
                        activeStubProcesses.put(stubProcess.mStubProcessName, stubProcess);
                        break;
                    }
                }
            }
            return stubProviderInfo;
        }

        @Override
        public synchronized void providerCreated(ProviderInfo stubProvider, ProviderInfo pluginProvider) {

        }

        /**
         * Records an alias that later select calls read through bestMatch, steering that plugin
         * process name to the given stub process first.
         */
        @Override
        public void runInStubProcess(String pluginProcessName, String stubProcessName) {
            shareRegistry.runInStubProcess(pluginProcessName, stubProcessName);
        }

        /**
         * Matches by class name only; true when any active or pending process declares a stub
         * activity with that name.
         */
        @Override
        public synchronized boolean isStubActivity(ActivityInfo activityInfo) {
            for (StubProcessInfo proc : activeStubProcesses.values()) {
                if (proc.mStubActivities.get(activityInfo.name) != null) {
                    return true;
                }
            }
            for (StubProcessInfo proc : pendingStubProcesses.values()) {
                if (proc.mStubActivities.get(activityInfo.name) != null) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Synchronized, like isStubActivity, so it reads the TreeMaps while no other binder call
         * is changing them.
         */
        @Override
        public synchronized boolean isStubProvider(ProviderInfo providerInfo) {
            for (StubProcessInfo proc : activeStubProcesses.values()) {
                if (proc.mStubProviders.get(providerInfo.name) != null) {
                    return true;
                }
            }
            for (StubProcessInfo proc : pendingStubProcesses.values()) {
                if (proc.mStubProviders.get(providerInfo.name) != null) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public synchronized boolean isStubReceiver(ActivityInfo receiverInfo) {
            for (StubProcessInfo proc : activeStubProcesses.values()) {
                if (proc.mStubReceivers.get(receiverInfo.name) != null) {
                    return true;
                }
            }
            for (StubProcessInfo proc : pendingStubProcesses.values()) {
                if (proc.mStubReceivers.get(receiverInfo.name) != null) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public synchronized boolean isStubService(ServiceInfo serviceInfo) {
            for (StubProcessInfo proc : activeStubProcesses.values()) {
                if (proc.mStubServices.get(serviceInfo.name) != null) {
                    return true;
                }
            }
            for (StubProcessInfo proc : pendingStubProcesses.values()) {
                if (proc.mStubServices.get(serviceInfo.name) != null) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Binds a process that has started to its record. An active record whose plugin packages
         * include this package and whose name equals procName gets the pid and a death link, then
         * the method returns. Otherwise a pending record with that name is moved to active
         * regardless of package. The pid set here is what killHandler messages and binderDied use.
         */
        @Override
        public synchronized void applicationCreated(ApplicationInfo applicationInfo, String procName, int pid, final IApplicationClient clientBinder) {
            for (StubProcessInfo stubProcess : activeStubProcesses.values()) {
                if (!stubProcess.mPluginPackages.contains(applicationInfo.packageName))
                    continue;
                if (TextUtils.equals(procName, stubProcess.mStubProcessName)) {
                    stubProcess.mPid = pid;
                    // At most one death link per record; none is made for the current process or
                    // without a client binder, and a failed link leaves mDeathRecipient null so a
                    // later call can try again.
                    if (clientBinder != null && pid != android.os.Process.myPid() && stubProcess.mDeathRecipient == null) {
                        try {
                            ProcessDeathRecipient deathRecipient = new ProcessDeathRecipient(clientBinder, procName, pid);
                            clientBinder.asBinder().linkToDeath(deathRecipient, 0);
                            stubProcess.mDeathRecipient = deathRecipient;
                        } catch (RemoteException e) {}
                    }
                    return;
                }
            }
            // Reached when no active record matched, for example when the system starts a stub
            // process without a select call having picked it.
            StubProcessInfo pendingProcess = pendingStubProcesses.get(procName);
            if (pendingProcess != null) {
                pendingProcess.mPid = pid;
                pendingStubProcesses.remove(procName);
                activeStubProcesses.put(pendingProcess.mStubProcessName, pendingProcess);
                if (clientBinder != null && pid != android.os.Process.myPid() && pendingProcess.mDeathRecipient == null) {
                    try {
                        ProcessDeathRecipient deathRecipient = new ProcessDeathRecipient(clientBinder, procName, pid);
                        clientBinder.asBinder().linkToDeath(deathRecipient, 0);
                        pendingProcess.mDeathRecipient = deathRecipient;
                    } catch (RemoteException e) {}
                }

            }
        }
    }

    /**
     * 维护进程共享信息
     *
     */
    final static class ProcessShareRegistry {
        /**
         * Maps a plugin process name to the stub process it should run in; a later call for the
         * same plugin name replaces the earlier target.
         */
        private final HashMap<String, String> processAliases = new HashMap<String, String>();
        /**
         * Each group lists process names that may share one stub process; only groups of two or
         * more are stored.
         */
        private final List<Collection<String>> sharedProcesses = new ArrayList<Collection<String>>();

        /**
         * Returns null for an empty name or a name with no alias, and select calls then fall back
         * to the plugin's own process name.
         */
        public synchronized String bestMatch(String processName) {
            if (TextUtils.isEmpty(processName))
                return null;
            return processAliases.get(processName);
        }

        /**
         * Fewer than two names gives false. For example isMatch("a", "b") is true only when some
         * stored group contains both names.
         */
        public synchronized boolean isMatch(String... processNames) {
            if (null == processNames || processNames.length < 2) {
                return false;
            }
            return isMatch(Arrays.asList(processNames));
        }

        /**
         * 提供共享进程支持
         *
         * @param sharedProcesses 共享进程的名称列表
         */
        public synchronized void shareStubProcess(List<String> sharedProcesses) {
            if (null == sharedProcesses || sharedProcesses.size() < 2) {
                return;
            }
            // The list object passed in is stored as given and appended; the same names can appear
            // in more than one group.
            this.sharedProcesses.add(sharedProcesses);
        }

        /**
         * 检查进程是否属于同一个级别
         */
        public synchronized boolean isMatch(List<String> processNames) {
            if (null == processNames || processNames.size() < 2 || sharedProcesses.isEmpty()) {
                return false;
            }
            for (Collection<String> shares : sharedProcesses) {
                // Every given name has to be in the same group; names spread over two groups give
                // false.
                if (null != shares && shares.size() >= 2 && shares.containsAll(processNames)) {
                    return true;
                }
            }
            return false;
        }

        public synchronized void runInStubProcess(String pluginProcess, String stubProcess) {
            // Either name being empty leaves the alias map unchanged.
            if (!TextUtils.isEmpty(pluginProcess) && !TextUtils.isEmpty(stubProcess)) {
                processAliases.put(pluginProcess, stubProcess);
            }
        }
    }
}
