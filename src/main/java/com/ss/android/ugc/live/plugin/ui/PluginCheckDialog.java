/*
 * check maps the plugin type to its package name. When IPlugin reports that package installed,
 * check calls onSuccess at once. Otherwise it shows a dialog that the user cannot dismiss, with
 * the feature text placed above the standard message. The download button registers an install
 * listener through waitForInstall and then asks the download manager for a high-priority download.
 * The cancel button reports onCancel. The listener settles the wait on the first install event for
 * that package.
 */
package com.ss.android.ugc.live.plugin.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.livelite.R;

/**
 * Makes sure a plugin is there before its feature runs: an installed plugin succeeds at once;
 * otherwise the user is asked to download it, and the check succeeds once it is installed or is
 * canceled.
 */
public class PluginCheckDialog {
    private final Context context;
    private final IPlugin plugin;
    private final IPluginDownloadManager downloadManager;

    public PluginCheckDialog(Context context, IPlugin plugin, IPluginDownloadManager downloadManager) {
        this.context = context;
        this.plugin = plugin;
        this.downloadManager = downloadManager;
    }

    /** @param what the feature that needs the plugin, shown in the dialog */
    public void check(PluginType type, String what, final IPlugin.Callback callback) {
        final String packageName = type.getPackageName();
        if (plugin.checkPluginInstalled(packageName)) {
            if (callback != null) {
                callback.onSuccess(packageName);
            }
            return;
        }
        String message = TextUtils.isEmpty(what) ? context.getString(R.string.plugin_check_message)
                : what + "\n" + context.getString(R.string.plugin_check_message);
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.plugin_check_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is added before the download is requested, so an install
                        // that finishes quickly is still seen.
                        waitForInstall(packageName, callback);
                        downloadManager.highPriorityDownload(packageName);
                    }
                })
                .setNegativeButton(R.string.plugin_check_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCancel(packageName);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void waitForInstall(final String packageName, final IPlugin.Callback callback) {
        plugin.addPluginInstallListener(new IPlugin.PluginInstallListener() {
            @Override
            public void onInstall(String installed, boolean success) {
                // Install events for other packages are ignored, and the listener stays
                // registered.
                if (!TextUtils.equals(installed, packageName)) {
                    return;
                }
                final IPlugin.PluginInstallListener self = this;
                // Removal is posted to the main thread instead of happening inside onInstall, so
                // the listener is detached only after this callback returns. Until then, another
                // event for the same package would reach it again.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        plugin.removePluginInstallListener(self);
                    }
                });
                if (callback != null) {
                    // A failed install reaches the caller as onCancel, the same as the user
                    // declining the dialog.
                    if (success) {
                        callback.onSuccess(packageName);
                    } else {
                        callback.onCancel(packageName);
                    }
                }
            }
        });
    }
}
