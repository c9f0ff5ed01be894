/*
 * Connects a MusicUnionFeedViewHolder's view fields to the views in its item layout and routes
 * cover clicks to coverClick. The constructor looks up each required view and fails if one is
 * absent. unbind reverses all of this: it clears the fields, removes the click listener and drops
 * the target. It can succeed only once per binding.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class MusicUnionFeedViewHolder_ViewBinding<T extends MusicUnionFeedViewHolder> implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  protected T target;
  
  /**
   * Kept separately so that unbind can still remove the listener after the target's cover field
   * has been cleared.
   */
  private View coverView;

  public MusicUnionFeedViewHolder_ViewBinding(final T target, View source) {
    this.target = target;
    
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in the error.
    target.mVideoCoverView = Utils.castView(Utils.findRequiredView(source, R.id.os, "field 'mVideoCoverView' and method 'coverClick'"), R.id.os, "field 'mVideoCoverView'", ImageView.class);
    coverView = (View)target.mVideoCoverView;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one's
    // posted reset has run. doClick then forwards to coverClick unless PatchProxy diverts it.
    coverView.setOnClickListener(new DebouncingOnClickListener() {
    
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9551, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 9551, new Class[]{View.class}, Void.TYPE);
        } else  {
          target.coverClick();
        }
      }
      
      });
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.ha, "field 'mUserAvatar'", ImageView.class);
    target.mUserTitleView = Utils.findRequiredViewAsType(source, R.id.ao, "field 'mUserTitleView'", TextView.class);
    target.mVideoTitleView = Utils.findRequiredViewAsType(source, R.id.vw, "field 'mVideoTitleView'", TextView.class);
    target.orderTypeView = Utils.findRequiredViewAsType(source, R.id.wc, "field 'orderTypeView'", TextView.class);
  }

  @Override
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9550, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9550, new Class[0], Void.TYPE);
      return;
    }
    // The target is read into a local first because this.target is nulled last. A second unbind
    // therefore finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mVideoCoverView = null;
    target.mUserAvatar = null;
    target.mUserTitleView = null;
    target.mVideoTitleView = null;
    target.orderTypeView = null;

    coverView.setOnClickListener(null);
    coverView = null;

    this.target = null;
  }
}
