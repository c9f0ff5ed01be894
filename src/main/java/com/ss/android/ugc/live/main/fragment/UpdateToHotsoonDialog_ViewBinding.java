/*
 * Binds the dialog's views and click handlers from a source view, and undoes that binding. The
 * constructor looks up each required view, stores it on the target, and attaches debounced
 * listeners that forward clicks to the target's handlers unless a patch takes over. unbind clears
 * those fields and listeners and may run only once.
 */
package com.ss.android.ugc.live.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public final class UpdateToHotsoonDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private UpdateToHotsoonDialog target;
    private View confirmView;
    private View closeView;

    @UiThread
    public UpdateToHotsoonDialog_ViewBinding(final UpdateToHotsoonDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing. The description string names the field and the method in
        // that error.
        view = Utils.findRequiredView(source, R.id.rw, "field 'confirmText' and method 'onConfirmClick'");
        target.confirmText = Utils.castView(view, R.id.rw, "field 'confirmText'", TextView.class);
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                // When PatchProxy reports a patch for this handler, the click is dispatched to the
                // patch and the target's own handler is skipped.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8535, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8535, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onConfirmClick(v);
                }
            }
        });
        // The title is bound only as a field and gets no click listener.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qt, "method 'onCloseClick'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8536, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8536, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCloseClick(v);
                }
            }
        });
    }

    @Override
    public void unbind() {
        UpdateToHotsoonDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.confirmText = null;
            target.titleText = null;
            // The listeners are removed so the views stop holding the anonymous handlers, which
            // capture the target.
            confirmView.setOnClickListener(null);
            confirmView = null;
            closeView.setOnClickListener(null);
            closeView = null;
        }
    }
}
