/*
 * Contract for tracking one dialog alert and reacting to feed end, activity pause and resume, and
 * app quit.
 */
package com.ss.android.ugc.core.depend.alert;

import android.app.Activity;
import android.app.Dialog;

public interface IAlertManager {
    void setAlertDialog(Dialog dialog);

    boolean hasAlertShowing();

    void onFeedEnd();

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onAppQuit();
}
