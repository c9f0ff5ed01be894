/*
 * Connects a SetFeedBackBlock to its inflated layout. The constructor looks up a RedDotTextView
 * for the block's textView field and a second view whose clicks call the block's onClickDesc, and
 * unbind undoes both. The constructor must run after the layout exists. unbind may run only once,
 * because it clears target and a second call throws.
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

public class SetFeedBackBlock_ViewBinding<T extends SetFeedBackBlock> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the click listener from the same view it was set on.
     */
    private View descView;


    @UiThread
    public SetFeedBackBlock_ViewBinding(final T target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.n4, "field 'textView'", RedDotTextView.class);

        this.descView = Utils.findRequiredView(source, R.id.n3, "method 'onClickDesc'");
        this.descView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // Robust hot-patch hook: when a patch is loaded for this handler, accessDispatch
                // runs it instead of forwarding the click.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10330, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10330, new Class[]{View.class}, Void.TYPE);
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
