/*
 * Binds the operate icon to DetailOperateBlock.imageView and sends its clicks to onOperateClick,
 * then clears both on unbind.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

public class DetailOperateBlock_ViewBinding<T extends DetailOperateBlock> implements Unbinder {
    protected T target;
    private View sourceView;

    @UiThread
    public DetailOperateBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // Throws if the view is missing; the message names the field and method that need it.
        View view = Utils.findRequiredView(source, R.id.eo, "field 'imageView' and method 'onOperateClick'");
        target.imageView = Utils.castView(view, R.id.eo, "field 'imageView'", HSImageView.class);
        // Kept so unbind can remove the click listener from the same view.
        sourceView = view;
        // ButterKnife's debouncing listener filters clicks first; onOperateClick then applies its
        // own repeat-tap check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 8011, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 8011, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onOperateClick();
                }
            }
        });
    }

    @CallSuper
    public void unbind() {
        DetailOperateBlock target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.imageView = null;
            // Removing the listener stops the view from calling back into a block that has been
            // unbound.
            this.sourceView.setOnClickListener(null);
            this.sourceView = null;
            this.target = null;
        }
    }
}
