/*
 * Four states a red packet can take, including one that counts down.
 */
package com.ss.android.ugc.live.detail.polaris;

import com.meituan.robust.ChangeQuickRedirect;

public enum RedpacketState {
    ACTIVE, INACTIVE, HIDE, ACTIVE_COUNT_DOWN;

    public static ChangeQuickRedirect changeQuickRedirect;
}
