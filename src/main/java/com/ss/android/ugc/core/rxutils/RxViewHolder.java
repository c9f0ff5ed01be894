/*
 * RecyclerView view holder that gathers the RxJava subscriptions made for its bound item in one
 * CompositeDisposable. Callers register each Disposable after subscribing, and unbind disposes
 * them all at once.
 */
package com.ss.android.ugc.core.rxutils;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and created with the holder, so register and unbind always act on the same container.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public RxViewHolder(View itemView) {
        super(itemView);
    }

    public void register(Disposable disposable) {
        if (PatchProxy.isSupport(new Object[]{disposable}, this, changeQuickRedirect, false, 3640, new Class[]{Disposable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{disposable}, this, changeQuickRedirect, false, 3640, new Class[]{Disposable.class}, Void.TYPE);
        } else {
            this.compositeDisposable.add(disposable);
        }
    }

    /**
     * Uses clear rather than dispose, so every registered subscription is disposed but the
     * container stays usable for later register calls after rebinding; subclasses that override it
     * must call super.
     */
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3641, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3641, new Class[0], Void.TYPE);
        } else {
            this.compositeDisposable.clear();
        }
    }
}
