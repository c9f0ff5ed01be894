/*
 * Connects CommandRedPacketDialog's package-private view fields and click handlers to the inflated
 * layout. The constructor looks up each view by id, writes it into the dialog, and installs
 * debouncing listeners that call draw or close. unbind reverses this by clearing those fields and
 * listeners. It can succeed only once per binding, because a second call finds dialog null and
 * throws.
 */
package com.ss.android.ugc.share.command;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class CommandRedPacketDialog_ViewBinding<T extends CommandRedPacketDialog> implements Unbinder {
    protected T dialog;
    private View drawView;
    private View closeView;

    @UiThread
    public CommandRedPacketDialog_ViewBinding(final T dialog2, View source) {
        this.dialog = dialog2;
        // Throws if the id is missing from the layout or the view has the wrong type; the message
        // names the field.
        dialog2.commandTv = Utils.findRequiredViewAsType(source, R.id.td, "field 'commandTv'", TextView.class);
        dialog2.imageView = Utils.findRequiredViewAsType(source, R.id.eo, "field 'imageView'", ImageView.class);
        // One lookup serves both the drawTv field and the draw click handler, so the view is found
        // once and then cast.
        View view = Utils.findRequiredView(source, R.id.te, "field 'drawTv' and method 'draw'");
        dialog2.drawTv = Utils.castView(view, R.id.te, "field 'drawTv'", TextView.class);
        this.drawView = view;
        // The debouncing listener drops a click that arrives before the main thread has handled
        // the previous one, so a double tap calls draw once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15886, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15886, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dialog2.draw();
            }
        });
        // The close view is not stored on the dialog. It is kept here only so that unbind can
        // remove its listener.
        View view2 = Utils.findRequiredView(source, R.id.rj, "method 'close'");
        this.closeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15887, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15887, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dialog2.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.dialog;
        if (t == null) {
            // Guards against a second unbind, whose listener fields would already be null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.commandTv = null;
        t.imageView = null;
        t.drawTv = null;
        // Removing the listeners drops the references to dialog2 that the anonymous listeners
        // hold.
        this.drawView.setOnClickListener(null);
        this.drawView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.dialog = null;
    }
}
