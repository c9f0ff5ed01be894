package com.ss.android.ugc.core.rxutils.rxlifecycle.transformer;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Cancels the single (it then signals a CancellationException) when the lifecycle reaches the
 * given event before it succeeds.
 */
public class UntilEventSingleTransformer<T, R> implements SingleTransformer<T, T> {
    private final Observable<R> lifecycleObservable;
    private final R event;

    public UntilEventSingleTransformer(Observable<R> lifecycleObservable, R event) {
        this.lifecycleObservable = lifecycleObservable;
        this.event = event;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.takeUntil(this.lifecycleObservable.filter(e -> e.equals(this.event)).take(1).ignoreElements());
    }
}
