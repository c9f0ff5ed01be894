/*
 * Kotlin Function2 adapter taking an Integer and an Exception. invoke passes both, in that order,
 * to the activity's onMinorClosed and returns its Unit result.
 */
package com.ss.android.ugc.live.minor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Hands the result to {@link MinorControlPasswordActivity#onMinorClosed}. */
final class CloseMinorCallback implements Function2<Integer, Exception, Unit> {
    private final MinorControlPasswordActivity activity;

    CloseMinorCallback(MinorControlPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer minorMode, Exception exception) {
        return activity.onMinorClosed(minorMode, exception);
    }
}
