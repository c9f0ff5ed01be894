/*
 * Connects CommandShareDialog's view fields and its three click handlers to the inflated layout.
 * The constructor finds each view by id, stores the three text and layout fields on the dialog,
 * and attaches debouncing listeners that forward to dialogClick, onShare and tryCancel. unbind
 * clears the dialog fields, removes the listeners and drops its own references. A second unbind
 * throws because dialog is already null.
 */
package com.ss.android.ugc.share.command;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class CommandShareDialog_ViewBinding<T extends CommandShareDialog> implements Unbinder {
    protected T dialog;
    private View dialogLayoutView;
    private View shareView;
    private View cancelView;

    @UiThread
    public CommandShareDialog_ViewBinding(final T dialog2, View source) {
        this.dialog = dialog2;
        // Each required lookup throws if the id is absent or the view has the wrong type, naming
        // the field in the message.
        dialog2.commandView = Utils.findRequiredViewAsType(source, R.id.td, "field 'commandView'", TextView.class);
        dialog2.infoView = Utils.findRequiredViewAsType(source, R.id.th, "field 'infoView'", TextView.class);
        // The panel is both the dialogLayout field and the dialogClick target, so the view is
        // found once and reused for both.
        View view = Utils.findRequiredView(source, R.id.tg, "field 'dialogLayout' and method 'dialogClick'");
        dialog2.dialogLayout = view;
        this.dialogLayoutView = view;
        // Debouncing ignores a click that comes before the previous one has been handled on the
        // main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15894, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15894, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dialog2.dialogClick();
            }
        });
        // The share and cancel views are held only here, not on the dialog, so that unbind can
        // detach their listeners.
        View view2 = Utils.findRequiredView(source, R.id.ti, "method 'onShare'");
        this.shareView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15895, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15895, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dialog2.onShare();
            }
        });
        // Cancel forwards to tryCancel, which logs an event only for media and user shares.
        View view3 = Utils.findRequiredView(source, R.id.ju, "method 'tryCancel'");
        this.cancelView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15896, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15896, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dialog2.tryCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.dialog;
        // Guards against a repeated unbind, whose view references would already be null.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.commandView = null;
        t.infoView = null;
        t.dialogLayout = null;
        // Removing the listeners breaks the references from the views back to dialog2, so the
        // fragment can be released.
        this.dialogLayoutView.setOnClickListener(null);
        this.dialogLayoutView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.dialog = null;
    }
}
