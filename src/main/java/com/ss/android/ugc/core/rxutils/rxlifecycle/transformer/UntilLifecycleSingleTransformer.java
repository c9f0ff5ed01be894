package com.ss.android.ugc.core.rxutils.rxlifecycle.transformer;

import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Cancels the single (it then signals a CancellationException) when the lifecycle ends (its
 * DESTROY event) before it succeeds.
 */
public class UntilLifecycleSingleTransformer<T, R> implements SingleTransformer<T, T> {
    private final Observable<R> lifecycleObservable;

    public UntilLifecycleSingleTransformer(Observable<R> lifecycleObservable) {
        this.lifecycleObservable = lifecycleObservable;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.takeUntil(this.lifecycleObservable.filter(e -> e == LifecycleEvent.DESTROY).take(1).ignoreElements());
    }
}
