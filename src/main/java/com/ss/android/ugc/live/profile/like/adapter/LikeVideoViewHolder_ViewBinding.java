/*
 * Wires LikeVideoViewHolder's views from its item view: the constructor looks up each required
 * view, stores it in the holder's fields and routes cover clicks through a debouncing listener to
 * coverClick. unbind reverses all of this. The cover view is kept in its own field so its click
 * listener can still be removed after the holder's fields are cleared.
 */
package com.ss.android.ugc.live.profile.like.adapter;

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
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.livelite.R;

public class LikeVideoViewHolder_ViewBinding<T extends LikeVideoViewHolder> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  private View coverView;

  @UiThread
  public LikeVideoViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the view is absent,
    // so a layout without R.id.rg cannot be bound.
    target.mVideoCoverView = Utils.castView(view = Utils
        .findRequiredView(source, R.id.rg, "field 'mVideoCoverView' and method 'coverClick'"), R.id.rg, "field 'mVideoCoverView'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12889, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12889, new Class[]{View.class}, Void.TYPE);
        } else {
          // coverClick then applies its own 500 ms double-click check as well.
          target.coverClick();
        }

      }
    });
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.il, "field 'mUserAvatar'", VHeadView.class);
    // This id comes from a different R class than the other lookups.
    target.mUserTitleView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mUserTitleView'", TextView.class);
    target.mVideoTitleView = Utils.findRequiredViewAsType(source, R.id.z7, "field 'mVideoTitleView'", TextView.class);
    target.mDiggCount = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mDiggCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mVideoCoverView = null;
    target.mUserAvatar = null;
    target.mUserTitleView = null;
    target.mVideoTitleView = null;
    target.mDiggCount = null;

    // Removing the listener drops the anonymous listener's reference to target.
    coverView.setOnClickListener(null);
    coverView = null;

    this.target = null;
  }
}
