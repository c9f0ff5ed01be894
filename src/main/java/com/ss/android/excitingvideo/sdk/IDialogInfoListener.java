package com.ss.android.excitingvideo.sdk;

import com.ss.android.excitingvideo.model.DialogInfo;

/**
 * The host's dialog for leaving a rewarded video early: leftTime is the seconds still needed for
 * the reward (0 or less once earned), quitText the ad's own question. Null shows none.
 */
public interface IDialogInfoListener {
    DialogInfo getCustomDialogInfo(int leftTime, String quitText);
}
