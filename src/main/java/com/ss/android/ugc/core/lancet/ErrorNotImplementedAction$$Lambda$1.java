package com.ss.android.ugc.core.lancet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;

/**
 * A singleton Action that forwards to ErrorNotImplementedAction's empty completion lambda.
 */
public final class ErrorNotImplementedAction$$Lambda$1 implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Action $instance = new ErrorNotImplementedAction$$Lambda$1();

    private ErrorNotImplementedAction$$Lambda$1() {
    }

    @Override
    public void run() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2512, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2512, new Class[0], Void.TYPE);
            return;
        }
        // This delegates to the empty body, so completion has no effect.
        ErrorNotImplementedAction.lambda$static$1$ErrorNotImplementedAction();
    }
}
