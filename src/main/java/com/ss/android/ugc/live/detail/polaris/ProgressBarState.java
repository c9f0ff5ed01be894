/*
 * Three display states for a progress bar: GOLD, EGG and REDPACKET.
 */
package com.ss.android.ugc.live.detail.polaris;

import com.meituan.robust.ChangeQuickRedirect;

public enum ProgressBarState {
    GOLD, EGG, REDPACKET;

    public static ChangeQuickRedirect changeQuickRedirect;
}
