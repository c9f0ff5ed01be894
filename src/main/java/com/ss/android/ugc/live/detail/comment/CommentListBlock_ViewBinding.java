/*
 * Looks up the comment list's RecyclerView and loading view inside the given root view and writes
 * them into the block's fields; unbind nulls them again.
 */
package com.ss.android.ugc.live.detail.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class CommentListBlock_ViewBinding<T extends CommentListBlock> implements Unbinder {
  protected T target;

  @UiThread
  public CommentListBlock_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source, so a layout without this view
    // fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.h6, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.lq, "field 'loading'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.loading = null;

    this.target = null;
  }
}
