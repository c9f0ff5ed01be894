/*
 * Checks that RxLifecycle.bind on a stream of LifecycleEvents passes source items through until
 * the named event arrives, then completes the source stream.
 */
package com.ss.android.ugc.core.rxutils;

import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.rxutils.rxlifecycle.RxLifecycle;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;

public class RxLifecycleTest {

    @Test
    public void streamEndsWhenTheBoundEventComes() {
        // A BehaviorSubject starting at RESUME gives the binding a current event when the stream
        // is subscribed.
        BehaviorSubject<LifecycleEvent> lifecycle = BehaviorSubject.createDefault(LifecycleEvent.RESUME);
        PublishSubject<String> source = PublishSubject.create();
        TestObserver<String> observer = source.compose(RxLifecycle.bind(lifecycle).<String>bindUntilEvent(LifecycleEvent.DESTROY)).test();

        source.onNext("a");
        // PAUSE is not the bound event, so b still gets through.
        lifecycle.onNext(LifecycleEvent.PAUSE);
        source.onNext("b");
        lifecycle.onNext(LifecycleEvent.DESTROY);
        source.onNext("c");

        // c is sent after DESTROY and must not arrive, and the stream must end by completing, not
        // by an error.
        observer.assertValues("a", "b").assertComplete();
    }
}
