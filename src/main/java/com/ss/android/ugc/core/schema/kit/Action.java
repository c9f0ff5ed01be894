/*
 * Base type for a routed action: act runs it for a URL and its Param and returns a boolean, and
 * goNext is a flag subclasses set through next() or setGoNext.
 */
package com.ss.android.ugc.core.schema.kit;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean goNext;

    public abstract boolean act(Context context, String actionUrl, Param param);

    public boolean isGoNext() {
        return this.goNext;
    }

    public void next() {
        this.goNext = true;
    }

    public void setGoNext(boolean goNext) {
        this.goNext = goNext;
    }
}
