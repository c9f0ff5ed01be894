/*
 * Three-value state with no fields or behaviour besides the static patch hook.
 */
package com.ss.android.ugc.core.model.share;

import com.meituan.robust.ChangeQuickRedirect;

public enum SharePermission {
    NORMAL,
    DISABLE,
    GONE;

    public static ChangeQuickRedirect changeQuickRedirect;
}
