/*
 * Base for RecyclerView view holders that bind a typed item and tie RxJava subscriptions to the
 * current binding. Subclasses implement bind and pass subscriptions to register, and unbind
 * disposes all of them at once. The attach and detach callbacks keep an isAttached flag that
 * subclasses can query. Overrides of unbind and the two callbacks must call super so the cleanup
 * and the flag updates still run.
 */
package com.ss.android.ugc.core.viewholder;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by this holder for its whole life. clear disposes the current subscriptions but leaves
     * the container usable, so the holder can be rebound and register again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private boolean isAttached;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data, int position);

    public boolean fullSpan() {
        return false;
    }

    public boolean isAttached() {
        return this.isAttached;
    }

    public void register(Disposable disposable) {
        if (PatchProxy.isSupport(new Object[]{disposable}, this, changeQuickRedirect, false, 4340, new Class[]{Disposable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{disposable}, this, changeQuickRedirect, false, 4340, new Class[]{Disposable.class}, Void.TYPE);
        } else {
            this.compositeDisposable.add(disposable);
        }
    }

    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4341, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4341, new Class[0], Void.TYPE);
            return;
        }
        this.compositeDisposable.clear();
    }

    @CallSuper
    public void onViewAttachedToWindow() {
        this.isAttached = true;
    }

    @CallSuper
    public void onViewDetachedFromWindow() {
        this.isAttached = false;
    }

    /**
     * Unchecked cast to the item type. Because of erasure, a mismatch surfaces as
     * ClassCastException only where the caller uses the result as T.
     */
    public T getData(Object data) {
        return (T) data;
    }
}
