/*
 * Relays each value from an observed Integer stream to the screen's selectPermission, holding the
 * activity so that the observer can reach it.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.arch.lifecycle.Observer;

/** Hands each saved comment permission to {@link CommentPermissionActivity#selectPermission}. */
final class DialogLayoutRunnable implements Observer<Integer> {
    private final CommentPermissionActivity activity;

    DialogLayoutRunnable(CommentPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer permission) {
        // A null value is dropped instead of being forwarded.
        if (permission != null) {
            activity.selectPermission(permission);
        }
    }
}
