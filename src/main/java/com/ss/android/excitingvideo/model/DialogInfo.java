/*
 * Immutable: all four values come in through the constructor and only getters follow, so the
 * dialog's look is fixed once built. Nothing is checked, so a null bitmap or text is stored and
 * returned as given.
 */
package com.ss.android.excitingvideo.model;

import android.graphics.Bitmap;

/** The host's look for the "leave before the reward?" dialog. */
public class DialogInfo {
    private final Bitmap bitmap;
    private final String title;
    private final String continueText;
    private final String closeText;

    public DialogInfo(Bitmap bitmap, String title, String continueText, String closeText) {
        this.bitmap = bitmap;
        this.title = title;
        this.continueText = continueText;
        this.closeText = closeText;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getContinueText() {
        return continueText;
    }

    public String getCloseText() {
        return closeText;
    }
}
