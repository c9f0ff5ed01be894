/*
 * Declares four constants, COUNTDOWN, TREASURE, ACTIVITY_TIME_LIMIT and HIDE, with no behaviour
 * beyond the patch hook.
 */
package com.ss.android.ugc.live.main.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public enum TreasurePopupState {
    COUNTDOWN,
    TREASURE,
    ACTIVITY_TIME_LIMIT, HIDE;

    public static ChangeQuickRedirect changeQuickRedirect;
}
