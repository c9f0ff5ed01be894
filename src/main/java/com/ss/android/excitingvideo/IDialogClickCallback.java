package com.ss.android.excitingvideo;

/**
 * callback to handle the confirm and cancel click event of a dialog
 */
public interface IDialogClickCallback {
    /**
     * called when confirm button in the dialog is clicked
     */
    void confirmClick();

    /**
     * called when cancel button in the dialog is clicked
     */
    void cancelClick();
}
