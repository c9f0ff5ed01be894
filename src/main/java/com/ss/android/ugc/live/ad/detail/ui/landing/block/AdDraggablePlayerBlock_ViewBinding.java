/*
 * Binds AdDraggablePlayerBlock's annotated fields and close click handler to views found in the
 * source view, and clears them again on unbind. The constructor looks up the cover, video and
 * loading views by id and casts them to their field types. It then routes clicks on the close view
 * to onCloseClick.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

public class AdDraggablePlayerBlock_ViewBinding<T extends AdDraggablePlayerBlock> implements Unbinder {
    protected T target;
    private View closeView;

    @UiThread
    public AdDraggablePlayerBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name only appears in that error.
        target.coverView = Utils.findRequiredViewAsType(source, R.id.a0z, "field 'coverView'", HSImageView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.a10, "field 'videoView'", FixedTextureView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.a11, "field 'loadingView'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.a12, "method 'onCloseClick'");
        this.closeView = view;
        // DebouncingOnClickListener ignores repeated taps that arrive before the main loop runs
        // again, so one burst of taps closes the player once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5487, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5487, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCloseClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of failing quietly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.coverView = null;
        target.videoView = null;
        target.loadingView = null;
        // Clearing the listener breaks the link from the close view back to the block.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.target = null;
    }
}
