package com.ss.android.ugc.live.detail;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The activity events a detail page hosted in a fragment needs from its activity.
 */
public interface DetailActivityCallback {
    void finish();

    void onBackPressed();

    boolean dispatchTouchEvent(MotionEvent ev);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onWindowFocusChanged(boolean hasFocus);
}
