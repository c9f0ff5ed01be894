/*
 * Butter Knife binding that fills three view fields of a MainActivity from its view tree and
 * clears them again on unbind.
 */
package com.ss.android.ugc.live.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequired lookup fails with an exception naming the field if the id is missing, so a
   * layout without these views breaks binding.
   */
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mIVShot = Utils.findRequiredViewAsType(source, R.id.shot, "field 'mIVShot'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTitleLayout = null;
    target.mIVShot = null;

    this.target = null;
  }
}
