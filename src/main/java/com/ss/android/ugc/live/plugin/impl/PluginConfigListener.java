/*
 * Handles download state changes. onStateChange drops any event that is null, has no status, did
 * not succeed or carries no plugin info. It then asks the plugin implementation for the package's
 * life-cycle index. Only when that index is below DOWNLOADED does it write a new attribute into
 * the shared PluginAttributeStore, holding the package name, the downloaded version code and
 * DOWNLOADED. Progress events are ignored.
 */
package com.ss.android.ugc.live.plugin.impl;

import android.app.Application;

import com.bytedance.frameworks.plugin.dependency.PluginAttribute;
import com.bytedance.frameworks.plugin.refactor.PluginAttributeStore;
import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;
import com.ss.android.ugc.core.model.model.PluginDownloadInfo;

/**
 * Keeps the plugin records in step with downloads: a plugin whose download has succeeded and
 * that is not installed yet is recorded as downloaded.
 */
class PluginConfigListener implements IPluginDownloadManager.DownloadListener {
    private final Application application;
    private final PluginImpl plugin;

    PluginConfigListener(Application application, PluginImpl plugin) {
        this.application = application;
        this.plugin = plugin;
    }

    @Override
    public void onTaskProgress(PluginDownloadInfo info) {
    }

    @Override
    public void onStateChange(PluginDownloadInfo info) {
        if (info == null || info.getStatus() == null || !info.getStatus().isSucceed() || info.getInfo() == null) {
            return;
        }
        String packageName = info.getInfo().getPackageName();
        // A record at DOWNLOADED's index or any higher one is kept as it is; only a lower index is
        // overwritten.
        if (plugin.getPluginLifeCycle(packageName) >= PluginAttribute.LifeCycle.DOWNLOADED.getIndex()) {
            return;
        }
        PluginAttribute attribute = new PluginAttribute();
        attribute.mPackageName = packageName;
        attribute.mVersionCode = info.getInfo().getVersionCode();
        attribute.mLifeCycle = PluginAttribute.LifeCycle.DOWNLOADED;
        PluginAttributeStore.getInstance().put(attribute);
    }
}
