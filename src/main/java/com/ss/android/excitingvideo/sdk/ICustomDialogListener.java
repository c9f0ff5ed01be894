package com.ss.android.excitingvideo.sdk;

import android.app.AlertDialog;

/**
 * The host fills in the "leave before the reward?" dialog itself: it gets the shown, empty dialog
 * and reports the answer to the listener. leftTime is the seconds still needed for the reward.
 */
public interface ICustomDialogListener {
    void show(int leftTime, String quitText, AlertDialog dialog, IAlertDialogListener listener);
}
