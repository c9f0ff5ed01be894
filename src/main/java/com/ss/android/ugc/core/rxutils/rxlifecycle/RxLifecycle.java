/*
 * Turns a stream of lifecycle events into RxJava 2 transformers for Observable and Single. The
 * static bind overloads choose the event source. The Observable overload wraps any stream
 * directly. The activity and FragmentManager overloads find or add a fragment tagged
 * "_LIFECYCLE_BINDING_FRAGMENT_" and use its getLifecycleBehavior stream instead. Instance methods
 * hand the stored stream to a transformer class, with a target event for the bindUntilEvent forms
 * and without one for the bindUntil forms.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.rxlifecycle.transformer.UntilEventObservableTransformer;
import com.ss.android.ugc.core.rxutils.rxlifecycle.transformer.UntilEventSingleTransformer;
import com.ss.android.ugc.core.rxutils.rxlifecycle.transformer.UntilLifecycleObservableTransformer;
import com.ss.android.ugc.core.rxutils.rxlifecycle.transformer.UntilLifecycleSingleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

public class RxLifecycle<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction; every transformer this instance creates receives this same
     * observable.
     */
    private final Observable<V> mLifecycleObservable;

    /**
     * Private, so instances come only from bind(Observable), which the other bind overloads also
     * end in.
     */
    private RxLifecycle(Observable<V> lifecycleObservable) {
        this.mLifecycleObservable = lifecycleObservable;
    }

    @NonNull
    public static <T> T checkNotNull(@Nullable T object, @NonNull String message) {
        if (PatchProxy.isSupport(new Object[]{object, message}, null, changeQuickRedirect, true, 3666, new Class[]{Object.class, String.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{object, message}, null, changeQuickRedirect, true, 3666, new Class[]{Object.class, String.class}, Object.class);
        }
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static RxLifecycle<LifecycleEvent> bind(@NonNull AppCompatActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 3660, new Class[]{AppCompatActivity.class}, RxLifecycle.class)) {
            return (RxLifecycle) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 3660, new Class[]{AppCompatActivity.class}, RxLifecycle.class);
        }
        // The support FragmentManager is used, so the binding fragment lives in this activity's
        // fragment manager.
        return bind(activity.getSupportFragmentManager());
    }

    @NonNull
    public static <T> RxLifecycle<T> bind(@NonNull Observable<T> lifecycle) {
        if (PatchProxy.isSupport(new Object[]{lifecycle}, null, changeQuickRedirect, true, 3659, new Class[]{Observable.class}, RxLifecycle.class)) {
            return (RxLifecycle) PatchProxy.accessDispatch(new Object[]{lifecycle}, null, changeQuickRedirect, true, 3659, new Class[]{Observable.class}, RxLifecycle.class);
        }
        // No null check is done here, unlike the event-taking methods below.
        return new RxLifecycle<>(lifecycle);
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static RxLifecycle<LifecycleEvent> bind(@NonNull FragmentManager fragmentManager) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager}, null, changeQuickRedirect, true, 3661, new Class[]{FragmentManager.class}, RxLifecycle.class)) {
            return (RxLifecycle) PatchProxy.accessDispatch(new Object[]{fragmentManager}, null, changeQuickRedirect, true, 3661, new Class[]{FragmentManager.class}, RxLifecycle.class);
        }
        // Looking up by tag lets repeated binds on one manager reuse the same fragment instead of
        // adding another each call.
        BindingFragment bindingFragment = (BindingFragment) fragmentManager.findFragmentByTag("_LIFECYCLE_BINDING_FRAGMENT_");
        if (bindingFragment == null) {
            bindingFragment = new BindingFragment();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(bindingFragment, "_LIFECYCLE_BINDING_FRAGMENT_");
            // commitNow runs the transaction before returning, so the fragment is already added
            // when its lifecycle stream is read below. The state-loss variant avoids the exception
            // a commit raises after the state has been saved.
            beginTransaction.commitNowAllowingStateLoss();
        } else if (bindingFragment.isDetached()) {
            // A detached binding fragment is replaced by a fresh one
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(bindingFragment);
            bindingFragment = new BindingFragment();
            ft.add(bindingFragment, "_LIFECYCLE_BINDING_FRAGMENT_");
            ft.commitNowAllowingStateLoss();
        }
        // Both fragment paths end here, so the result is wrapped the same way as a caller-supplied
        // stream.
        return bind(bindingFragment.getLifecycleBehavior());
    }

    @NonNull
    public <T> ObservableTransformer<T, T> bindUntil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3663, new Class[0], ObservableTransformer.class)) {
            return (ObservableTransformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3663, new Class[0], ObservableTransformer.class);
        }
        // No target event is given, so the transformer receives only the lifecycle stream.
        return new UntilLifecycleObservableTransformer(this.mLifecycleObservable);
    }

    @NonNull
    public <T> SingleTransformer<T, T> bindSingleUntil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3665, new Class[0], SingleTransformer.class)) {
            return (SingleTransformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3665, new Class[0], SingleTransformer.class);
        }
        return new UntilLifecycleSingleTransformer(this.mLifecycleObservable);
    }

    @NonNull
    public <T> ObservableTransformer<T, T> bindUntilEvent(@NonNull V event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 3662, new Class[]{Object.class}, ObservableTransformer.class)) {
            return (ObservableTransformer) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 3662, new Class[]{Object.class}, ObservableTransformer.class);
        }
        // The event is checked before the transformer is built, so a null fails at this call
        // rather than later when the stream is subscribed.
        checkNotNull(event, "event == null");
        return new UntilEventObservableTransformer(this.mLifecycleObservable, event);
    }

    @NonNull
    public <T> SingleTransformer<T, T> bindSingleUntilEvent(@NonNull V event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 3664, new Class[]{Object.class}, SingleTransformer.class)) {
            return (SingleTransformer) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 3664, new Class[]{Object.class}, SingleTransformer.class);
        }
        checkNotNull(event, "event == null");
        // The same null rule as bindUntilEvent applies, with a Single transformer as the result.
        return new UntilEventSingleTransformer(this.mLifecycleObservable, event);
    }
}
