/*
 * onStateChange acts only on a successful download event that carries plugin info. It resolves the
 * file named by the download request through downloadedFile. If that path is an existing regular
 * file, it passes its absolute path and the package name to the plugin implementation's
 * installPlugin. Failed, incomplete and progress events do nothing.
 */
package com.ss.android.ugc.live.plugin.impl;

import android.app.Application;

import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;
import com.ss.android.ugc.core.model.model.DownloadRequest;
import com.ss.android.ugc.core.model.model.PluginDownloadInfo;

import java.io.File;

/**
 * Installs a plugin as soon as its download has succeeded.
 */
class PluginDownloadListener implements IPluginDownloadManager.DownloadListener {
    private final Application application;
    private final PluginImpl plugin;

    PluginDownloadListener(Application application, PluginImpl plugin) {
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
        File file = downloadedFile(info);
        // A request with no filename yields null, and a missing path or a folder fails isFile, so
        // nothing is installed in either case.
        if (file != null && file.isFile()) {
            plugin.installPlugin(application, info.getInfo().getPackageName(), file.getAbsolutePath());
        }
    }

    static File downloadedFile(PluginDownloadInfo info) {
        DownloadRequest request = info.getDownloadRequest();
        if (request == null || request.getDownloadFilename() == null) {
            return null;
        }
        return new File(request.getDownloadDir(), request.getDownloadFilename());
    }
}
