/*
 * Gives fragments an RxJava CompositeDisposable: register adds subscriptions, and onDestroy clears
 * them after super.onDestroy so they do not outlive the fragment.
 */
package com.ss.android.ugc.core.ui;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment extends AbsFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void register(Disposable disposable) {
        if (PatchProxy.isSupport(new Object[]{disposable}, this, changeQuickRedirect, false, 3840, new Class[]{Disposable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{disposable}, this, changeQuickRedirect, false, 3840, new Class[]{Disposable.class}, Void.TYPE);
        } else {
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3841, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3841, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            // clear rather than dispose leaves the container usable, so a later register still
            // adds to it.
            compositeDisposable.clear();
        }
    }
}
