/*
 * Generated ButterKnife binder for FindByContactsBlock, in which one view is both the switchView
 * field and the click target for resetStatus. The constructor looks that view up once and casts it
 * for the field. It keeps the uncast view so unbind can detach the listener and clear both
 * references; a second unbind throws.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class FindByContactsBlock_ViewBinding<T extends FindByContactsBlock> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can remove the listener; the block's field points at the same view.
     */
    private View switchView;

    @UiThread
    public FindByContactsBlock_ViewBinding(final T t, View view) {
        this.target = t;
        // The description names both uses, so an error for a missing id mentions the field and the
        // method together.
        View findRequiredView = Utils.findRequiredView(view, R.id.j4, "field 'switchView' and method 'resetStatus'");
        // castView throws if the found view is not a CheckedTextView.
        t.switchView = Utils.castView(findRequiredView, R.id.j4, "field 'switchView'", CheckedTextView.class);
        this.switchView = findRequiredView;
        // A tap that lands before the previous tap's reset is posted is dropped, so a very fast
        // double tap toggles and sends only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10472, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10472, new Class[]{View.class}, Void.TYPE);
                } else {
                    t.resetStatus();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Calling unbind twice throws rather than doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.switchView = null;
        // Clears the listener, which captures the block, before the view reference is dropped.
        this.switchView.setOnClickListener(null);
        this.switchView = null;
        this.target = null;
    }
}
