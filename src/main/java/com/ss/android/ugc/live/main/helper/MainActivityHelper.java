package com.ss.android.ugc.live.main.helper;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.update.IAppUpdater;

import dagger.Lazy;

/**
 * The start-up chores of the main screen that need app services: anti-spam collection, the
 * app-level alerts, the auto update check and plugin monitoring. Services are resolved only when
 * their chore runs.
 */
public class MainActivityHelper {
    static final String ANTI_SPAM_SCENE = "launch";
    static final long ANTI_SPAM_DELAY_MILLIS = 3000L;

    private final Lazy<IAlertManager> alertManager;
    private final Lazy<IAppUpdater> appUpdater;
    private final FragmentActivity activity;
    private final Lazy<ILogin> login;
    private final Lazy<ViewModelProvider.Factory> viewModelFactory;
    private final Lazy<IAntiSpam> antiSpam;
    private final Lazy<IPlugin> plugin;

    public MainActivityHelper(Lazy<IAlertManager> alertManager, Lazy<IAppUpdater> appUpdater, FragmentActivity activity,
                              Lazy<ILogin> login, Lazy<ViewModelProvider.Factory> viewModelFactory,
                              Lazy<IAntiSpam> antiSpam, Lazy<IPlugin> plugin) {
        this.alertManager = alertManager;
        this.appUpdater = appUpdater;
        this.activity = activity;
        this.login = login;
        this.viewModelFactory = viewModelFactory;
        this.antiSpam = antiSpam;
        this.plugin = plugin;
    }

    /** Starts the anti-spam SDK and, a little after launch, its launch report. */
    public void initAntiSpam(Intent intent, Handler handler) {
        IAntiSpam spam = antiSpam.get();
        spam.init();
        handler.postDelayed(() -> {
            if (!activity.isFinishing()) {
                spam.report(activity.getApplicationContext(), ANTI_SPAM_SCENE);
            }
        }, ANTI_SPAM_DELAY_MILLIS);
    }

    /** Lets the alert manager follow this screen (it shows app alerts over the resumed screen). */
    public void initAppAlert() {
        alertManager.get().onResume(activity);
    }

    public void initUpdate() {
        appUpdater.get().checkAutoUpdate(activity);
    }

    public void monitorPlugin() {
        plugin.get().monitorPlugins();
    }
}
