/*
 * Assigns EmptyFragment's textView from an inflated view and later releases it. The constructor
 * does the binding, and unbind undoes it exactly once.
 */
package com.ss.android.ugc.live.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class EmptyFragment_ViewBinding<T extends EmptyFragment> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public EmptyFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType raises an exception when R.id.aj is absent or is not a TextView,
        // so the field is never silently left null here.
        target.textView = Utils.findRequiredViewAsType(source, R.id.aj, "field \'textView\'", TextView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9734, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9734, new Class[0], Void.TYPE);
        } else {
            T target = this.target;
            // A second unbind finds target already cleared and throws instead of doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.textView = null;
                this.target = null;
            }
        }
    }
}
