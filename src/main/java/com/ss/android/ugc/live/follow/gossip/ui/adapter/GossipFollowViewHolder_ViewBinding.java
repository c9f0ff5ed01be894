/*
 * Binds GossipFollowViewHolder's sentence view and cover grid from the inflated layout after the
 * base binding, and unbind clears both. Unlike the comment bindings, it attaches no click
 * listeners, because the grid's clicks come from the adapter set in bind.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class GossipFollowViewHolder_ViewBinding<T extends GossipFollowViewHolder> extends BaseGossipViewHolder_ViewBinding<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public GossipFollowViewHolder_ViewBinding(T target, View source) {
    super(target, source);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.a8u, "field 'contentView'", AutoRTLTextView.class);
    target.mCoverList = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mCoverList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9420, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9420, new Class[0], void.class);
      return;
    }
    // Captured before super.unbind() so the two fields are cleared on this reference.
    GossipFollowViewHolder target = (GossipFollowViewHolder) this.target;
    super.unbind();
    target.contentView = null;
    target.mCoverList = null;
  }
}
