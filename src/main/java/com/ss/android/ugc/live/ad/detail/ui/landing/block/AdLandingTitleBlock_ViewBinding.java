/*
 * Binds the title block's views onto the target by id and wires a debounced click on the close
 * view to onCloseClick. unbind clears the target reference, nulls the seven view fields and
 * detaches the click listener. It refuses to run a second time.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class AdLandingTitleBlock_ViewBinding<T extends AdLandingTitleBlock>
    implements Unbinder {
  protected T target;
  private View clickView;

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; throwing here keeps a second call from reaching
    // the null clickView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mBuryView = null;
    target.mFireIconView = null;
    target.mTipsTextView = null;
    target.mReportView = null;
    target.mMusicInfoView = null;
    target.mCloseView = null;
    target.infoContainer = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }

  @UiThread
  public AdLandingTitleBlock_ViewBinding(final T target, View source) {
    this.target = target;
    target.mBuryView = Utils.findRequiredViewAsType(source, R.id.rn, "field 'mBuryView'", CheckedTextView.class);
    target.mFireIconView = Utils.findRequiredView(source, R.id.rs, "field 'mFireIconView'");
    target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.rt, "field 'mTipsTextView'", TextView.class);
    target.mReportView = Utils.findRequiredView(source, R.id.rb, "field 'mReportView'");
    target.mMusicInfoView = Utils.findRequiredView(source, R.id.rp, "field 'mMusicInfoView'");

    // The close view is looked up once, kept in clickView for unbind, and cast to ImageView for
    // the field.
    clickView = Utils.findRequiredView(source, R.id.rj, "field 'mCloseView' and method 'onCloseClick'");

    target.mCloseView = Utils.castView(clickView, R.id.rj, "field 'mCloseView'", ImageView.class);
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap triggers a single onCloseClick.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 5598, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 5598, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onCloseClick();
        }
      }
    });
    // infoContainer is bound as a plain View. AdLandingTitleBlock later casts its layout params to
    // RelativeLayout.LayoutParams in bindFeedItem.
    target.infoContainer = Utils.findRequiredView(source, R.id.ro, "field 'infoContainer'");
  }
}
