/*
 * A lazily built singleton created under double-checked locking on a volatile field, so only one
 * instance is made across threads. The first caller's context, its application context when there
 * is one, is kept for the life of the process, and later contexts are ignored. isScreenOff asks
 * the PowerManager afresh on each call.
 */
package com.ss.android.message.sswo;

import android.content.Context;
import android.os.PowerManager;

/**
 * Tells whether the device screen is off.
 */
public final class ScreenStateHelper {
    private static volatile ScreenStateHelper instance;
    private final Context context;

    private ScreenStateHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ScreenStateHelper inst(Context context) {
        if (instance == null) {
            synchronized (ScreenStateHelper.class) {
                if (instance == null) {
                    instance = new ScreenStateHelper(context);
                }
            }
        }
        return instance;
    }

    public boolean isScreenOff() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen on; otherwise not interactive means off.
        return pm != null && !pm.isInteractive();
    }
}
