/*
 * Ends an upstream Observable at the lifecycle's DESTROY value. When the filtered lifecycle emits,
 * takeUntil completes downstream and drops both subscriptions.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle.transformer;

import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Completes the stream when the lifecycle ends (its DESTROY event).
 */
public class UntilLifecycleObservableTransformer<T, R> implements ObservableTransformer<T, T> {
    private final Observable<R> lifecycleObservable;

    public UntilLifecycleObservableTransformer(Observable<R> lifecycleObservable) {
        this.lifecycleObservable = lifecycleObservable;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Matching is by reference (==) against LifecycleEvent.DESTROY, not by equals as in the
        // event-based transformer.
        return upstream.takeUntil(this.lifecycleObservable.filter(e -> e == LifecycleEvent.DESTROY));
    }
}
