/*
 * Generated-style binder for HashTagToolbarBlock: the constructor looks up shareView, title and
 * titleBar by id in the source view and fails if any is missing. It wires the back view to
 * target.onBack through a debouncing click listener, and reads the min dimension in pixels. unbind
 * clears those fields and the listener; a second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class HashTagToolbarBlock_ViewBinding<T extends HashTagToolbarBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;
    private View backView;

    public HashTagToolbarBlock_ViewBinding(final T target, View source) {
        this.target = target;
        target.shareView = Utils.findRequiredView(source, R.id.uf, "field 'shareView'");
        target.title = Utils.findRequiredViewAsType(source, R.id.ao, "field 'title'", TextView.class);
        target.titleBar = Utils.findRequiredView(source, R.id.fe, "field 'titleBar'");
        this.backView = Utils.findRequiredView(source, R.id.h0, "method 'onBack'");
        // DebouncingOnClickListener drops rapid repeated clicks, so onBack is not run twice for a
        // double tap.
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9634, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 9634, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onBack();
            }
        });
        // Same pixel size the block's @BindDimen field declares, used as the collapsed title bar
        // height.
        target.min = source.getResources().getDimensionPixelSize(R.dimen.ik);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9633, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9633, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.shareView = null;
            target.title = null;
            target.titleBar = null;
            // The listener is removed before the reference is dropped so the view no longer holds
            // the target.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.target = null;
        }
    }
}
