/*
 * Binds MyProfileDownloadBlock's views. The constructor looks up each required view by id, stores
 * it in the block's fields, and attaches debounced click listeners: the remove view calls
 * onRemoveClick and the action view calls onActionClick. unbind clears those fields and listeners
 * and drops the target, so a second call throws.
 */
package com.ss.android.ugc.live.profile.myproflie.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

public class MyProfileDownloadBlock_ViewBinding<T extends MyProfileDownloadBlock> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Both clickable views are kept here so unbind can remove their listeners, including the
     * action view, which has no field on the block.
     */
    private View removeClickView;
    private View actionClickView;

    @UiThread
    public MyProfileDownloadBlock_ViewBinding(final T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails when the view is missing or of the wrong type; the
        // quoted text names the field in that error.
        target.iconView = Utils.findRequiredViewAsType(source, R.id.a53, "field 'iconView'", HSImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.a5_, "field 'titleView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.a54, "field 'removeView' and method 'onRemoveClick'");
        target.removeView = view;
        this.removeClickView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before doClick forwards them to
        // the block.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12935, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12935, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onRemoveClick();
                }
            }
        });
        target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.a56, "field 'downloadProgress'", ProgressBar.class);
        target.openIconView = Utils.findRequiredViewAsType(source, R.id.a58, "field 'openIconView'", ImageView.class);
        target.openTextView = Utils.findRequiredViewAsType(source, R.id.a59, "field 'openTextView'", TextView.class);
        target.redPointView = Utils.findRequiredView(source, R.id.a5a, "field 'redPointView'");

        // The same local variable is reused for the action view, which is only wired for its click
        // and stored in no block field.
        view = Utils.findRequiredView(source, R.id.a55, "method 'onActionClick'");
        this.actionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12936, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12936, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onActionClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.iconView = null;
            target.titleView = null;
            target.removeView = null;
            target.downloadProgress = null;
            target.openIconView = null;
            target.openTextView = null;
            target.redPointView = null;

            // Removing the listeners stops the views from calling back into the block after it has
            // been released.
            this.removeClickView.setOnClickListener(null);
            this.removeClickView = null;

            this.actionClickView.setOnClickListener(null);
            this.actionClickView = null;

            this.target = null;
        }
    }
}
