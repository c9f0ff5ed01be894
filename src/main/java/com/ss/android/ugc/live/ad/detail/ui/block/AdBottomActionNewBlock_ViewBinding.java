/*
 * Binds the bottom action bar of an ad detail block. The constructor finds each required view by
 * id and stores the text and Lottie animation views in the target's fields. It also attaches
 * debounced click listeners that forward to the target's comment, like and share handlers. unbind
 * clears the target fields, then removes each listener through the five stored click views and
 * drops them.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.livelite.R;

public class AdBottomActionNewBlock_ViewBinding<T extends AdBottomActionNewBlock> implements Unbinder {
  protected T target;

  /**
   * The five click views are held only so that unbind can remove their listeners; of them, only
   * the commentVideo view is also written to a target field.
   */
  private View commentVideoClickView;

  private View commentViewClickView;

  private View likeClickView;

  private View shareClickView;

  private View moreShareClickView;

  @UiThread
  public AdBottomActionNewBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.ma, "field 'commentVideo' and method 'onCommentPublicClick'");
    target.commentVideo = Utils.castView(view, R.id.ma, "field 'commentVideo'", TextView.class);
    commentVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentPublicClick();
      }
    });
    target.mLikeVideoView = Utils.findRequiredViewAsType(source, R.id.p_, "field 'mLikeVideoView'", TextView.class);
    target.mCommentsNumView = Utils.findRequiredViewAsType(source, R.id.p6, "field 'mCommentsNumView'", TextView.class);
    target.mTurnVideoView = Utils.findRequiredViewAsType(source, R.id.p0, "field 'mTurnVideoView'", TextView.class);
    target.likeVideoAnim = Utils.findRequiredViewAsType(source, R.id.p9, "field 'likeVideoAnim'", LottieAnimationView.class);
    target.loadingAnim = Utils.findRequiredViewAsType(source, R.id.mc, "field 'loadingAnim'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.p4, "method 'onCommentViewClick'");
    commentViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.p8, "method 'onLikeVideoClick'");
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeVideoClick();
      }
    });
    // This view and the one below both call onShareClick and pass the clicked view along, so the
    // handler receives whichever of the two was tapped.
    view = Utils.findRequiredView(source, R.id.p1, "method 'onShareClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oy, "method 'onShareClick'");
    moreShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentVideo = null;
    target.mLikeVideoView = null;
    target.mCommentsNumView = null;
    target.mTurnVideoView = null;
    target.likeVideoAnim = null;
    target.loadingAnim = null;

    commentVideoClickView.setOnClickListener(null);
    commentVideoClickView = null;
    commentViewClickView.setOnClickListener(null);
    commentViewClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    moreShareClickView.setOnClickListener(null);
    moreShareClickView = null;

    this.target = null;
  }
}
