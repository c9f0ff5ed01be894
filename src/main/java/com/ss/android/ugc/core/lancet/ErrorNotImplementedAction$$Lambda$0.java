package com.ss.android.ugc.core.lancet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * A singleton Consumer that forwards each item to ErrorNotImplementedAction's empty static lambda.
 */
public final class ErrorNotImplementedAction$$Lambda$0 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer $instance = new ErrorNotImplementedAction$$Lambda$0();

    private ErrorNotImplementedAction$$Lambda$0() {
    }

    @Override
    public void accept(Object obj) throws Exception {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 2511, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 2511, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // This delegates to the empty body, so every item is discarded.
        ErrorNotImplementedAction.lambda$static$0$ErrorNotImplementedAction(obj);
    }
}
