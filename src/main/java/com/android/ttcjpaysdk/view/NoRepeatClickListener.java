/*
 * Keeps the last tap time in each listener instance, unlike the static guard in ClickUtils, so
 * separate views debounce independently.
 */
package com.android.ttcjpaysdk.view;

import android.view.View;

import com.android.ttcjpaysdk.utils.ClickUtils;

/**
 * A click listener that ignores a second tap within ClickUtils.MIN_CLICK_INTERVAL.
 */
public abstract class NoRepeatClickListener implements View.OnClickListener {
    private long lastClickTime;

    public abstract void doClick(View view);

    @Override
    public void onClick(View view) {
        long now = android.os.SystemClock.elapsedRealtime();
        // lastClickTime starts at 0, so the first tap passes; taps at 1000 and 1300 ms run doClick
        // once.
        if (lastClickTime != 0 && now - lastClickTime < ClickUtils.MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        doClick(view);
    }
}
