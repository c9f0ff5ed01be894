/*
 * Wires the views of a DetailBottomActionBlock's layout into its fields and routes clicks on five
 * of them to the block's handlers. The constructor looks up each required view in the source tree
 * and stores it on the target. For each clickable view it also keeps a private reference, so that
 * unbind can detach the listener later. Each listener is a debouncing listener that first asks
 * PatchProxy for a registered replacement and otherwise calls the target method. unbind may run
 * only once, and after it the target's view fields are null.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class DetailBottomActionBlock_ViewBinding<T extends DetailBottomActionBlock> implements Unbinder {
  /**
   * Non-null from construction until unbind. The five View fields below exist only so that unbind
   * can remove the listeners it installed.
   */
  protected T target;

  private View turnVideoClickView;

  private View shareVideoClickView;

  private View commentsNumClickView;

  private View likeVideoClickView;

  private View commentVideoClickView;

  @UiThread
  public DetailBottomActionBlock_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception naming the field if the id is absent or
    // the view has another type. A layout change therefore fails here at bind time rather than as
    // a later null or cast error.
    target.mLikeVideoView = Utils.findRequiredViewAsType(source, R.id.p_, "field 'mLikeVideoView'", TextView.class);
    target.mCommentsNumView = Utils.findRequiredViewAsType(source, R.id.p6, "field 'mCommentsNumView'", TextView.class);
    target.mTurnVideoView = Utils.findRequiredViewAsType(source, R.id.p0, "field 'mTurnVideoView'", TextView.class);
    target.likeVideoAnim = Utils.findRequiredViewAsType(source, R.id.p9, "field 'likeVideoAnim'", LottieAnimationView.class);
    target.loadingAnim = Utils.findRequiredViewAsType(source, R.id.mc, "field 'loadingAnim'", LottieAnimationView.class);
    View view;
    // The layout is stored both on the target and in turnVideoClickView. The private copy lets
    // unbind clear the listener even though the target field has already been nulled by then.
    view = Utils.findRequiredView(source, R.id.oy, "field 'mTurnVideoLayout' and method 'onShareClick'");
    target.mTurnVideoLayout = view;
    turnVideoClickView = view;
    // Debouncing ignores a second click that arrives before the listener re-enables itself, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // When PatchProxy.isSupport reports a patch for this method, accessDispatch runs the patch
        // and the block's handler is skipped. Otherwise the click falls through to target, which
        // this anonymous class captures.
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 7797, new Class[] {View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 7797, new Class[] {View.class}, void.class);
        } else {
          target.onShareClick(v);
        }
      }
    });
    // This layout and the turn-video layout above both call onShareClick. The clicked view v is
    // the only thing that differs between the two calls.
    view = Utils.findRequiredView(source, R.id.p1, "field 'mShareVideoLayout' and method 'onShareClick'");
    target.mShareVideoLayout = view;
    shareVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 7798, new Class[] {View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 7798, new Class[] {View.class}, void.class);
        } else {
          target.onShareClick(v);
        }
      }
    });
    // The comments-count layout calls onCommentViewClick, which takes no view argument, unlike the
    // share handlers.
    view = Utils.findRequiredView(source, R.id.p4, "field 'mCommentsNumLayout' and method 'onCommentViewClick'");
    target.mCommentsNumLayout = view;
    commentsNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 7799, new Class[] {View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 7799, new Class[] {View.class}, void.class);
        } else {
          target.onCommentViewClick();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.p8, "field 'mLikeVideoLayout' and method 'onLikeVideoClick'");
    target.mLikeVideoLayout = view;
    likeVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 7800, new Class[] {View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 7800, new Class[] {View.class}, void.class);
        } else {
          target.onLikeVideoClick();
        }
      }
    });
    // mShareVideoText gets no listener, so it has no private field here and unbind only nulls it
    // on the target.
    target.mShareVideoText = Utils.findRequiredViewAsType(source, R.id.p3, "field 'mShareVideoText'", TextView.class);
    // findRequiredView plus castView both returns the raw view for the listener and checks that it
    // is a TextView for the field. The same object ends up in commentVideo and
    // commentVideoClickView.
    view = Utils.findRequiredView(source, R.id.ma, "field 'commentVideo' and method 'onCommentPublicClick'");
    target.commentVideo = Utils.castView(view, R.id.ma, "field 'commentVideo'", TextView.class);
    commentVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 7801, new Class[] {View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 7801, new Class[] {View.class}, void.class);
        } else {
          target.onCommentPublicClick();
        }
      }
    });
  }

  /**
   * Clearing runs in three steps: target fields first, then listeners through the private
   * references, then target itself. A second call sees target null and throws
   * IllegalStateException before touching the already-null click views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLikeVideoView = null;
    target.mCommentsNumView = null;
    target.mTurnVideoView = null;
    target.likeVideoAnim = null;
    target.loadingAnim = null;
    target.mTurnVideoLayout = null;
    target.mShareVideoLayout = null;
    target.mCommentsNumLayout = null;
    target.mLikeVideoLayout = null;
    target.mShareVideoText = null;
    target.commentVideo = null;

    // Removing each listener drops the anonymous listener, which captures target, from views that
    // may outlive this binding.
    turnVideoClickView.setOnClickListener(null);
    turnVideoClickView = null;
    shareVideoClickView.setOnClickListener(null);
    shareVideoClickView = null;
    commentsNumClickView.setOnClickListener(null);
    commentsNumClickView = null;
    likeVideoClickView.setOnClickListener(null);
    likeVideoClickView = null;
    commentVideoClickView.setOnClickListener(null);
    commentVideoClickView = null;

    this.target = null;
  }
}
