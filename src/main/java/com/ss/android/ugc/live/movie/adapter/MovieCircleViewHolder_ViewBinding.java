/*
 * Butter Knife binding that finds the cover image and the title and description text views in the
 * item view and stores them in the holder's fields. unbind clears those fields and can succeed
 * only once.
 */
package com.ss.android.ugc.live.movie.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

public final class MovieCircleViewHolder_ViewBinding implements Unbinder {
  private MovieCircleViewHolder target;

  @UiThread
  public MovieCircleViewHolder_ViewBinding(MovieCircleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails here.
    target.cover = Utils.findRequiredViewAsType(source, R.id.zg, "field 'cover'", HSImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.zi, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.zj, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieCircleViewHolder target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.desc = null;
  }
}
