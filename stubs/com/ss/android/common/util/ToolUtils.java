// Stand-in for the maker's common SDK (com.ss.android.common.util): process names, installed
// apps and ROM checks.
package com.ss.android.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

public class ToolUtils {
    private static String sCurProcessName;

    private ToolUtils() {
    }

    public static String getCurProcessName(Context context) {
        if (sCurProcessName != null) {
            return sCurProcessName;
        }
        int pid = Process.myPid();
        ActivityManager manager = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    sCurProcessName = info.processName;
                    return sCurProcessName;
                }
            }
        }
        return context == null ? null : context.getPackageName();
    }

    /** The process is the app's main one: its name is the package name. */
    public static boolean isMainProcess(Context context) {
        String name = getCurProcessName(context);
        return name != null && context != null && name.equals(context.getPackageName());
    }

    /** The process is the app's process with the given suffix (":push" ...). */
    public static boolean isSubProcess(Context context, String suffix) {
        String name = getCurProcessName(context);
        return name != null && context != null && name.equals(context.getPackageName() + suffix);
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Some installed app can handle the intent. */
    public static boolean isInstalledApp(Context context, Intent intent) {
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        return isInstalledApp(context, packageName);
    }

    public static Intent getLaunchIntentForPackage(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Starts the installed app's launch activity; false when it is not installed. */
    public static boolean openInstalledApp(Context context, String packageName) {
        Intent intent = getLaunchIntentForPackage(context, packageName);
        if (intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isHuaweiDevice() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        return brand.contains("huawei") || brand.contains("honor") || maker.contains("huawei");
    }

    /** The version string names EMUI (as the ro.build.version.emui property does). */
    public static boolean isEmui(String version) {
        return !TextUtils.isEmpty(version) && version.toLowerCase(Locale.US).contains("emotionui");
    }

    private static String systemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Throwable t) {
            return null;
        }
    }
}
