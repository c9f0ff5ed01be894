/*
 * Static helpers for RxJava 2 on Android. One transformer moves subscription to the io scheduler
 * and delivery to the main thread. Others tie a stream through RxLifecycle to a lifecycle event of
 * an Activity, Fragment, View, RxViewModel or LifeCycleBlock, and both bindUntilDestroy overloads
 * reduce to bindUntilEvent with DESTROY. The apply, accept, call and run wrappers invoke RxJava
 * functional interfaces and rethrow failures unchecked. Most helpers first ask PatchProxy whether
 * it handles the call and, if so, return its dispatched result instead of running their own body.
 */
package com.ss.android.ugc.core.rxutils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.LifeCycleBlock;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.rxutils.rxlifecycle.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class RxUtil {
    /**
     * Passed to every static PatchProxy.isSupport and accessDispatch call below; this class only
     * reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared consumers that ignore whatever they receive, and the getters return these same
     * instances on every call; passing noOpThrowable as an error handler discards the error
     * without any trace.
     */
    private static Consumer<Object> noOp = object -> {
    };
    private static Consumer<Throwable> noOpThrowable = throwable -> {
    };
    // Shared placeholder object
    public static final Object __ = new Object();

    private RxUtil() {
    }

    public static Consumer<Throwable> getNoOpThrowable() {
        return noOpThrowable;
    }

    public static Consumer<Object> getNoOp() {
        return noOp;
    }

    /**
     * Each call builds a new transformer. Applied with compose, the upstream subscription happens
     * on Schedulers.io() and emissions are delivered on the Android main thread. Because
     * subscribeOn comes before observeOn, the producer runs off the UI thread while downstream
     * observers may touch views.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3620, new Class[0], ObservableTransformer.class) ? (ObservableTransformer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3620, new Class[0], ObservableTransformer.class) : new ObservableTransformer<T, T>() {
            // Instance field of the anonymous transformer, separate from the class-level static
            // one; it is what this transformer's own apply hands to PatchProxy.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                if (PatchProxy.isSupport(new Object[]{upstream}, this, changeQuickRedirect, false, 3639, new Class[]{Observable.class}, ObservableSource.class)) {
                    return (ObservableSource) PatchProxy.accessDispatch(new Object[]{upstream}, this, changeQuickRedirect, false, 3639, new Class[]{Observable.class}, ObservableSource.class);
                }
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Equivalent to bindUntilEvent(activity, DESTROY), so an Activity that is not an
     * AppCompatActivity gets the pass-through transformer and is never cut off by it.
     */
    public static <T> ObservableTransformer<T, T> bindUntilDestroy(Activity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 3621, new Class[]{Activity.class}, ObservableTransformer.class) ? (ObservableTransformer) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 3621, new Class[]{Activity.class}, ObservableTransformer.class) : bindUntilEvent(activity, LifecycleEvent.DESTROY);
    }

    /**
     * Equivalent to bindUntilEvent(fragment, DESTROY), which binds through the fragment's child
     * FragmentManager.
     */
    public static <T> ObservableTransformer<T, T> bindUntilDestroy(Fragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 3622, new Class[]{Fragment.class}, ObservableTransformer.class) ? (ObservableTransformer) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 3622, new Class[]{Fragment.class}, ObservableTransformer.class) : bindUntilEvent(fragment, LifecycleEvent.DESTROY);
    }

    /**
     * The lifecycle source is RxView.detaches, which emits when the view is detached from its
     * window; unlike the other helpers, no LifecycleEvent is passed, and bindUntil is used instead
     * of bindUntilEvent.
     */
    public static <T> ObservableTransformer<T, T> bindView(@NonNull View view) {
        return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 3623, new Class[]{View.class}, ObservableTransformer.class) ? (ObservableTransformer) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 3623, new Class[]{View.class}, ObservableTransformer.class) : RxLifecycle.bind(RxView.detaches(view)).bindUntil();
    }

    /**
     * Binds to DESTROY on the view model's own lifecycle behavior stream.
     */
    public static <T> ObservableTransformer<T, T> bindViewModel(@NonNull RxViewModel viewModel) {
        return PatchProxy.isSupport(new Object[]{viewModel}, null, changeQuickRedirect, true, 3624, new Class[]{RxViewModel.class}, ObservableTransformer.class) ? (ObservableTransformer) PatchProxy.accessDispatch(new Object[]{viewModel}, null, changeQuickRedirect, true, 3624, new Class[]{RxViewModel.class}, ObservableTransformer.class) : RxLifecycle.bind(viewModel.getLifecycleBehavior()).bindUntilEvent(LifecycleEvent.DESTROY);
    }

    public static <T> ObservableTransformer<T, T> bindUntilEvent(Activity activity, LifecycleEvent lifecycleEvent) {
        if (PatchProxy.isSupport(new Object[]{activity, lifecycleEvent}, null, changeQuickRedirect, true, 3625, new Class[]{Activity.class, LifecycleEvent.class}, ObservableTransformer.class)) {
            return (ObservableTransformer) PatchProxy.accessDispatch(new Object[]{activity, lifecycleEvent}, null, changeQuickRedirect, true, 3625, new Class[]{Activity.class, LifecycleEvent.class}, ObservableTransformer.class);
        }
        // Only an AppCompatActivity gets a lifecycle binding. Any other Activity, for example a
        // plain android.app.Activity, gets an identity transformer, so nothing here ends the
        // stream when that activity is destroyed.
        return activity instanceof AppCompatActivity ? RxLifecycle.bind((AppCompatActivity) activity).bindUntilEvent(lifecycleEvent) : upstream -> upstream;
    }

    public static <T> ObservableTransformer<T, T> bindUntilEvent(Fragment fragment, LifecycleEvent lifecycleEvent) {
        // The binding is built from the fragment's child FragmentManager, not from the fragment
        // object itself.
        return PatchProxy.isSupport(new Object[]{fragment, lifecycleEvent}, null, changeQuickRedirect, true, 3626, new Class[]{Fragment.class, LifecycleEvent.class}, ObservableTransformer.class) ? (ObservableTransformer) PatchProxy.accessDispatch(new Object[]{fragment, lifecycleEvent}, null, changeQuickRedirect, true, 3626, new Class[]{Fragment.class, LifecycleEvent.class}, ObservableTransformer.class) : RxLifecycle.bind(fragment.getChildFragmentManager()).bindUntilEvent(lifecycleEvent);
    }

    public static <T> ObservableTransformer<T, T> bindUntilEvent(LifeCycleBlock block, LifecycleEvent lifecycleEvent) {
        // Binds to the given event on the block's lifecycle behavior stream.
        return PatchProxy.isSupport(new Object[]{block, lifecycleEvent}, null, changeQuickRedirect, true, 3627, new Class[]{LifeCycleBlock.class, LifecycleEvent.class}, ObservableTransformer.class) ? (ObservableTransformer) PatchProxy.accessDispatch(new Object[]{block, lifecycleEvent}, null, changeQuickRedirect, true, 3627, new Class[]{LifeCycleBlock.class, LifecycleEvent.class}, ObservableTransformer.class) : RxLifecycle.bind(block.getLifecycleBehavior()).bindUntilEvent(lifecycleEvent);
    }

    /**
     * Returns the function's result. Anything it throws goes through ExceptionHelper.wrapOrThrow,
     * which throws an Error directly, returns a RuntimeException unchanged and wraps any checked
     * exception in a new RuntimeException, so the throw here always throws something unchecked and
     * callers need no try/catch.
     */
    @NonNull
    public static <T, R> R apply(@NonNull Function<T, R> function, @NonNull T t) {
        if (PatchProxy.isSupport(new Object[]{function, t}, null, changeQuickRedirect, true, 3628, new Class[]{Function.class, Object.class}, Object.class)) {
            return (R) PatchProxy.accessDispatch(new Object[]{function, t}, null, changeQuickRedirect, true, 3628, new Class[]{Function.class, Object.class}, Object.class);
        }
        try {
            return function.apply(t);
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Same rethrow rule as the one-argument apply; for example, a BiFunction that throws an
     * IOException surfaces as a RuntimeException whose cause is that IOException.
     */
    @NonNull
    public static <T, U, R> R apply(@NonNull BiFunction<T, U, R> biFunction, @NonNull T t, @NonNull U u) {
        if (PatchProxy.isSupport(new Object[]{biFunction, t, u}, null, changeQuickRedirect, true, 3629, new Class[]{BiFunction.class, Object.class, Object.class}, Object.class)) {
            return (R) PatchProxy.accessDispatch(new Object[]{biFunction, t, u}, null, changeQuickRedirect, true, 3629, new Class[]{BiFunction.class, Object.class, Object.class}, Object.class);
        }
        try {
            return biFunction.apply(t, u);
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Three-argument variant, with arguments passed to func in order and the same unchecked
     * rethrow rule.
     */
    @NonNull
    public static <T1, T2, T3, R> R apply(@NonNull Function3<T1, T2, T3, R> func, @NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3) {
        if (PatchProxy.isSupport(new Object[]{func, t1, t2, t3}, null, changeQuickRedirect, true, 3630, new Class[]{Function3.class, Object.class, Object.class, Object.class}, Object.class)) {
            return (R) PatchProxy.accessDispatch(new Object[]{func, t1, t2, t3}, null, changeQuickRedirect, true, 3630, new Class[]{Function3.class, Object.class, Object.class, Object.class}, Object.class);
        }
        try {
            return func.apply(t1, t2, t3);
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Four-argument variant, with arguments passed to func in order and the same unchecked rethrow
     * rule.
     */
    @NonNull
    public static <T1, T2, T3, T4, R> R apply(@NonNull Function4<T1, T2, T3, T4, R> func, @NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4) {
        if (PatchProxy.isSupport(new Object[]{func, t1, t2, t3, t4}, null, changeQuickRedirect, true, 3631, new Class[]{Function4.class, Object.class, Object.class, Object.class, Object.class}, Object.class)) {
            return (R) PatchProxy.accessDispatch(new Object[]{func, t1, t2, t3, t4}, null, changeQuickRedirect, true, 3631, new Class[]{Function4.class, Object.class, Object.class, Object.class, Object.class}, Object.class);
        }
        try {
            return func.apply(t1, t2, t3, t4);
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Consumer variant with no result; a checked exception from accept reaches the caller wrapped
     * as the cause of a RuntimeException.
     */
    public static <T> void accept(@NonNull Consumer<T> consumer, @NonNull T t) {
        if (PatchProxy.isSupport(new Object[]{consumer, t}, null, changeQuickRedirect, true, 3632, new Class[]{Consumer.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{consumer, t}, null, changeQuickRedirect, true, 3632, new Class[]{Consumer.class, Object.class}, Void.TYPE);
            // Without this return, the consumer would run a second time after the dispatched call.
            return;
        }
        try {
            consumer.accept(t);
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Two-value consumer variant with the same unchecked rethrow rule.
     */
    public static <T1, T2> void accept(@NonNull BiConsumer<T1, T2> consumer, @NonNull T1 t1, @NonNull T2 t2) {
        if (PatchProxy.isSupport(new Object[]{consumer, t1, t2}, null, changeQuickRedirect, true, 3633, new Class[]{BiConsumer.class, Object.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{consumer, t1, t2}, null, changeQuickRedirect, true, 3633, new Class[]{BiConsumer.class, Object.class, Object.class}, Void.TYPE);
            return;
        }
        try {
            consumer.accept(t1, t2);
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Accepts any Callable, including Func0 from this package, and returns what call produces;
     * exceptions follow the same unchecked rule.
     */
    public static <T> T call(@NonNull Callable<T> callable) {
        if (PatchProxy.isSupport(new Object[]{callable}, null, changeQuickRedirect, true, 3634, new Class[]{Callable.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{callable}, null, changeQuickRedirect, true, 3634, new Class[]{Callable.class}, Object.class);
        }
        try {
            return callable.call();
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Runs the action once; a checked exception from run is rethrown wrapped in a
     * RuntimeException.
     */
    public static void run(@NonNull Action action) {
        if (PatchProxy.isSupport(new Object[]{action}, null, changeQuickRedirect, true, 3635, new Class[]{Action.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, null, changeQuickRedirect, true, 3635, new Class[]{Action.class}, Void.TYPE);
            return;
        }
        try {
            action.run();
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }
}
