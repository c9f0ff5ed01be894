/*
 * Enumerates seven movie player states, Init through Error; their order fixes each constant's
 * ordinal.
 */
package com.ss.android.ugc.live.movie.widget;

import com.meituan.robust.ChangeQuickRedirect;

public enum MoviePlayStatus {
    Init,
    Play,
    Pause,
    Stop,
    Dismiss,
    Show,
    Error;
    
    public static ChangeQuickRedirect changeQuickRedirect;

    private MoviePlayStatus() {
    }
}
