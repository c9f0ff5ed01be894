/*
 * ButterKnife binding that looks up the location row and its text view in the inflated view,
 * assigns them to the block's fields, and clears them again on unbind.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class UserProfileLocationBlockV2_ViewBinding<T extends UserProfileLocationBlockV2> implements Unbinder {
    protected T target;

    @UiThread
    public UserProfileLocationBlockV2_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
        // so a layout mismatch fails at bind time rather than later.
        target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.agp, "field 'mLocationLayout'", LinearLayout.class);
        target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.agq, "field 'mLocationTextView'", TextView.class);

    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails loudly because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLocationLayout = null;
        target.mLocationTextView = null;

        this.target = null;
    }
}
