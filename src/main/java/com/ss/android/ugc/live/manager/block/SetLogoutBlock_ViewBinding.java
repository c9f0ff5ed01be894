/*
 * Binds a SetLogoutBlock to its layout, where one view serves as both the textView field and the
 * click target. The constructor looks that view up once, type-checks it as a TextView and attaches
 * a debounced listener that calls onClickDesc. unbind clears the field and listener and then
 * target, so a repeated unbind throws.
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

public class SetLogoutBlock_ViewBinding<T extends SetLogoutBlock> implements Unbinder {
    protected T target;

    private View descView;


    @UiThread
    public SetLogoutBlock_ViewBinding(final T target, View source) {
        this.target = target;

        // A single lookup covers both uses, so if the id is absent the error text names both the
        // field and the method.
        View view = Utils.findRequiredView(source, R.id.n4, "field 'textView' and method 'onClickDesc'");
        target.textView = Utils.castView(view, R.id.n4, "field 'textView'", TextView.class);
        // descView and textView refer to the same view; descView is kept only so unbind can remove
        // the listener.
        this.descView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10346, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10346, new Class[]{View.class}, Void.TYPE);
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

        this.descView.setOnClickListener(null);
        this.descView = null;

        this.target = null;
    }
}
