/*
 * Binds and releases the two views of a ReportViewHolder. The constructor finds the text and image
 * views in the row by id and stores them on the holder, and unbind clears those fields and drops
 * the holder.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class ReportViewHolder_ViewBinding<T extends ReportViewHolder> implements Unbinder {
  protected T target;

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call always lands here and throws.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target.reasonTv = null;
    target.selectedImg = null;
    this.target = null;
  }

  @UiThread
  public ReportViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.a8_, "field \'reasonTv\'", TextView.class);
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.a8a, "field \'selectedImg\'", ImageView.class);
  }
}
