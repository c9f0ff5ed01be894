/*
 * Binds the signature block's two text views by id and clears them in unbind. Each lookup throws
 * when the view is missing or is not a TextView. Because unbind nulls target last, a second call
 * throws instead of clearing again.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class UserProfileUserSignatureBlock_ViewBinding<T extends UserProfileUserSignatureBlock> implements Unbinder {
  protected T target;

  @UiThread
  public UserProfileUserSignatureBlock_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommonFollowTv = Utils.findRequiredViewAsType(source, R.id.ahd, "field 'mCommonFollowTv'", TextView.class);
    target.mUserSignature = Utils.findRequiredViewAsType(source, R.id.ahc, "field 'mUserSignature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommonFollowTv = null;
    target.mUserSignature = null;

    this.target = null;
  }
}
