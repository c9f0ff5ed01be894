/*
 * Connects the toolbar block's fields to views found in a layout, routes five of those views'
 * clicks to the block's handlers, and undoes both in unbind. The constructor looks up each view by
 * id and assigns it into the target, casting it when the field has a narrower type. For clickable
 * views it also keeps the view in a private field and attaches a debouncing listener. Each
 * listener first asks PatchProxy whether a patch replaces its body, and calls the target only when
 * none does. unbind must run once, after the constructor, and clears everything the constructor
 * set.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileToolBarBlock_ViewBinding<T extends UserProfileToolBarBlock> implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here as well as in the target so unbind can still detach their
   * listeners after the target's fields are nulled.
   */
  private View backView;

  private View headerView;

  private View createChatView;

  private View followTitleView;

  private View shareView;

  @UiThread
  public UserProfileToolBarBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // missing from source. castView throws when the view is not an ImageView, so a layout mismatch
    // fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.jr, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.jr, "field 'mBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, so one double
    // tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clickedView) {
        // When PatchProxy reports a patch for this listener, the click goes to accessDispatch and
        // the target is not called; otherwise the normal handler runs.
        if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 12695,
            new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 12695,
              new Class[]{View.class}, void.class);
        } else {
          // Back and header both call the same onClick, so the target must tell them apart by the
          // clicked view.
          target.onClick(clickedView);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.a5e, "field 'mHeader' and method 'onClick'");
    // The header field is a plain View, so no cast is needed.
    target.mHeader = view;
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clickedView) {
        if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 12696,
            new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 12696,
              new Class[]{View.class}, void.class);
        } else {
          target.onClick(clickedView);
        }
      }
    });
    target.mFloatTopRightLy = Utils.findRequiredView(source, R.id.ah8, "field 'mFloatTopRightLy'");
    target.mFollowTitleLayout = Utils.findRequiredView(source, R.id.ah9, "field 'mFollowTitleLayout'");
    view = Utils.findRequiredView(source, R.id.aha, "field 'mCreateChat' and method 'createChat'");
    target.mCreateChat = Utils.castView(view, R.id.aha, "field 'mCreateChat'", TextView.class);
    createChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clickedView) {
        if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 12697,
            new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 12697,
              new Class[]{View.class}, void.class);
        } else {
          // Unlike the first two listeners, this one drops the clicked view and calls a
          // no-argument handler.
          target.createChat();
        }
      }
    });
    target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.hj, "field 'mUserNickName'", TextView.class);
    target.mTopRightLy = Utils.findRequiredView(source, R.id.ah6, "field 'mTopRightLy'");
    target.mHeadDivider = Utils.findRequiredView(source, R.id.ahb, "field 'mHeadDivider'");
    view = Utils.findRequiredView(source, R.id.nx, "field 'mFollowTitle' and method 'onFollow'");
    target.mFollowTitle = Utils.castView(view, R.id.nx, "field 'mFollowTitle'", TextView.class);
    followTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clickedView) {
        if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 12698,
            new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 12698,
              new Class[]{View.class}, void.class);
        } else {
          target.onFollow();
        }
      }
    });
    target.mProgressTitle = Utils.findRequiredView(source, R.id.ah_, "field 'mProgressTitle'");
    view = Utils.findRequiredView(source, R.id.np, "field 'mShare' and method 'handleSharing'");
    target.mShare = Utils.castView(view, R.id.np, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clickedView) {
        if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 12699,
            new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 12699,
              new Class[]{View.class}, void.class);
        } else {
          target.handleSharing();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mHeader = null;
    target.mFloatTopRightLy = null;
    target.mFollowTitleLayout = null;
    target.mCreateChat = null;
    target.mUserNickName = null;
    target.mTopRightLy = null;
    target.mHeadDivider = null;
    target.mFollowTitle = null;
    target.mProgressTitle = null;
    target.mShare = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // captures target.
    backView.setOnClickListener(null);
    backView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    createChatView.setOnClickListener(null);
    createChatView = null;
    followTitleView.setOnClickListener(null);
    followTitleView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Nulling the target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
