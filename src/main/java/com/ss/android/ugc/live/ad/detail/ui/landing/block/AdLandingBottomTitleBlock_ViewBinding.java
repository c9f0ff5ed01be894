/*
 * Looks up AdLandingBottomTitleBlock's title and avatar views by id and assigns them to its
 * fields. unbind clears those fields and its own target reference.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

public class AdLandingBottomTitleBlock_ViewBinding<T extends AdLandingBottomTitleBlock> implements Unbinder {
    protected T target;

    @UiThread
    public AdLandingBottomTitleBlock_ViewBinding(T target, View source) {
        this.target = target;
        // Throws when either id is missing or the view has the wrong type, so both views must
        // exist in the inflated layout.
        target.mBottomTitleView = Utils.findRequiredViewAsType(source, R.id.op, "field 'mBottomTitleView'", TextView.class);
        target.mBottomAvatar = Utils.findRequiredViewAsType(source, R.id.oo, "field 'mBottomAvatar'", HSImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mBottomTitleView = null;
        target.mBottomAvatar = null;
        this.target = null;
    }
}
