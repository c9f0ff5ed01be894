/*
 * Binds a gossip video item's text view and cover list onto the holder, on top of the base
 * holder's bindings, and clears both fields again when unbound.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class GossipVideoViewHolder_ViewBinding<T extends GossipVideoViewHolder> extends BaseGossipViewHolder_ViewBinding<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public GossipVideoViewHolder_ViewBinding(T target, View source) {
    super(target, source);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.a8u, "field 'contentView'", AutoRTLTextView.class);
    target.mCoverList = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mCoverList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // When PatchProxy reports a replacement for this method, the call goes to it and the body
    // below is skipped.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9424, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9424, new Class[0], Void.TYPE);
      return;
    }

    // The target is read into a local before super.unbind() runs, so these two subclass fields can
    // still be cleared after the base class has done its part.
    GossipVideoViewHolder target = (GossipVideoViewHolder) this.target;

    super.unbind();

    target.contentView = null;
    target.mCoverList = null;

  }
}
