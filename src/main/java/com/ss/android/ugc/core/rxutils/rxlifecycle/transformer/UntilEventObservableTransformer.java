/*
 * Wraps an upstream Observable so that the first lifecycle value equal to the stored event ends
 * it. takeUntil then completes downstream and disposes both the upstream and the lifecycle
 * subscriptions.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Completes the stream when the lifecycle reaches the given event.
 */
public class UntilEventObservableTransformer<T, R> implements ObservableTransformer<T, T> {
    private final Observable<R> lifecycleObservable;
    private final R event;

    public UntilEventObservableTransformer(Observable<R> lifecycleObservable, R event) {
        this.lifecycleObservable = lifecycleObservable;
        this.event = event;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Values are matched with equals. The lifecycle is subscribed only when the returned
        // stream is subscribed.
        return upstream.takeUntil(this.lifecycleObservable.filter(e -> e.equals(this.event)));
    }
}
