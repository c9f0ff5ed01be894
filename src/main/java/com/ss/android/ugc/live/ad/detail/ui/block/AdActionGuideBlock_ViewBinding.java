/*
 * Connects a guide block to its inflated layout. The constructor looks up the background image,
 * the RTL-aware pager and the close view, and stores them in the target's fields. The close view
 * gets a debounced click listener that calls the target's onCloseClick, and unbind clears all
 * three fields and removes that listener.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.widget.RtlViewPager;
import com.ss.android.ugc.livelite.R;

public class AdActionGuideBlock_ViewBinding<T extends AdActionGuideBlock> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.close so that unbind can still detach the listener after it has nulled
   * the target field.
   */
  private View closeView;

  @UiThread
  public AdActionGuideBlock_ViewBinding(final T target, View source) {
    this.target = target;

    target.mGuideBgView = Utils.findRequiredViewAsType(source, R.id.a0d, "field 'mGuideBgView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a0e, "field 'mViewPager'", RtlViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.a0f, "field 'close' and method 'onCloseClick'");
    target.close = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuideBgView = null;
    target.mViewPager = null;
    target.close = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
