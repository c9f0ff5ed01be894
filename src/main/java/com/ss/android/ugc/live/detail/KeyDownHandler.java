package com.ss.android.ugc.live.detail;

import android.view.KeyEvent;

/**
 * A detail page that wants key presses before the activity handles them.
 */
public interface KeyDownHandler {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
