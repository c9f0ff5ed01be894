package com.ss.android.ugc.live.plugin.impl;

import com.bytedance.frameworks.plugin.pm.PluginPackageManager;
import com.ss.android.ugc.core.depend.plugin.IPluginConfigLoader;
import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;
import com.ss.android.ugc.core.model.model.PluginInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads the plugin list that the plugin server returns and has the download manager fetch what
 * it lists (PluginImpl.update calls loadPlugins; PluginDownloadListener installs what arrives).
 * loadPlugins fetches the list and downloads the plugins marked for preload that are not
 * installed at their listed version; preloadPlugins does the same from the last list;
 * manualLoadPlugins (the user asked for an update) fetches the list and downloads every listed
 * plugin newer than the installed one. The list comes from a PluginListSource: the plugin server
 * is not part of this build, and the app's source (NO_SERVER) has no server to ask, so it lists
 * nothing.
 */
public class PluginConfigLoader implements IPluginConfigLoader {
    static final String WHY_AUTO = "auto";
    static final String WHY_PRELOAD = "preload";
    static final String WHY_MANUAL = "manual";

    /** Where the plugin list comes from. */
    public interface PluginListSource {
        List<PluginInfo> fetch() throws Exception;
    }

    /** The stand-in plugin server: none is reachable from this build. */
    public static final PluginListSource NO_SERVER = Collections::emptyList;

    private final IPluginDownloadManager downloadManager;
    private final PluginListSource source;
    private final Executor executor;
    private volatile List<PluginInfo> plugins = Collections.emptyList();

    public PluginConfigLoader(IPluginDownloadManager downloadManager) {
        this(downloadManager, NO_SERVER, Executors.newSingleThreadExecutor());
    }

    public PluginConfigLoader(IPluginDownloadManager downloadManager, PluginListSource source, Executor executor) {
        this.downloadManager = downloadManager;
        this.source = source;
        this.executor = executor;
    }

    @Override
    public void loadPlugins() {
        executor.execute(() -> {
            if (fetch()) {
                download(true, WHY_AUTO);
            }
        });
    }

    @Override
    public void preloadPlugins() {
        executor.execute(() -> download(true, WHY_PRELOAD));
    }

    @Override
    public void manualLoadPlugins() {
        executor.execute(() -> {
            if (fetch()) {
                download(false, WHY_MANUAL);
            }
        });
    }

    /** Keeps the last list when the server cannot be read. */
    private boolean fetch() {
        try {
            List<PluginInfo> list = source.fetch();
            plugins = list == null ? Collections.<PluginInfo>emptyList() : new ArrayList<>(list);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void download(boolean preloadOnly, String why) {
        for (PluginInfo info : plugins) {
            if (info == null || info.getPackageName() == null || (preloadOnly && !info.isPreload())) {
                continue;
            }
            if (PluginPackageManager.getInstalledPluginVersion(info.getPackageName()) < info.getVersionCode()) {
                downloadManager.download(info, why);
            }
        }
    }
}
