/*
 * Contract for a password-guarded minor-control mode: checks a password locally or through an
 * Activity flow whose result arrives as an Observable, tracks whether its dialog shows, and
 * publishes status changes.
 */
package com.ss.android.ugc.core.minor;

import android.app.Activity;

import com.ss.android.ugc.core.properties.Property;

import io.reactivex.Observable;

public interface IMinorControlService {
    /**
     * Stored values for logged-out users, defaulting to an empty string and status 0.
     */
    public static final Property<String> UNLOGIN_MINOR_PWD = new Property<>("unlogin_minor_pwd", "");
    public static final Property<Integer> UNLOGIN_MINOR_STATUS = new Property<>("unlogin_minor_status", Integer.valueOf(0));

    boolean checkLocalPassword(String password);

    Observable<Boolean> checkPassword(Activity activity, int enterFrom, boolean allowKeyBack, boolean newTask);

    boolean currentStatusOpen();

    boolean dialogShowing();

    Observable<Integer> minorStatusChanged();

    void setDialogShowing(boolean showing);

    void updateMinorStatus(int status, String passwordMd5);
}
