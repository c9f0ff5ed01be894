/*
 * Wires a SetIdBlock to its layout. The constructor fills the block's two TextView fields by id,
 * type-checking each, and makes a separate container view forward debounced clicks to onClickDesc.
 * unbind reverses this and nulls target, so a second unbind throws IllegalStateException.
 */
package com.ss.android.ugc.live.manager.block;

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

public class SetIdBlock_ViewBinding<T extends SetIdBlock> implements Unbinder {
    protected T target;

    private View descView;


    @UiThread
    public SetIdBlock_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view is not a TextView, rather than leaving the field null.
        target.textView = Utils.findRequiredViewAsType(source, R.id.n4, "field 'textView'", TextView.class);
        target.textViewTwo = Utils.findRequiredViewAsType(source, R.id.n7, "field 'textViewTwo'", TextView.class);

        this.descView = Utils.findRequiredView(source, R.id.n3, "method 'onClickDesc'");
        this.descView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10334, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10334, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickDesc();
                }
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;
        target.textViewTwo = null;

        // Removing the listener breaks the link from the view back to the block, so the view no
        // longer keeps the block reachable.
        this.descView.setOnClickListener(null);
        this.descView = null;

        this.target = null;
    }
}
