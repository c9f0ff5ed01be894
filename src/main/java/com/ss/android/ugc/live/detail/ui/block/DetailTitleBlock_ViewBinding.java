/*
 * Connects DetailTitleBlock's two views and click handlers to the inflated layout, and later
 * disconnects them. The constructor looks up each required view, stores it on the target and in
 * its own field, and attaches a debouncing click listener that forwards to the target's handler.
 * unbind reverses this for one binding, and a second call fails.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class DetailTitleBlock_ViewBinding<T extends DetailTitleBlock> implements Unbinder {
    protected T target;
    private View backViewRef;
    private View reportViewRef;

    @UiThread
    public DetailTitleBlock_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in the error.
        view = Utils.findRequiredView(source, R.id.rj, "field 'backView' and method 'onCloseClick'");
        target.backView = view;
        backViewRef = view;
        // A debouncing listener ignores rapid repeat clicks, so the close handler is not run twice
        // by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 8270, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 8270, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb, "field 'reportView' and method 'onShareClick'");
        target.reportView = view;
        reportViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 8271, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 8271, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onShareClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target at the end makes a second unbind throw rather than act on null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backView = null;
        target.reportView = null;

        // The listeners hold the target, so they are removed before the view references are
        // dropped.
        backViewRef.setOnClickListener(null);
        backViewRef = null;
        reportViewRef.setOnClickListener(null);
        reportViewRef = null;

        this.target = null;
    }
}
