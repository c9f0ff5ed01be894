package com.ss.android.excitingvideo;

import android.app.Activity;
import android.app.Dialog;

import com.ss.android.excitingvideo.model.VideoAd;

/**
 * api to create a custom dialog
 */
public interface IDialogFactory {
    /**
     * custom the creation of the dialog
     * @param activity activity the dialog belongs to
     * @param videoAd ad info
     * @param listener callback to handle the confirm and cancel click event of dialog
     */
    Dialog createDialog(Activity activity, VideoAd videoAd, IDialogClickCallback listener);
}
