/*
 * Re-checks every installed plugin against the host's version code. check starts a new thread on
 * each call, and that thread runs checkNow. checkNow parses each plugin's source file, reads its
 * host dependency, and removes the plugin when the host version falls outside the allowed range.
 */
package com.ss.android.ugc.live.plugin.checker;

import android.app.Application;

import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.live.plugin.PluginVersionUtils;
import com.ss.android.ugc.live.plugin.parser.ParsedPlugin;
import com.ss.android.ugc.live.plugin.parser.PluginParser;

import java.io.File;
import java.util.ArrayList;

/**
 * Removes installed plugins that do not run on this host version (after a host update), on a
 * background thread.
 */
public class PluginChecker {
    private final IPlugin plugin;

    public PluginChecker(IPlugin plugin) {
        this.plugin = plugin;
    }

    public void check(final Application application) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkNow(application);
            }
        }, "PluginChecker").start();
    }

    void checkNow(Application application) {
        int hostVersion = PluginVersionUtils.getAppVersionCode(application);
        PluginParser parser = new PluginParser();
        // Iterates a copy, so removals made inside the loop do not change the list being walked.
        for (String packageName : new ArrayList<>(plugin.getInstalledPackageNames())) {
            ParsedPlugin parsed = parser.parse(new File(plugin.getSourceFile(packageName)));
            ParsedPlugin.HostDependency dependency = parsed == null ? null : parsed.getHostDependency();
            // A file that fails to parse, or one that declares no host dependency, is kept.
            if (dependency == null) {
                continue;
            }
            // A max of 0 or less means no upper bound. With min 300, max 0 and host 350 the plugin
            // stays; with max 320 it is removed, and with min 400 it is removed too.
            int max = dependency.getMaxVersionCode() > 0 ? dependency.getMaxVersionCode() : hostVersion;
            if (dependency.getMinVersionCode() > hostVersion || hostVersion > max) {
                plugin.removePlugin(packageName);
            }
        }
    }
}
