/*
 * Handles Observable.subscribe calls that pass no error handler. Each hook gets the Observable it
 * was called on through This.get. The static doHook overloads then subscribe again with an
 * ErrorNotImplementedAction as the error callback, so the returned Disposable comes from a
 * three-callback subscribe. throwIfFatal runs the original method through Origin before its own
 * steps. In every method, when PatchProxy.isSupport accepts a patch held in changeQuickRedirect,
 * accessDispatch runs that patch and the rest of the body is skipped.
 */
package com.ss.android.ugc.core.lancet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

public class ObservableLancet {
    /**
     * Shared by the PatchProxy guard at the top of every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Disposable subscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2522, new Class[0], Disposable.class)) {
            return (Disposable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2522, new Class[0], Disposable.class);
        }
        // This.get() is the Observable that the intercepted no-argument subscribe() was called on.
        return doHook((Observable) This.get());
    }

    public static Disposable doHook(Observable target) {
        if (PatchProxy.isSupport(new Object[]{target}, null, changeQuickRedirect, true, 2525, new Class[]{Observable.class}, Disposable.class)) {
            return (Disposable) PatchProxy.accessDispatch(new Object[]{target}, null, changeQuickRedirect, true, 2525, new Class[]{Observable.class}, Disposable.class);
        } else {
            // The exception is built here, during the subscribe call, so its stack trace records
            // the code that subscribed rather than the place where an error later arrives.
            ErrorNotImplementedAction emptyErrorAction = new ErrorNotImplementedAction(new RuntimeException("pls add an error operator"));
            // The next and complete callbacks come from ErrorNotImplementedAction's static
            // getters, because the intercepted call supplied none.
            return target.subscribe(ErrorNotImplementedAction.getOnNext(), emptyErrorAction, ErrorNotImplementedAction.getOnCompleted());
        }
    }

    public static void throwIfFatal(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, null, changeQuickRedirect, true, 2524, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, null, changeQuickRedirect, true, 2524, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Runs the original throwIfFatal before the steps below.
        Origin.callVoid();
        if (t == null) {
            t = new UnknownError("unknown error");
        }
        if (t.getStackTrace() != null) {
            for (StackTraceElement elem : t.getStackTrace()) {
            }
        }
    }

    public Disposable subscribe(Consumer onNext) {
        if (PatchProxy.isSupport(new Object[]{onNext}, this, changeQuickRedirect, false, 2523, new Class[]{Consumer.class}, Disposable.class)) {
            return (Disposable) PatchProxy.accessDispatch(new Object[]{onNext}, this, changeQuickRedirect, false, 2523, new Class[]{Consumer.class}, Disposable.class);
        }
        // Keeps the caller's onNext; only the error and complete callbacks are added.
        return doHook((Observable) This.get(), onNext);
    }

    public static Disposable doHook(Observable target, Consumer onNext) {
        if (PatchProxy.isSupport(new Object[]{target, onNext}, null, changeQuickRedirect, true, 2526, new Class[]{Observable.class, Consumer.class}, Disposable.class)) {
            return (Disposable) PatchProxy.accessDispatch(new Object[]{target, onNext}, null, changeQuickRedirect, true, 2526, new Class[]{Observable.class, Consumer.class}, Disposable.class);
        } else {
            ErrorNotImplementedAction emptyErrorAction = new ErrorNotImplementedAction(new RuntimeException("pls add an error operator"));
            return target.subscribe(onNext, emptyErrorAction, ErrorNotImplementedAction.getOnCompleted());
        }
    }
}
