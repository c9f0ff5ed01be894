/*
 * Connects CommentPermissionActivity's annotated fields and click handler to the inflated layout.
 * The constructor looks up each required view and stores the text and check box views into the
 * activity. It also attaches a debounced listener to the back view and to each of the four
 * permission rows, and every listener forwards the clicked view to onCommentPermissionItemClick.
 * The five clickable views are kept here so that unbind can remove their listeners. unbind also
 * nulls every activity field, and it may run only once, since a second call throws.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

/**
 * T lets a subclass of the activity reuse this binding; target holds the bound activity until
 * unbind.
 */
public class CommentPermissionActivity_ViewBinding<T extends CommentPermissionActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views held only so their listeners can be detached in unbind; the activity keeps
   * back as a field but never sees the row views.
   */
  private View backView;
  private View checkAllView;
  private View checkMyFollowerView;
  private View checkMyFollowingView;
  private View checkMyMutualView;

  @UiThread
  public CommentPermissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click source, so it is looked up once, cast to TextView and then
    // given a listener. A missing view or a wrong type throws, with the quoted description in the
    // message.
    view = Utils.findRequiredView(source, R.id.hx, "field 'back' and method 'onCommentPermissionItemClick'");
    target.back = Utils.castView(view, R.id.hx, "field 'back'", TextView.class);
    backView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so rapid
    // taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // When a Robust patch redirect is active, the patch takes the click instead of the
        // activity's handler.
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10388, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10388, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onCommentPermissionItemClick(p0);
        }
      }
    });
    // title is resolved through a different R class than the other ids.
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
    target.myFollowerNumber = Utils.findRequiredViewAsType(source, R.id.gj, "field 'myFollowerNumber'", TextView.class);
    target.myFollowingNumber = Utils.findRequiredViewAsType(source, R.id.gn, "field 'myFollowingNumber'", TextView.class);
    target.mutualNumber = Utils.findRequiredViewAsType(source, R.id.gr, "field 'mutualNumber'", TextView.class);
    // The check boxes only display state; clicks are bound to the row views found below, whose ids
    // differ from those of the boxes.
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.gg, "field 'checkAll'", CheckBox.class);
    target.checkMyFollower = Utils.findRequiredViewAsType(source, R.id.gk, "field 'checkMyFollower'", CheckBox.class);
    target.checkMyFollowing = Utils.findRequiredViewAsType(source, R.id.go, "field 'checkMyFollowing'", CheckBox.class);
    target.checkMyMutual = Utils.findRequiredViewAsType(source, R.id.gs, "field 'checkMyMutual'", CheckBox.class);
    // The activity tells the rows apart by view id, so each listener passes its own view on as the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.gf, "method 'onCommentPermissionItemClick'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10389, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10389, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onCommentPermissionItemClick(p0);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.gh, "method 'onCommentPermissionItemClick'");
    checkMyFollowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10390, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10390, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onCommentPermissionItemClick(p0);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.gl, "method 'onCommentPermissionItemClick'");
    checkMyFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10391, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10391, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onCommentPermissionItemClick(p0);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.gp, "method 'onCommentPermissionItemClick'");
    checkMyMutualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10392, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10392, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onCommentPermissionItemClick(p0);
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's references to the views are dropped, so the views are not held through the
    // activity.
    target.back = null;
    target.title = null;
    target.myFollowerNumber = null;
    target.myFollowingNumber = null;
    target.mutualNumber = null;
    target.checkAll = null;
    target.checkMyFollower = null;
    target.checkMyFollowing = null;
    target.checkMyMutual = null;

    // Each listener captures target, so it is removed before the view reference is dropped; a view
    // left with its listener would still reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    checkMyFollowerView.setOnClickListener(null);
    checkMyFollowerView = null;
    checkMyFollowingView.setOnClickListener(null);
    checkMyFollowingView = null;
    checkMyMutualView.setOnClickListener(null);
    checkMyMutualView = null;

    this.target = null;
  }
}
