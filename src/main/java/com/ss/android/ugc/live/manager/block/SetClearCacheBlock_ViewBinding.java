/*
 * ButterKnife binder for SetClearCacheBlock. It assigns the title and size labels into the block
 * and attaches a debounced click listener to the row that calls clickClearCache. unbind clears
 * both label fields and the listener, then nulls target, so a second unbind throws.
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

public class SetClearCacheBlock_ViewBinding<T extends SetClearCacheBlock> implements Unbinder {
    protected T target;

    private View clickView;

    @UiThread
    public SetClearCacheBlock_ViewBinding(final T target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.n4, "field 'textView'", TextView.class);
        // Both lookups are required: if a view is missing or has the wrong type, binding fails
        // right here with a message that names the field.
        target.textViewTwo = Utils.findRequiredViewAsType(source, R.id.n7, "field 'textViewTwo'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.n3, "method 'clickClearCache'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the row
        // does not open two confirm dialogs.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10315, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10315, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.clickClearCache();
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

        clickView.setOnClickListener(null);
        // The listener is removed before the reference is dropped, so the row view no longer holds
        // the anonymous listener or, through it, the block.
        clickView = null;

        this.target = null;
    }
}
