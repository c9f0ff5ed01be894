/*
 * A ViewModelBlock that republishes its lifecycle callbacks as LifecycleEvent values on a
 * BehaviorSubject. CREATE and CREATE_VIEW are emitted before the parent method runs, so
 * subscribers see them before the base class's create work. RESUME, PAUSE, DESTROY, START and STOP
 * are emitted after the parent method returns. Because the stream is a BehaviorSubject, a
 * subscriber that joins late first receives the latest event and then every later one.
 */
package com.ss.android.ugc.core.lightblock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;

import io.reactivex.subjects.BehaviorSubject;

public class LifeCycleBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with no initial value, so a subscriber that joins before onCreate receives nothing
     * until CREATE. After DESTROY it is never completed here, and a subscriber stays attached
     * until it disposes.
     */
    protected BehaviorSubject<LifecycleEvent> lifeCycleEvent = BehaviorSubject.create();

    /**
     * Returns the live subject itself, so callers can subscribe to it and can also push events
     * into it.
     */
    public BehaviorSubject<LifecycleEvent> getLifecycleBehavior() {
        return this.lifeCycleEvent;
    }

    @Override
    public boolean onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2712, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2712, new Class[0], Boolean.TYPE)).booleanValue();
        }
        this.lifeCycleEvent.onNext(LifecycleEvent.CREATE);
        // CREATE is emitted whatever the parent returns, even when the parent's onCreate returns
        // false.
        return super.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 2713, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 2713, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Emitted before the view exists, so a subscriber reacting to CREATE_VIEW cannot yet use
        // the returned view.
        this.lifeCycleEvent.onNext(LifecycleEvent.CREATE_VIEW);
        return super.onCreateView(layoutInflater, viewGroup);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2714, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2714, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.lifeCycleEvent.onNext(LifecycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2715, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2715, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        this.lifeCycleEvent.onNext(LifecycleEvent.PAUSE);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2716, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2716, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // DESTROY is the last event, sent after the parent's teardown has finished.
        this.lifeCycleEvent.onNext(LifecycleEvent.DESTROY);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2717, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2717, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        this.lifeCycleEvent.onNext(LifecycleEvent.START);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2718, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2718, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Sent after the parent stops. With a BehaviorSubject, STOP then stays the replayed value
        // until the next START.
        this.lifeCycleEvent.onNext(LifecycleEvent.STOP);
    }
}
