/*
 * scan starts a thread named PluginScanner that runs scanNow. scanNow lists the download folder
 * and parses each .jar or .apk file with PluginParser. Any file whose declared version is newer
 * than the installed one goes to installPlugin. The same IPlugin serves for both the version check
 * and the install.
 */
package com.ss.android.ugc.live.plugin.scanner;

import android.app.Application;

import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.live.plugin.download.DownloadFileUtils;
import com.ss.android.ugc.live.plugin.parser.ParsedPlugin;
import com.ss.android.ugc.live.plugin.parser.PluginParser;

import java.io.File;

/**
 * Installs plugin files that were downloaded but not installed (the app stopped in between), on a
 * background thread.
 */
public class PluginScanner {
    private final IPlugin plugin;

    public PluginScanner(IPlugin plugin) {
        this.plugin = plugin;
    }

    public void scan(final Application application) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                scanNow(application);
            }
        }, "PluginScanner").start();
    }

    void scanNow(Application application) {
        File[] files = new File(DownloadFileUtils.getDownloadDir(application)).listFiles();
        // listFiles returns null when the folder is missing or unreadable, and then there is
        // nothing to scan.
        if (files == null) {
            return;
        }
        PluginParser parser = new PluginParser();
        for (File file : files) {
            if (!file.isFile() || !(file.getName().endsWith(".jar") || file.getName().endsWith(".apk"))) {
                continue;
            }
            ParsedPlugin parsed = parser.parse(file);
            // Installed version 3 and a file declaring 4 leads to an install; a file declaring 3
            // is skipped.
            if (parsed != null && plugin.getInstalledPluginVersion(parsed.getPackageName()) < parsed.getVersionCode()) {
                plugin.installPlugin(application, parsed.getPackageName(), file.getAbsolutePath());
            }
        }
    }
}
