/*
 * Looks up the six views of a recommended-user row by id and assigns them to the holder's fields.
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong type. unbind
 * clears every field and then the holder reference.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.livelite.R;

public class FollowRecUserViewHolder_ViewBinding<T extends FollowRecUserViewHolder> implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Kept until unbind and null afterwards, which marks the binding as cleared.
   */
  protected T target;

  public FollowRecUserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", LiveHeadView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.gj, "field 'mNickName'", TextView.class);
    target.mSignatureOrNick = Utils.findRequiredViewAsType(source, R.id.wj, "field 'mSignatureOrNick'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.wg, "field 'mFollow'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.lo, "field 'mProgressBar'", ProgressBar.class);
    target.mPlatFormIcom = Utils.findRequiredViewAsType(source, R.id.wi, "field 'mPlatFormIcom'", ImageView.class);
  }

  @Override
  public void unbind() {
    // When PatchProxy reports a replacement for this method, the call goes to it and the body
    // below is skipped.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9511, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9511, new Class[0], Void.TYPE);
      return;
    }

    T target = this.target;
    // A second unbind throws instead of clearing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarView = null;
    target.mNickName = null;
    target.mSignatureOrNick = null;
    target.mFollow = null;
    target.mProgressBar = null;
    target.mPlatFormIcom = null;

    // Releases the holder, so this binding no longer keeps it reachable, and makes any later
    // unbind fail the check above.
    this.target = null;
  }
}
