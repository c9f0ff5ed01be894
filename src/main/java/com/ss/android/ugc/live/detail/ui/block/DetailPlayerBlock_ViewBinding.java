/*
 * Fills the player block's cover, video surface, loading view, container and pause icon from the
 * inflated layout, and nulls them on unbind.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

public class DetailPlayerBlock_ViewBinding<T extends DetailPlayerBlock> implements Unbinder {
    protected T target;

    @UiThread
    public DetailPlayerBlock_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if its view is missing; the two typed lookups also check the view's
        // class.
        target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mVideoCover'", HSImageView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.rh, "field 'mVideoView'", FixedTextureView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.kb, "field 'mLoadingView'");
        target.playerContainer = Utils.findRequiredView(source, R.id.rf, "field 'playerContainer'");
        target.pauseIcon = Utils.findRequiredView(source, R.id.ri, "field 'pauseIcon'");
    }

    @CallSuper
    public void unbind() {
        DetailPlayerBlock target = this.target;
        // Unbinding twice throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mVideoCover = null;
            target.mVideoView = null;
            target.mLoadingView = null;
            target.playerContainer = null;
            target.pauseIcon = null;
            this.target = null;
        }
    }
}
