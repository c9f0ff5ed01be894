/*
 * Connects PublishVideoViewHolderV2's fields to views in an item layout and routes a cover tap to
 * its coverClick method. The constructor looks up the cover, pin and like-count views and keeps
 * the cover so unbind can detach its listener. unbind nulls every bound field and may run only
 * once.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class PublishVideoViewHolderV2_ViewBinding<T extends PublishVideoViewHolderV2> implements Unbinder {
    private View coverView;
    /**
     * Holder whose fields are filled here; set to null by unbind, which marks the bindings as
     * cleared.
     */
    protected T target;

    @UiThread
    public PublishVideoViewHolderV2_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws if the layout lacks the view; the same view serves as both the
        // bound field and the click source.
        View coverClick = Utils.findRequiredView(source, R.id.rg, "field 'mVideoCoverView' and method 'coverClick'");
        target.mVideoCoverView = Utils.castView(coverClick, R.id.rg, "field 'mVideoCoverView'", ImageView.class);
        this.coverView = coverClick;
        // DebouncingOnClickListener suppresses rapid repeat clicks before doClick forwards to
        // coverClick, on top of the check inside coverClick.
        coverClick.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 12966, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 12966, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.coverClick();
                }
            }
        });
        target.mPinView = Utils.findRequiredView(source, R.id.aia, "field 'mPinView'");
        target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.aib, "field 'mLikeCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mVideoCoverView = null;
        target.mPinView = null;
        target.mLikeCount = null;
        // Removing the listener drops the cover view's reference, through the listener, to the
        // holder.
        this.coverView.setOnClickListener(null);
        this.coverView = null;
        this.target = null;
    }
}
