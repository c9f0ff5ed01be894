/*
 * Kotlin Function1 adapter over an Exception: invoke passes it to the activity's onUpdateError and
 * returns the Unit it gives back.
 */
package com.ss.android.ugc.live.minor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the result to {@link MinorControlPasswordActivity#onUpdateError}. */
final class UpdatePasswordCallback implements Function1<Exception, Unit> {
    private final MinorControlPasswordActivity activity;

    UpdatePasswordCallback(MinorControlPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Exception exception) {
        return activity.onUpdateError(exception);
    }
}
