/*
 * Connects the profile header block to its layout: it finds three count labels, a red-point image
 * and two containers in the source view, stores them in the target's fields, and wires clicks on
 * six views to the target's selectPublish, selectLive and selectDiggVideo. Each clickable view is
 * also kept in a private field so that unbind can detach its listener later. The constructor must
 * run on the UI thread before the target uses its views, and unbind may run only once, because a
 * second call finds target null and throws IllegalStateException.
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

public class UserProfileViewpagerHeaderBlock_ViewBinding<T extends UserProfileViewpagerHeaderBlock> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * This and the other private View fields keep each clicked view only so that unbind can remove
   * its click listener; they are not read anywhere else.
   */
  private View viewPublishCount;

  private View viewLiveCount;

  private View viewLikeCount;

  private View viewLiveContainer;

  private View viewDiggContainer;

  private View viewPublishContainer;

  @UiThread
  public UserProfileViewpagerHeaderBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the error raised when this id
    // is missing from the layout points at both.
    view = Utils.findRequiredView(source, R.id.ahg, "field 'mPublishCount' and method 'selectPublish'");
    target.mPublishCount = Utils.castView(view, R.id.ahg, "field 'mPublishCount'", TextView.class);
    viewPublishCount = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls selectPublish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          // As in every listener here, when PatchProxy reports a redirect for this method's number
          // the call goes to accessDispatch and returns, skipping target.selectPublish; each
          // listener uses its own number.
          if (PatchProxy.isSupport(new Object[] { p0 }, this, changeQuickRedirect, false, 12731, new Class[] { View.class }, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[] { p0 }, this, changeQuickRedirect, false, 12731, new Class[] { View.class }, Void.TYPE);
              return;
          }

        target.selectPublish();
      }
    });
    // Both this label and the liveContainer bound below call selectLive, so tapping either the
    // count or its container gives the same result.
    view = Utils.findRequiredView(source, R.id.ahi, "field 'mLiveCount' and method 'selectLive'");
    target.mLiveCount = Utils.castView(view, R.id.ahi, "field 'mLiveCount'", TextView.class);
    viewLiveCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if (PatchProxy.isSupport(new Object[] { p0 }, this, changeQuickRedirect, false, 12732, new Class[] { View.class }, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[] { p0 }, this, changeQuickRedirect, false, 12732, new Class[] { View.class }, Void.TYPE);
              return;
          }

        target.selectLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.ahk, "field 'mLikeCount' and method 'selectDiggVideo'");
    target.mLikeCount = Utils.castView(view, R.id.ahk, "field 'mLikeCount'", TextView.class);
    viewLikeCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if (PatchProxy.isSupport(new Object[] { p0 }, this, changeQuickRedirect, false, 12733, new Class[] { View.class }, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[] { p0 }, this, changeQuickRedirect, false, 12733, new Class[] { View.class }, Void.TYPE);
              return;
          }

        target.selectDiggVideo();
      }
    });
    // The red point has no click handler, so no private View reference is kept for it and unbind
    // only has to null the target's field.
    target.mLivingRedPoint = Utils.findRequiredViewAsType(source, R.id.xi, "field 'mLivingRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ahh, "field 'liveContainer' and method 'selectLive'");
    target.liveContainer = view;
    viewLiveContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if (PatchProxy.isSupport(new Object[] { p0 }, this, changeQuickRedirect, false, 12734, new Class[] { View.class }, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[] { p0 }, this, changeQuickRedirect, false, 12734, new Class[] { View.class }, Void.TYPE);
              return;
          }

        target.selectLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.ahj, "field 'diggContainer' and method 'selectDiggVideo'");
    target.diggContainer = view;
    viewDiggContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if (PatchProxy.isSupport(new Object[] { p0 }, this, changeQuickRedirect, false, 12735, new Class[] { View.class }, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[] { p0 }, this, changeQuickRedirect, false, 12735, new Class[] { View.class }, Void.TYPE);
              return;
          }

        target.selectDiggVideo();
      }
    });
    // This container is looked up only to receive clicks; no target field holds it, so
    // viewPublishContainer is its only reference.
    view = Utils.findRequiredView(source, R.id.ahf, "method 'selectPublish'");
    viewPublishContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if (PatchProxy.isSupport(new Object[] { p0 }, this, changeQuickRedirect, false, 12736, new Class[] { View.class }, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[] { p0 }, this, changeQuickRedirect, false, 12736, new Class[] { View.class }, Void.TYPE);
              return;
          }

        target.selectPublish();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the views below would already be null and the listener calls
    // would otherwise fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields first means the target holds no views once unbinding is done.
    target.mPublishCount = null;
    target.mLiveCount = null;
    target.mLikeCount = null;
    target.mLivingRedPoint = null;
    target.liveContainer = null;
    target.diggContainer = null;

    // Each listener is removed before its reference is dropped, so clicks after unbind no longer
    // reach the target.
    viewPublishCount.setOnClickListener(null);
    viewPublishCount = null;
    viewLiveCount.setOnClickListener(null);
    viewLiveCount = null;
    viewLikeCount.setOnClickListener(null);
    viewLikeCount = null;
    viewLiveContainer.setOnClickListener(null);
    viewLiveContainer = null;
    viewDiggContainer.setOnClickListener(null);
    viewDiggContainer = null;
    viewPublishContainer.setOnClickListener(null);
    viewPublishContainer = null;

    // Nulling target last puts the binding into the cleared state that the guard above checks.
    this.target = null;
  }
}
