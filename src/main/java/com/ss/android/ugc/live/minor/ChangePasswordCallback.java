/*
 * Kotlin Function1 adapter: invoke passes the Integer to the activity's onCloseFinish and returns
 * the Unit it gives back, so Kotlin code can call into the activity.
 */
package com.ss.android.ugc.live.minor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the result to {@link MinorControlPasswordActivity#onCloseFinish}. */
final class ChangePasswordCallback implements Function1<Integer, Unit> {
    private final MinorControlPasswordActivity activity;

    ChangePasswordCallback(MinorControlPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer minorMode) {
        return activity.onCloseFinish(minorMode);
    }
}
