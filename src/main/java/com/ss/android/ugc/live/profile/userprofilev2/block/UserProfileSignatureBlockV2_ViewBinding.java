/*
 * ButterKnife binding that assigns the signature text view from the inflated layout to the block's
 * field and clears it on unbind.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.profile.userprofilev2.widget.ExpandOrCloseTextView;
import com.ss.android.ugc.livelite.R;

public class UserProfileSignatureBlockV2_ViewBinding<T extends UserProfileSignatureBlockV2> implements Unbinder {
    protected T target;

    @UiThread
    public UserProfileSignatureBlockV2_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not an ExpandOrCloseTextView.
        target.mUserSignature = Utils.findRequiredViewAsType(source, R.id.ah5, "field 'mUserSignature'", ExpandOrCloseTextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mUserSignature = null;

        this.target = null;
    }
}
