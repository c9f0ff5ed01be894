/*
 * Every showGuidance and showUpgradeDialog overload funnels into show, which builds one
 * AlertDialog. An empty or null title or message falls back to the generic upgrade strings, and
 * isForce makes the dialog non-cancelable. The positive button either launches the host package or
 * hands the full upgrade URL to the download manager from the graph. Whether the host is installed
 * is read once, when the dialog is built, and not again when the button is pressed.
 */
package com.ss.android.ugc.core.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.ss.android.ugc.core.depend.update.IInsideDownloadManager;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.upgrade.UpgradeConfig;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

/**
 * Sends the user to the full app for what this lite app does not offer: opens it when it is
 * installed, otherwise offers to download its package.
 */
public class UpgradeGuidance implements IAppUpgradeGuidance {
    static final String HOST_PACKAGE = "com.ss.android.ugc.live";

    private final Context context;

    @Inject
    public UpgradeGuidance(Context context) {
        // The application context is used only for the package lookup; dialogs and launches use
        // the context passed to each call.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isHostInstalled() {
        try {
            // Flag 0 asks for no extra package details. A missing package throws
            // NameNotFoundException, which is read as not installed.
            return this.context.getPackageManager().getPackageInfo(HOST_PACKAGE, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void showGuidance(Context context, @StringRes int messageRes, String enterFrom, boolean isForce, UpgradeSource source) {
        show(context, null, context.getString(messageRes), isForce);
    }

    @Override
    public void showGuidance(Context context, @StringRes int titleRes, @StringRes int messageRes, String enterFrom, boolean isForce, UpgradeSource source) {
        show(context, context.getString(titleRes), context.getString(messageRes), isForce);
    }

    @Override
    public void showGuidance(Context context, String title, String message, boolean isForce, UpgradeSource source) {
        show(context, title, message, isForce);
    }

    /**
     * The string names the screen that asks (for example "profile_flame"), not text to show.
     */
    @Override
    public void showGuidance(Context context, String enterFrom, boolean isForce, UpgradeSource source) {
        // Passing null for both title and message makes show use the default title and message.
        show(context, null, null, isForce);
    }

    @Override
    public void showUpgradeDialog(Context context, String title, String appName, boolean isForce, UpgradeSource upgradeSource, boolean isLastBefore336) {
        // With no app name the message stays null, so show falls back to the generic text;
        // otherwise the name fills the format string.
        String message = TextUtils.isEmpty(appName) ? null : context.getString(R.string.core_upgrade_message_app, appName);
        show(context, title, message, isForce);
    }

    private void show(final Context context, String title, String message, boolean isForce) {
        // A null context shows nothing and returns quietly.
        if (context == null) {
            return;
        }
        // Captured once and final so the button label and the click action agree, even if the host
        // is installed or removed while the dialog is open.
        final boolean installed = isHostInstalled();
        // A forced dialog cannot be dismissed by back or by an outside touch, but the Cancel
        // button with its null listener still closes it.
        new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.core_upgrade_title) : title)
                .setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.core_upgrade_message) : message)
                .setCancelable(!isForce)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(installed ? R.string.core_upgrade_open : R.string.download, (dialog, which) -> {
                    if (installed) {
                        openHost(context);
                    } else {
                        downloadHost(context);
                    }
                })
                .show();
    }

    private void openHost(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(HOST_PACKAGE);
        // getLaunchIntentForPackage returns null when the package has no launcher entry; then the
        // click does nothing.
        if (intent != null) {
            // NEW_TASK lets the launch work even when the given context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void downloadHost(Context context) {
        String url = UpgradeConfig.getFullUpgradeUrl();
        // Without a configured URL the click does nothing beyond closing the dialog.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The download manager is fetched from the graph at click time, not injected.
        IInsideDownloadManager downloadManager = Graph.combinationGraph().provideIInsideDownloadManager();
        downloadManager.addDownloadTask(url, context);
    }
}
