/*
 * Logs one "launch_log" event per launch intent, labelled with the source from launchFrom. It then
 * marks the intent, so a repeated call with the same intent object logs nothing.
 */
package com.ss.android.ugc.live.app.launch;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.ugc.core.log.MobClickCombinerHs;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Logs how the main screen was launched: from the launcher, from a notification (push) or from
 * another app, once per launch intent.
 */
@Singleton
public class LaunchManager {
    static final String EXTRA_HANDLED = "launch_manager_handled";

    @Inject
    public LaunchManager() {
    }

    public void mainLaunch(Intent intent, Activity activity) {
        if (intent == null || intent.getBooleanExtra(EXTRA_HANDLED, false)) {
            return;
        }
        intent.putExtra(EXTRA_HANDLED, true);
        MobClickCombinerHs.onEvent(activity.getApplicationContext(), "launch_log", launchFrom(intent));
    }

    /**
     * Checks in order and the first match wins: the notification flag gives "notify", then a
     * non-empty gd_label is returned as given, then ACTION_MAIN gives "enter_launch", and anything
     * else gives "click_other". For example, a notification intent that also carries gd_label
     * still gives "notify".
     */
    static String launchFrom(Intent intent) {
        if (intent.getBooleanExtra("from_notification", false)) {
            return "notify";
        }
        String label = intent.getStringExtra("gd_label");
        if (!TextUtils.isEmpty(label)) {
            return label;
        }
        return Intent.ACTION_MAIN.equals(intent.getAction()) ? "enter_launch" : "click_other";
    }
}
