/*
 * Connects a GoRedpacketDialog to its confirm and close views. It looks up the views with ids sm
 * and rj in source and routes their debounced clicks to onConfirmClick and onCloseClick. The two
 * view fields and the target are shared by the constructor and unbind: the constructor fills them,
 * and unbind clears the listeners and nulls the fields. Calling unbind a second time throws
 * because target is already null.
 */
package com.ss.android.ugc.live.polaris.popup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public final class GoRedpacketDialog_ViewBinding implements Unbinder {
    private GoRedpacketDialog target;

    private View confirmView;

    private View closeView;

    @UiThread
    public GoRedpacketDialog_ViewBinding(GoRedpacketDialog target, View source) {
        this.target = target;

        View view;
        // If the layout lacks a view with this id, findRequiredView throws, and the message names
        // the handler that could not be bound.
        view = Utils.findRequiredView(source, R.id.sm, "method 'onConfirmClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View clickedView) {
                // PatchProxy can supply a replacement for this click handler. When it does,
                // accessDispatch runs the replacement instead of onConfirmClick.
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 12441, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 12441, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onConfirmClick(clickedView);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.rj, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View clickedView) {
                // This is the same dispatch check as the confirm handler, keyed by its own number
                // so each handler can be replaced separately.
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false,
                        12442, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 12442, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCloseClick(clickedView);
                }
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran. Continuing would dereference the nulled view
        // fields.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;

        this.target = null;
    }
}
