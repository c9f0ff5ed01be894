/*
 * Fills the five @BindView fields of a DetailBottomShareSourceBlock from a view tree and clears
 * them again; no click listeners are involved. Each lookup throws if its id is missing or has the
 * wrong type, and unbind may run only once.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class DetailBottomShareSourceBlock_ViewBinding<T extends DetailBottomShareSourceBlock> implements Unbinder {
  protected T target;

  @UiThread
  public DetailBottomShareSourceBlock_ViewBinding(T target, View source) {
    this.target = target;

    target.mAdInfoView = Utils.findRequiredViewAsType(source, R.id.ps, "field 'mAdInfoView'", TextView.class);
    target.mShareSourceFrom = Utils.findRequiredViewAsType(source, R.id.pt, "field 'mShareSourceFrom'", TextView.class);
    // The app row stays a plain View, so no cast or type check is applied to it.
    target.mShareSourceAppInfoLayout = Utils.findRequiredView(source, R.id.pu, "field 'mShareSourceAppInfoLayout'");
    target.mShareSourceAppIcon = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mShareSourceAppIcon'", ImageView.class);
    target.mShareSourceAppDownLoad = Utils.findRequiredViewAsType(source, R.id.pw, "field 'mShareSourceAppDownLoad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdInfoView = null;
    target.mShareSourceFrom = null;
    target.mShareSourceAppInfoLayout = null;
    target.mShareSourceAppIcon = null;
    target.mShareSourceAppDownLoad = null;

    this.target = null;
  }
}
