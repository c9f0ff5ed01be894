/*
 * Keeps the regular expressions that name plugin processes and works out the current process's
 * name. Each pattern is added at most once and must match the whole process name; the
 * copy-on-write list lets isPluginProcess iterate while other threads add patterns. isMainProcess
 * counts the process named after the package as the main one, and treats a name it cannot find as
 * main.
 */
package com.bytedance.frameworks.plugin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process names: the main process, and the ones plugins may run in.
 */
public final class ProcessUtils {
    private static final List<String> pluginProcessRegExps = new CopyOnWriteArrayList<>();

    private ProcessUtils() {
    }

    public static void addPluginProcessRegExp(String regExp) {
        if (regExp != null && !pluginProcessRegExps.contains(regExp)) {
            pluginProcessRegExps.add(regExp);
        }
    }

    public static boolean isPluginProcess(String processName) {
        if (processName == null) {
            return false;
        }
        for (String regExp : pluginProcessRegExps) {
            // String.matches needs the whole name to match: ":plugin" does not match
            // "com.app:plugin", while ".*:plugin" does.
            if (processName.matches(regExp)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        return name == null || name.equals(context.getPackageName());
    }

    public static String getProcessName(Context context) {
        // From Android P the name comes straight from Application.getProcessName; earlier versions
        // search the running processes for this pid and return null when none has it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return android.app.Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
