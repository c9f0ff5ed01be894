/*
 * Binds the views of a WebDialogFragment's layout to its fields by id and later clears them.
 * unbind nulls the same five fields and the target, so each binding can be released only once.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class WebDialogFragment_ViewBinding<T extends WebDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WebDialogFragment_ViewBinding(T target, View source) {
    this.target = target;
    // findRequiredView and findRequiredViewAsType throw when source lacks the id, so the layout
    // must hold all five views; the string names the field in that error.
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.kc, "field 'mCloseBtn'", ImageView.class);
    target.mRetry = Utils.findRequiredView(source, R.id.ka, "field 'mRetry'");
    target.mLoading = Utils.findRequiredView(source, R.id.kb, "field 'mLoading'");
    target.mContainer = Utils.findRequiredView(source, R.id.k_, "field 'mContainer'");
    target.mBottomClose = Utils.findRequiredView(source, R.id.k9, "field 'mBottomClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T webDialogFragment = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (webDialogFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    webDialogFragment.mCloseBtn = null;
    webDialogFragment.mRetry = null;
    webDialogFragment.mLoading = null;
    webDialogFragment.mContainer = null;
    webDialogFragment.mBottomClose = null;
    this.target = null;
  }
}
