package com.bytedance.frameworks.plugin.util;

import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads a plugin's apk through once off the main thread, so that its first real load finds the
 * file in the page cache.
 */
public final class PluginApkPreloader {
    private PluginApkPreloader() {
    }

    /** onLoaded, if given, runs on the reading thread once the apk has been read. */
    public static void preLoadPluginApk(final ApplicationInfo info, final Runnable onLoaded) {
        if (info == null || info.sourceDir == null || !new File(info.sourceDir).isFile()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(info.sourceDir)) {
                    while (in.read(buffer) != -1) {
                        // only reading
                    }
                } catch (Exception e) {
                    return;
                }
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        }, "PluginApkPreloader").start();
    }
}
