/*
 * Connects an AccountManageBlock to its inflated row. The constructor stores the text view in the
 * block's field and routes taps on the description view to onClickDesc; unbind undoes both. Both
 * lookups are required, so a layout missing either id fails at bind time instead of later.
 */
package com.ss.android.ugc.live.manager.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.widget.RedDotTextView;
import com.ss.android.ugc.livelite.R;

public class AccountManageBlock_ViewBinding<T extends AccountManageBlock> implements Unbinder {
    protected T target;
    private View descView;

    @UiThread
    public AccountManageBlock_ViewBinding(final T target, View view) {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(view, R.id.n4, "field 'textView'", RedDotTextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.n3, "method 'onClickDesc'");
        this.descView = findRequiredView;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a quick double tap opens the account screen only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view2) {
                if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, 10208, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, 10208, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickDesc();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled at the end of unbind, so a second call throws. Each binding must be
        // unbound exactly once.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.textView = null;
        // Clearing the listener releases the anonymous class's captured target, so the block is no
        // longer reachable from the view.
        this.descView.setOnClickListener(null);
        this.descView = null;
        this.target = null;
    }
}
