/*
 * A Consumer<Throwable> that keeps the Throwable it was built with and ignores whatever is passed
 * to accept. It also holds two process-wide static slots, onNext and onCompleted, which start as
 * do-nothing singletons and can be swapped through their setters. The nested singletons forward to
 * the empty static methods discardItem and completeWithoutEffect, so invoking the defaults does
 * nothing.
 */
package com.ss.android.ugc.core.lancet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ErrorNotImplementedAction implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by all callers. setOnNext replaces it for every later getOnNext call, and
     * nothing prevents it from being set to null.
     */
    private static Consumer onNext = DiscardItemConsumer.$instance;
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
     * Also a single static slot. Although it is declared after its getter, it is initialised when
     * the class loads, before any getter can run.
     */
    private static Action onCompleted = NoOpCompletedAction.$instance;

    static final void completeWithoutEffect() throws Exception {
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * The argument is ignored; the throwable kept by the constructor is reachable only through
     * getThrowable.
     */
    @Override
    public void accept(Throwable t) throws Exception {
    }

    static final void discardItem(Object o) throws Exception {
    }

    public static void setOnCompleted(Action onCompleted) {
        ErrorNotImplementedAction.onCompleted = onCompleted;
    }

    public static void setOnNext(Consumer onNext) {
        ErrorNotImplementedAction.onNext = onNext;
    }

    /**
     * A singleton Consumer that forwards each item to discardItem, whose body is empty.
     */
    public static final class DiscardItemConsumer implements Consumer {
        public static ChangeQuickRedirect changeQuickRedirect;
        static final Consumer $instance = new DiscardItemConsumer();

        private DiscardItemConsumer() {
        }

        @Override
        public void accept(Object item) throws Exception {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 2511, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 2511, new Class[]{Object.class}, Void.TYPE);
                return;
            }
            ErrorNotImplementedAction.discardItem(item);
        }
    }

    /**
     * A singleton Action that forwards to completeWithoutEffect, whose body is empty.
     */
    public static final class NoOpCompletedAction implements Action {
        public static ChangeQuickRedirect changeQuickRedirect;
        static final Action $instance = new NoOpCompletedAction();

        private NoOpCompletedAction() {
        }

        @Override
        public void run() throws Exception {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2512, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2512, new Class[0], Void.TYPE);
                return;
            }
            ErrorNotImplementedAction.completeWithoutEffect();
        }
    }
}
