/*
 * Copies a plugin apk into a per-version folder, extracts the native libraries for the first
 * supported ABI that has any, records the plugin in PluginAttributeStore as INSTALLED, and reports
 * the outcome through Mira and an app-local broadcast. preload then moves an installed plugin to
 * LOADED once PluginResolver has read its apk, and delete removes the package's whole folder and
 * its store record. The three public methods are synchronized on the one shared instance, so an
 * install, a preload and a delete never run at the same time. The private static helpers do the
 * file copying and the recursive deletion.
 */
package com.bytedance.frameworks.plugin.refactor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.frameworks.plugin.AppContextHolder;
import com.bytedance.frameworks.plugin.Mira;
import com.bytedance.frameworks.plugin.dependency.PluginAttribute;
import com.bytedance.frameworks.plugin.log.PluginLog;
import com.bytedance.frameworks.plugin.util.PluginPathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Installs plugin apks into the plugin folder (the apk and its native libraries for this
 * device's ABI), loads and deletes them, and tells Mira's listener how each install ended.
 */
public final class PluginInstaller {
    /**
     * Action of the broadcast that report sends; setPackage keeps it inside this app.
     */
    private static final String ACTION_REPORTER = "com.bytedance.frameworks.plugin.ACTION_REPORTER";
    private static final int STATUS_INSTALL_SUCCEEDED = 11000;
    private static final int STATUS_INSTALL_FAILED = 12000;
    private static final PluginInstaller INSTANCE = new PluginInstaller();

    private PluginInstaller() {
    }

    public static PluginInstaller getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true only after the apk and its libraries are copied and the store holds the new
     * version. A null context, a null or non-file apk and an archive that cannot be parsed all end
     * in the same parse failure, reported with a null package name and version 0.
     */
    public synchronized boolean install(File apk) {
        Context context = AppContextHolder.getAppContext();
        PackageInfo info = null;
        if (context != null && apk != null && apk.isFile()) {
            info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_META_DATA);
        }
        if (info == null || info.packageName == null) {
            Mira.notifyError("Parse plugin apk failed.", null);
            Mira.notifyInstallResult(null, false);
            report(context, STATUS_INSTALL_FAILED, null, 0, "Parse plugin apk failed.");
            return false;
        }
        String packageName = info.packageName;
        try {
            PluginAttribute old = PluginAttributeStore.getInstance().get(packageName);
            // The folder is keyed by version, so reinstalling the same versionCode overwrites
            // base.apk in place, while a new version goes to a fresh folder.
            File source = new File(PluginPathUtils.getSourceFile(packageName, info.versionCode));
            source.getParentFile().mkdirs();
            copy(apk, source);
            copyNativeLibraries(source, new File(PluginPathUtils.getNativeLibraryDir(packageName, info.versionCode)));
            // The existing record is reused, so any of its fields besides package, version and
            // lifecycle carry over to the new install.
            PluginAttribute attribute = old != null ? old : new PluginAttribute();
            attribute.mPackageName = packageName;
            // The old version's folder is removed only after the new files are copied, so a failed
            // copy throws before this point and leaves the old files and record untouched.
            if (old != null && old.mVersionCode != info.versionCode) {
                deleteRecursively(new File(PluginPathUtils.getPluginDir(packageName, old.mVersionCode)));
            }
            attribute.mVersionCode = info.versionCode;
            // This also moves a RESOLVED or LOADED plugin back to INSTALLED, so preload resolves
            // the new apk again.
            attribute.mLifeCycle = PluginAttribute.LifeCycle.INSTALLED;
            PluginAttributeStore.getInstance().put(attribute);
            PluginLog.d("installed " + packageName + " " + info.versionCode);
            Mira.notifyInstallResult(packageName, true);
            report(context, STATUS_INSTALL_SUCCEEDED, packageName, info.versionCode, null);
            return true;
        } catch (Exception e) {
            PluginLog.e("install " + packageName + " failed", e);
            Mira.notifyError(e.getMessage(), e);
            Mira.notifyInstallResult(packageName, false);
            report(context, STATUS_INSTALL_FAILED, packageName, info.versionCode, e.getMessage());
            return false;
        }
    }

    /** Makes an installed plugin ready to use. */
    public synchronized boolean preload(String packageName) {
        PluginAttribute attribute = PluginAttributeStore.getInstance().get(packageName);
        // Records below INSTALLED in the lifecycle order are refused.
        if (attribute == null || attribute.mLifeCycle.getIndex() < PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
            return false;
        }
        // A plugin already LOADED returns true without its apk being read again.
        if (attribute.mLifeCycle != PluginAttribute.LifeCycle.LOADED) {
            // resolve re-reads the apk and may store the plugin as RESOLVED before this marks it
            // LOADED.
            if (!PluginResolver.getInstance().resolve(attribute)) {
                return false;
            }
            attribute.mLifeCycle = PluginAttribute.LifeCycle.LOADED;
            PluginAttributeStore.getInstance().put(attribute);
        }
        return true;
    }

    public synchronized void delete(String packageName) {
        PluginAttribute attribute = PluginAttributeStore.getInstance().get(packageName);
        if (attribute != null) {
            // The version folder's parent is the package folder, so every version of the plugin is
            // removed, not only the recorded one.
            deleteRecursively(new File(PluginPathUtils.getPluginDir(packageName, attribute.mVersionCode)).getParentFile());
            PluginAttributeStore.getInstance().remove(packageName);
        }
    }

    /**
     * Tells the host's report receiver how an install ended, as a broadcast inside the app: the
     * status's ten-thousands digit is the event (1 install), its thousands digit the result (1
     * success, 2 failure).
     */
    private static void report(Context context, int status, String packageName, int versionCode, String message) {
        if (context != null) {
            context.sendBroadcast(new Intent(ACTION_REPORTER).setPackage(context.getPackageName())
                    .putExtra("status", status).putExtra("packageName", packageName)
                    .putExtra("versionCode", versionCode).putExtra("message", message));
        }
    }

    /**
     * Build.SUPPORTED_ABIS lists the device's ABIs in order of preference; the loop copies the
     * files under lib/<abi>/ for the first ABI that has any and stops there. Example: on a device
     * listing arm64-v8a then armeabi-v7a, an apk carrying both copies only the arm64-v8a files; an
     * apk carrying none creates no lib folder.
     */
    private static void copyNativeLibraries(File apk, File libDir) throws Exception {
        try (ZipFile zip = new ZipFile(apk)) {
            for (String abi : Build.SUPPORTED_ABIS) {
                String prefix = "lib/" + abi + "/";
                boolean found = false;
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String name = entry.getName();
                    // Directory entries and files in subfolders of lib/<abi>/ are skipped, because
                    // indexOf finds a further slash after the prefix; only the bare file name is
                    // kept.
                    if (!entry.isDirectory() && name.startsWith(prefix) && name.indexOf('/', prefix.length()) < 0) {
                        libDir.mkdirs();
                        try (InputStream in = zip.getInputStream(entry)) {
                            write(in, new File(libDir, name.substring(prefix.length())));
                        }
                        found = true;
                    }
                }
                if (found) {
                    return;
                }
            }
        }
    }

    private static void copy(File from, File to) throws Exception {
        try (InputStream in = new FileInputStream(from)) {
            write(in, to);
        }
    }

    /**
     * Streams in 16 KB blocks and closes only the output, which truncates any existing file; the
     * caller owns and closes the input.
     */
    private static void write(InputStream in, File to) throws Exception {
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Depth first: children go before their folder, because File.delete fails on a non-empty
     * directory. Failed deletes are ignored.
     */
    private static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
