/*
 * Binds NotificationFeedFragment's list, refresh layout and push-permission view, and routes the
 * back view's debounced clicks to onBackClick. The back view is kept only so unbind can remove its
 * listener; unbind clears every reference and throws if called a second time.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class NotificationFeedFragment_ViewBinding<T extends NotificationFeedFragment> implements Unbinder {
    protected T fragment;
    private View backClickTarget;

    @UiThread
    public NotificationFeedFragment_ViewBinding(final T target, View source) {
        this.fragment = target;
        // Each lookup throws IllegalStateException naming the field if its id is absent from the
        // inflated layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a28, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a26, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.perOpenView = Utils.findRequiredViewAsType(source, R.id.a29, "field 'perOpenView'", NoticePushPerOpenView.class);
        View view = Utils.findRequiredView(source, R.id.hx, "method 'onBackClick'");
        this.backClickTarget = view;
        view.setOnClickListener(new  DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 11349, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 11349, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Calls onBackClick only when no patch takes the call.
                    target.onBackClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.perOpenView = null;
        // Detaching the listener stops the captured target from being called after unbind.
        this.backClickTarget.setOnClickListener(null);
        this.backClickTarget = null;
        this.fragment = null;
    }
}
