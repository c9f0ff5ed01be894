/*
 * Binds a GossipDiggCommentViewHolder to its layout in the same way the comment-cell binding does.
 * After the base binding, it stores the sentence, comment and cover views on the holder and routes
 * their clicks to onCommentContentClick and onCoverClick through debouncing listeners. unbind
 * nulls those holder fields and removes both listeners. It relies on the constructor having stored
 * the two clickable views.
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

public class GossipDiggCommentViewHolder_ViewBinding<T extends GossipDiggCommentViewHolder> extends BaseGossipViewHolder_ViewBinding<T> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The comment view is kept here only so unbind can remove its listener.
   */
  private View commentContentView;
  private View coverViewTarget;

  public GossipDiggCommentViewHolder_ViewBinding(final T holder, View source) {
    super(holder, source);
    holder.contentView = Utils.findRequiredViewAsType(source, R.id.a8u, "field 'contentView'", AutoRTLTextView.class);
    View view;
    // A missing view fails fast with an exception that names the field and the handler that need
    // it.
    view = Utils.findRequiredView(source, R.id.o8, "field 'commentContent' and method 'onCommentContentClick'");
    holder.commentContent = Utils.castView(view, R.id.o8, "field 'commentContent'", TextView.class);
    commentContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // If PatchProxy supports this method, dispatch goes there and onCommentContentClick is not
        // called.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9415, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9415, new Class[]{View.class}, void.class);
          return;
        }
        holder.onCommentContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.e5, "field 'coverView' and method 'onCoverClick'");
    holder.coverView = Utils.castView(view, R.id.e5, "field 'coverView'", ImageView.class);
    coverViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // Same PatchProxy dispatch as above, but it guards the forward to onCoverClick.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9416, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9416, new Class[]{View.class}, void.class);
          return;
        }
        holder.onCoverClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9414, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9414, new Class[0], void.class);
      return;
    }
    // The holder is read from target before super.unbind(), so its fields are cleared through this
    // local reference.
    GossipDiggCommentViewHolder holder = (GossipDiggCommentViewHolder) this.target;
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
