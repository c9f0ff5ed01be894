/*
 * Butter Knife binding for AdWebDialogFragment: the constructor finds the close view by id in the
 * inflated layout and stores it in the fragment's mCloseView. unbind clears that field and the
 * target.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class AdWebDialogFragment_ViewBinding<T extends AdWebDialogFragment> implements Unbinder {
  protected T target;

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCloseView = null;

    this.target = null;
  }

  @UiThread
  public AdWebDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id.
    target.mCloseView = Utils.findRequiredView(source, R.id.wh, "field 'mCloseView'");
  }
}
