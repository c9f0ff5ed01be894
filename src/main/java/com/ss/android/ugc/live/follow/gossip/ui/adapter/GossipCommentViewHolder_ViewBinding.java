/*
 * Wires a GossipCommentViewHolder to its inflated layout. The constructor runs the base binding
 * first, then finds the sentence, comment and cover views inside source, stores them on the
 * holder, and attaches click listeners that forward to the holder's onCommentContentClick and
 * onCoverClick. unbind undoes this: it nulls the holder's fields and detaches both listeners. It
 * must follow a completed constructor, because it dereferences the views the constructor kept.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class GossipCommentViewHolder_ViewBinding<T extends GossipCommentViewHolder> extends BaseGossipViewHolder_ViewBinding<T> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Kept so unbind can detach the listener from this view, which is also the holder's
   * commentContent.
   */
  private View commentContentView;
  private View coverViewTarget;

  public GossipCommentViewHolder_ViewBinding(final T holder, View source) {
    super(holder, source);
    holder.contentView = Utils.findRequiredViewAsType(source, R.id.a8u, "field 'contentView'", AutoRTLTextView.class);
    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without this
    // view cannot be bound at all. The message names both the field and the click method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.o8, "field 'commentContent' and method 'onCommentContentClick'");
    holder.commentContent = Utils.castView(view, R.id.o8, "field 'commentContent'", TextView.class);
    commentContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // When PatchProxy reports support for this method, the call is dispatched to it and the
        // holder's handler is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9409, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9409, new Class[]{View.class}, void.class);
          return;
        }
        holder.onCommentContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.e5, "field 'coverView' and method 'onCoverClick'");
    holder.coverView = Utils.castView(view, R.id.e5, "field 'coverView'", ImageView.class);
    // Kept for unbind, like commentContentView, since the cover is also a click target.
    coverViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9410, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9410, new Class[]{View.class}, void.class);
          return;
        }
        holder.onCoverClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9408, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9408, new Class[0], void.class);
      return;
    }
    // The holder is taken from target before super.unbind() runs, so the clearing below works on a
    // local reference whatever the base cleanup does to target.
    GossipCommentViewHolder holder = (GossipCommentViewHolder) this.target;
    super.unbind();
    holder.contentView = null;
    holder.commentContent = null;
    holder.coverView = null;
    this.commentContentView.setOnClickListener(null);
    this.commentContentView = null;
    this.coverViewTarget.setOnClickListener(null);
    this.coverViewTarget = null;
  }
}
