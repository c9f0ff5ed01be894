/*
 * ButterKnife binding for ShareVigoLiteBlock, built the same way as the language block's binding.
 * The constructor fills the label field, finds the tappable row and attaches a click forwarder to
 * onClickDesc. unbind clears the field, the listener and both references. unbind is valid once per
 * binding; the next call throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class ShareVigoLiteBlock_ViewBinding<T extends ShareVigoLiteBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared by unbind, which also uses it to detect a repeated call.
     */
    protected T target;
    private View descView;

    public ShareVigoLiteBlock_ViewBinding(final T target, View source) {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(source, R.id.l1, "field 'textView'", TextView.class);
        // Fails at bind time if the layout lacks this id; the string names the method in that
        // error.
        descView = Utils.findRequiredView(source, R.id.l0, "method 'onClickDesc'");
        // Clicks pass through ButterKnife's debouncing listener before onClickDesc runs.
        descView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10334, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10334, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickDesc();
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10333, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10333, new Class[0], Void.TYPE);
            return;
        }
        T target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target2.textView = null;
            // Detaching the listener stops the row from calling into a block that has been
            // unbound.
            descView.setOnClickListener(null);
            descView = null;
            this.target = null;
        }
    }
}
