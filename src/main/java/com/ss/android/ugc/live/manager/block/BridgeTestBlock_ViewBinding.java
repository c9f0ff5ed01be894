/*
 * Connects a BridgeTestBlock to its row. It stores the label view in the block's textView field
 * and routes taps on the description view to onClickDesc; unbind reverses both. The required
 * lookups fail immediately if the layout lacks either id.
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

public class BridgeTestBlock_ViewBinding<T extends BridgeTestBlock> implements Unbinder {
    protected T target;
    private View descView;

    @UiThread
    public BridgeTestBlock_ViewBinding(final T target, View view) {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(view, R.id.n4, "field 'textView'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.n3, "method 'onClickDesc'");
        this.descView = findRequiredView;
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // handled, so one quick double tap opens one browser page.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view2) {
                if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, 10214, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, 10214, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickDesc();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A repeated unbind throws, because target is cleared at the end of the first call.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.textView = null;
        // Removing the listener frees the captured target along with the view reference.
        this.descView.setOnClickListener(null);
        this.descView = null;
        this.target = null;
    }
}
