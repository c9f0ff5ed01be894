/*
 * Fills the description block's two views and three pixel dimensions from the inflated source view
 * and its resources. unbind nulls only the two view fields, and a second call throws once target
 * is cleared.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.detail.comment.MentionTextView;
import com.ss.android.ugc.livelite.R;

public class AdBottomVideoDescBlock_ViewBinding<T extends AdBottomVideoDescBlock> implements Unbinder {
  protected T target;

  @UiThread
  public AdBottomVideoDescBlock_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainerView = Utils.findRequiredView(source, R.id.px, "field 'mContainerView'");
    target.mVideoDescView = Utils.findRequiredViewAsType(source, R.id.py, "field 'mVideoDescView'", MentionTextView.class);
    // getDimensionPixelSize reads the dimensions as whole pixels. unbind leaves them in place
    // because they hold no view references.
    Resources res = source.getResources();
    target.margin = res.getDimensionPixelSize(R.dimen.l1);
    target.tailBgRaidus = res.getDimensionPixelSize(R.dimen.ky);
    target.tailTextSize = res.getDimensionPixelSize(R.dimen.kz);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainerView = null;
    target.mVideoDescView = null;

    this.target = null;
  }
}
