package com.ss.android.excitingvideo.sdk;

/** The user's answer in the "leave before the reward?" dialog. */
public interface IAlertDialogListener {
    void onClose();

    void onContinue();
}
