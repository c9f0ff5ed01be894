/*
 * Tracks whether the splash screen is showing and passes that state to the ad service from the
 * dependency graph. onSplashDisplay emits true. onSplashDismiss emits false and then completes the
 * subject. Because it is a ReplaySubject, a late subscriber still gets every value in order,
 * followed by completion.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.rxutils.RxViewModel;

import io.reactivex.subjects.ReplaySubject;

public class SplashViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unbounded replay: after a display and a dismissal, each new subscriber gets true, then
     * false, then completion.
     */
    private ReplaySubject<Boolean> splashStatusSubject = ReplaySubject.create();

    public ReplaySubject<Boolean> getSplashStatus() {
        return splashStatusSubject;
    }

    public void onSplashDisplay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10174, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10174, new Class[0], Void.TYPE);
        } else {
            splashStatusSubject.onNext(true);
            Graph.combinationGraph().provideIAdOutService().setSplashShowingAd(true);
        }
    }

    public void onSplashDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10175, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10175, new Class[0], Void.TYPE);
        } else {
            splashStatusSubject.onNext(false);
            // Once the subject completes, later onNext calls are ignored, so a second
            // onSplashDisplay emits nothing, though it still updates the ad service.
            splashStatusSubject.onComplete();
            Graph.combinationGraph().provideIAdOutService().setSplashShowingAd(false);
        }
    }
}
