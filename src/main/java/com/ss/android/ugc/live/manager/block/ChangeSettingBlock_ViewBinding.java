/*
 * Binds a ChangeSettingBlock to its views. It fills the desc frame and routes its clicks to
 * onClickDesc through a debounced listener, then fills the text view. The binder is generic over
 * subclasses of the block, and unbind is marked CallSuper, so a subclass binder that overrides it
 * must still run this cleanup. After unbind the target and the listener are released, and a second
 * call throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class ChangeSettingBlock_ViewBinding<T extends ChangeSettingBlock> implements Unbinder {

    protected T target;
    /**
     * This is kept apart from target.desc so the click listener can still be removed after that
     * field on the target is nulled.
     */
    private View descView;

    @UiThread
    public ChangeSettingBlock_ViewBinding(final T target, View view) {
        this.target = target;
        View findRequiredView = Utils.findRequiredView(view, R.id.n3, "field 'desc' and method 'onClickDesc'");
        target.desc = Utils.castView(findRequiredView, R.id.n3, "field 'desc'", FrameLayout.class);
        this.descView = findRequiredView;
        // DebouncingOnClickListener ignores a click that closely follows a previous one, so a
        // burst of taps triggers onClickDesc only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10235, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10235, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClickDesc();
            }
        });
        // The text view is bound only as a field and gets no listener, so unbind has nothing to
        // detach for it.
        target.textView = Utils.findRequiredViewAsType(view, R.id.n4, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.desc = null;
        t.textView = null;
        // The listener is removed before descView is nulled. In the reverse order, the reference
        // needed to detach it would already be gone.
        this.descView.setOnClickListener(null);
        this.descView = null;
        this.target = null;
    }
}
