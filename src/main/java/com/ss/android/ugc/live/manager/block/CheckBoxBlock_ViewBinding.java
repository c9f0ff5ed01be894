/*
 * Binds a CheckBoxBlock, or any subclass of it, to its views. The constructor stores a required
 * view as the target's switcher and sends its debounced clicks to onSwitcherClick. unbind nulls
 * that field, removes the listener through the binder's own copy of the view, and releases the
 * target. Because unbind is marked CallSuper, an overriding subclass binder must call it, and any
 * unbind after the first throws.
 */
package com.ss.android.ugc.live.manager.block;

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

public class CheckBoxBlock_ViewBinding<T extends CheckBoxBlock> implements Unbinder {
    /**
     * This is null after unbind; the next unbind checks it and throws.
     */
    protected T target;
    private View switcherView;

    @UiThread
    public CheckBoxBlock_ViewBinding(final T target, View view) {
        this.target = target;
        // This throws with the description if the id is missing, so the block never runs with the
        // switcher unset.
        View findRequiredView = Utils.findRequiredView(view, R.id.f7, "field 'switcher' and method 'onSwitcherClick'");
        target.switcher = Utils.castView(findRequiredView, R.id.f7, "field 'switcher'", CheckedTextView.class);
        this.switcherView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // A patch installed through PatchProxy takes the click instead, and
                // onSwitcherClick is then not called.
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10242, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10242, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onSwitcherClick();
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
        t.switcher = null;
        // This runs after t.switcher is cleared, and it relies on switcherView still holding the
        // same view.
        this.switcherView.setOnClickListener(null);
        this.switcherView = null;
        this.target = null;
    }
}
