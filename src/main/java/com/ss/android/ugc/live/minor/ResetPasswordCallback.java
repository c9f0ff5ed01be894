/*
 * Kotlin Function1 adapter over an Exception: invoke hands it to the activity's onOpenError and
 * returns that method's Unit, keeping the activity for the call.
 */
package com.ss.android.ugc.live.minor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the result to {@link MinorControlPasswordActivity#onOpenError}. */
final class ResetPasswordCallback implements Function1<Exception, Unit> {
    private final MinorControlPasswordActivity activity;

    ResetPasswordCallback(MinorControlPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Exception exception) {
        return activity.onOpenError(exception);
    }
}
