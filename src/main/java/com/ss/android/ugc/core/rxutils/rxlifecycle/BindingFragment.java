/*
 * Each Fragment callback pushes one LifecycleEvent into a single BehaviorSubject. Setup steps from
 * attach to resume are sent after the super call, and teardown steps from pause to detach are sent
 * before it. Subscribers thus hear of setup once it is done and of teardown before it happens.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A view-less fragment that RxLifecycle adds to a host to hear the host's lifecycle: each step is
 * sent on getLifecycleBehavior(), which replays the latest step to a new subscriber.
 */
public class BindingFragment extends Fragment {
    /**
     * Never completed, so a subscriber arriving after DETACH still gets DETACH replayed and
     * nothing more unless the callbacks run again.
     */
    private final BehaviorSubject<LifecycleEvent> lifecycleBehavior = BehaviorSubject.create();

    public BehaviorSubject<LifecycleEvent> getLifecycleBehavior() {
        return this.lifecycleBehavior;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.lifecycleBehavior.onNext(LifecycleEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleBehavior.onNext(LifecycleEvent.CREATE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sent from onActivityCreated, which runs after onCreateView, so CREATE_VIEW means the
        // view and the host activity are both created.
        this.lifecycleBehavior.onNext(LifecycleEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleBehavior.onNext(LifecycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleBehavior.onNext(LifecycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Sent before super so that a subscription ending at PAUSE is told while the fragment is
        // still resumed.
        this.lifecycleBehavior.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        this.lifecycleBehavior.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        this.lifecycleBehavior.onNext(LifecycleEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.lifecycleBehavior.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        this.lifecycleBehavior.onNext(LifecycleEvent.DETACH);
        super.onDetach();
    }
}
