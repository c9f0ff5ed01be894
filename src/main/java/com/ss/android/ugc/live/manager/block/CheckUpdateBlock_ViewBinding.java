/*
 * Binds a CheckUpdateBlock to its views. It fills the left and right text fields and attaches a
 * debounced click listener that calls onClickDesc on a third view. That view gets no field on the
 * block, so the binder's descView is the only reference through which unbind can remove the
 * listener. unbind clears both text fields, detaches the listener and releases the target, and a
 * second call throws.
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

public class CheckUpdateBlock_ViewBinding<T extends CheckUpdateBlock> implements Unbinder {

    protected T target;
    private View descView;

    @UiThread
    public CheckUpdateBlock_ViewBinding(final T target, View view) {
        this.target = target;
        // findRequiredViewAsType both looks up the view and checks that it is a TextView, failing
        // with the given description if either step fails.
        target.leftTextView = Utils.findRequiredViewAsType(view, R.id.n4, "field 'leftTextView'", TextView.class);
        target.rightTextView = Utils.findRequiredViewAsType(view, R.id.n7, "field 'rightTextView'", TextView.class);
        // The description names only a method, because this view is bound just for its click and
        // is not stored on the target.
        View findRequiredView = Utils.findRequiredView(view, R.id.n3, "method 'onClickDesc'");
        this.descView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // If PatchProxy reports a replacement, it receives the clicked view, and
                // onClickDesc is not called.
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10249, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10249, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClickDesc();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.leftTextView = null;
        t.rightTextView = null;
        // The listener is removed after the text fields are cleared, using the binder's own
        // descView reference.
        this.descView.setOnClickListener(null);
        this.descView = null;
        this.target = null;
    }
}
