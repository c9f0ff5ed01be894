package com.ss.android.ugc.core.lancet;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * A Consumer<Throwable> that ignores errors. It also holds replaceable shared no-op onNext and
 * onCompleted callbacks.
 */
public class ErrorNotImplementedAction implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The default is a no-op consumer that can be replaced through setOnNext.
     */
    private static Consumer onNext = ErrorNotImplementedAction$$Lambda$0.$instance;
    private final Throwable throwable;

    public ErrorNotImplementedAction(Throwable throwable) {
        this.throwable = throwable;
    }

    public static Action getOnCompleted() {
        return onCompleted;
    }

    public static Consumer getOnNext() {
        return onNext;
    }

    /**
     * The default is a no-op action that can be replaced through setOnCompleted.
     */
    private static Action onCompleted = ErrorNotImplementedAction$$Lambda$1.$instance;

    static final void lambda$static$1$ErrorNotImplementedAction() throws Exception {
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * The error is dropped. The throwable passed to the constructor is only exposed through
     * getThrowable.
     */
    @Override
    public void accept(Throwable t) throws Exception {
    }

    static final void lambda$static$0$ErrorNotImplementedAction(Object o) throws Exception {
    }

    public static void setOnCompleted(Action onCompleted) {
        ErrorNotImplementedAction.onCompleted = onCompleted;
    }

    public static void setOnNext(Consumer onNext) {
        ErrorNotImplementedAction.onNext = onNext;
    }
}
