/*
 * Ties RxJava 2 disposables, RxJava 1 subscriptions and LiveData observers to this ViewModel, and
 * releases them all when it is cleared. Each register overload adds to one of three shared
 * containers, and onCleared empties every one of them. It then emits DESTROY on a BehaviorSubject.
 * The LiveData-to-MutableLiveData overload builds a forwarding observer and passes it through the
 * observer overload, so it is recorded and removed like any other. Because a BehaviorSubject
 * replays its latest item, a subscriber that arrives after onCleared still receives DESTROY.
 */
package com.ss.android.ugc.core.rxutils;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.CallSuper;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class RxViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * clear() disposes the current members but leaves the container usable, so register still
     * accepts disposables after onCleared.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();

    /**
     * The LiveData is stored with its observer so that onCleared can call removeObserver with the
     * exact instance that was passed to observeForever.
     */
    private final List<Pair<LiveData, Observer>> liveDatas = new ArrayList<>();

    private final BehaviorSubject<LifecycleEvent> mLifecycleBehavior = BehaviorSubject.create();

    public BehaviorSubject<LifecycleEvent> getLifecycleBehavior() {
        return mLifecycleBehavior;
    }

    @Override
    @CallSuper
    public void onCleared() {
        // When PatchProxy reports a replacement for method id 3642, the call is dispatched there
        // and the release steps below do not run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3642, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3642, new Class[0], Void.TYPE);
            return;
        }
        this.compositeDisposable.clear();
        this.compositeSubscription.clear();
        // Each observer is detached from its own LiveData before the list is emptied. Without
        // this, an observeForever registration would keep delivering values after the ViewModel is
        // gone.
        for (Pair<LiveData, Observer> next : this.liveDatas) {
            next.first.removeObserver(next.second);
        }
        this.liveDatas.clear();
        // DESTROY is emitted only after every resource has been released, so code reacting to it
        // sees the cleanup already done.
        this.mLifecycleBehavior.onNext(LifecycleEvent.DESTROY);
    }

    public final void register(Disposable d) {
        if (PatchProxy.isSupport(new Object[]{d}, this, changeQuickRedirect, false, 3643, new Class[]{Disposable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{d}, this, changeQuickRedirect, false, 3643, new Class[]{Disposable.class}, Void.TYPE);
            return;
        }
        this.compositeDisposable.add(d);
    }

    /** RxJava 1 subscriptions, released with the rest in onCleared. */
    public final void register(rx.Subscription s) {
        this.compositeSubscription.add(s);
    }

    public <T> void register(LiveData<T> liveData, MutableLiveData<T> liveData2) {
        if (PatchProxy.isSupport(new Object[]{liveData, liveData2}, this, changeQuickRedirect, false, 3644, new Class[]{LiveData.class, MutableLiveData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{liveData, liveData2}, this, changeQuickRedirect, false, 3644, new Class[]{LiveData.class, MutableLiveData.class}, Void.TYPE);
            return;
        }
        // postValue hands each value to the main thread, so the source may emit from any thread.
        // Several posts made before that thread runs collapse into the last one.
        Observer<T> temp = value -> {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 3645, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 3645, new Class[]{Object.class}, Void.TYPE);
            } else {
                liveData2.postValue(value);
            }
        };
        // Going through the observer overload records the pair, so onCleared also detaches this
        // forwarding observer.
        register(liveData, temp);
    }

    /** Observes liveData forever until onCleared removes the observer. */
    public final <T> void register(LiveData<T> liveData, Observer<T> observer) {
        liveData.observeForever(observer);
        this.liveDatas.add(new Pair<>(liveData, observer));
    }
}
