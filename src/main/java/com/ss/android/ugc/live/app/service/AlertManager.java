/*
 * setAlertDialog, onResume and onFeedEnd all end in showIfResumed, which shows the held dialog
 * only over the recorded resumed activity; onPause forgets that activity and onAppQuit dismisses
 * and forgets both.
 */
package com.ss.android.ugc.live.app.service;

import android.app.Activity;
import android.app.Dialog;

import com.ss.android.ugc.core.depend.alert.IAlertManager;

import java.lang.ref.WeakReference;

/**
 * Keeps the one app-level alert dialog: it is shown over the screen in front, held while no screen
 * is resumed, and dropped when its screen goes away or the app quits.
 */
public class AlertManager implements IAlertManager {
    private Dialog alertDialog;
    /**
     * Weak, so a screen that went away without a pause is not kept alive here.
     */
    private WeakReference<Activity> resumed;

    @Override
    public void setAlertDialog(Dialog dialog) {
        alertDialog = dialog;
        showIfResumed();
    }

    @Override
    public boolean hasAlertShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    @Override
    public void onFeedEnd() {
        showIfResumed();
    }

    @Override
    public void onPause(Activity activity) {
        // Only the recorded screen clears it, so a late pause of an older screen after a newer one
        // resumed changes nothing.
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }

    @Override
    public void onResume(Activity activity) {
        resumed = new WeakReference<>(activity);
        showIfResumed();
    }

    @Override
    public void onAppQuit() {
        if (hasAlertShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        resumed = null;
    }

    private void showIfResumed() {
        Activity activity = resumed == null ? null : resumed.get();
        if (alertDialog == null || activity == null || activity.isFinishing() || alertDialog.isShowing()) {
            return;
        }
        // A dialog bound to an owner activity shows only over that activity.
        if (alertDialog.getOwnerActivity() != null && alertDialog.getOwnerActivity() != activity) {
            return;
        }
        alertDialog.show();
    }
}
